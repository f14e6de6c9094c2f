/*
 * Holds one user account as a row of the ORMLite table "user", keyed by the unid string, with
 * plain getters and setters for each column and a Gson factory that builds an instance from JSON.
 * Every field is a persisted column. unid, userName and userPwd are declared non-null, so the
 * database rejects a write that leaves any of them null, while the other columns may stay null or
 * false.
 */
package com.android.chinlingo.bean.user;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user")
public class User {
	
	/**
	 * Two candidate values for registerType; nothing in this class checks registerType against
	 * them, so any string can be stored.
	 */
	public static final String REGIST_TYPE_EMAIL = "mail";
	public static final String REGIST_TYPE_PHONE = "phone";
	
	/**
	 * unid is the primary key, so ORMLite lookups by id and createOrUpdate match rows on it, and
	 * two User objects with the same unid map to one row.
	 */
	@DatabaseField(canBeNull = false, id = true)
	private String unid;//唯一标识
	
	@DatabaseField(canBeNull = false)
	private String userName;//用户名
	
	@DatabaseField(canBeNull = false)
	private String userPwd;//密码
	
	@DatabaseField
	private String nickName;//昵称
	
	@DatabaseField
	private String motherLanguage;//母语
	
	@DatabaseField
	private String sex;//性别
	
	/**
	 * Dates and times are kept as raw strings here, with no parsing or format check in this class.
	 */
	@DatabaseField
	private String birthday;//出生日期
	
	@DatabaseField
	private String head;//头像
	
	@DatabaseField
	private String openId;//第三方授权id
	
	/**
	 * A primitive boolean, so JSON without this key leaves it false rather than null.
	 */
	@DatabaseField
	private boolean oldUser;//是否是老用户
	
	@DatabaseField
	private String registerTime;//注册时间
	
	@DatabaseField
	private String registerType;//注册类型
	
	@DatabaseField
	private String lastLoginTime;//上次登录时间
	

	@DatabaseField
	private String state;//状态
	
	@DatabaseField
	private String version;//使用的App的版本
	
	/**
	 * Stored like the other columns, so the flag keeps its value across reads until a setter
	 * changes it and the row is written again.
	 */
	@DatabaseField
	private boolean login;//是否已经登录
	
	@DatabaseField
	private String countryAbbrev;//国家缩写，号码的国家代码
	
	@DatabaseField
	private String countryName;//国家名
	
  @DatabaseField
	private String registerSourcePath;//注册来源 
	
	
//Gson的方法
	public static User getInstance(String s){
		// A new Gson is built on each call and fills these fields by name directly, bypassing the
		// setters. JSON keys with no matching field are skipped, and absent keys leave fields at
		// their defaults (null or false). Malformed JSON makes Gson throw instead of returning a
		// partial object.
		return  new Gson().fromJson(s, User.class);
	}
	
	
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public void setMotherLanguage(String motherLanguage) {
		this.motherLanguage = motherLanguage;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setOldUser(boolean oldUser) {
		this.oldUser = oldUser;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getHead() {
		return head;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public String getMotherLanguage() {
		return motherLanguage;
	}
	public String getNickName() {
		return nickName;
	}
	public boolean isOldUser() {
		return oldUser;
	}
	public String getRegisterTime() {
		return registerTime;
	}
	public String getRegisterType() {
		return registerType;
	}
	public String getSex() {
		return sex;
	}
	public String getState() {
		return state;
	}
	public String getUnid() {
		return unid;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserPwd() {
		return userPwd;
	}
	public String getVersion() {
		return version;
	}


	public boolean isLogin() {
		return login;
	}


	public void setLogin(boolean login) {
		this.login = login;
	}


	public String getCountryAbbrev() {
		return countryAbbrev;
	}


	public void setCountryAbbrev(String countryAbbrev) {
		this.countryAbbrev = countryAbbrev;
	}


	public String getCountryName() {
		return countryName;
	}


	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}


  public String getRegisterSourcePath() {
     return registerSourcePath;
  }


  public void setRegisterSourcePath(String registerSourcePath) {
     this.registerSourcePath = registerSourcePath;
  }


	public String getOpenId() {
		return openId;
	}


	public void setOpenId(String openId) {
		this.openId = openId;
	}
	

}
