/*
 * Describes one course for three channels at once: ORMLite stores it in the course table,
 * getInstance builds it from JSON with Gson, and the Parcelable methods carry it across Android
 * components. Its chapters hang off chapterForOrm, an eager foreign collection of Chapter rows
 * whose course_id refers to this course, so reading a course also reads its chapters. The Parcel
 * holds the base class's share through super and then fourteen fields of this class in fixed
 * order; the chapter collection is not parceled and is null after unparceling.
 */
package com.android.chinlingo.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.chinlingo.bean.BaseBean;
import com.android.chinlingo.bean.chapter.Chapter;
import com.google.gson.Gson;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "course")
public class Course extends BaseBean implements Parcelable {
    /**
     * Annotation attributes need a compile-time constant, which is why this column name is a
     * static final String.
     */
    public static final String FOREIGN_CHAPTER = "FOREIGN_CHAPTER";

    /**
     * Eager, so the chapters are fetched when the course is queried; each Chapter in turn
     * auto-refreshes its course_id, linking the two tables in both directions.
     */
    @ForeignCollectionField(columnName = FOREIGN_CHAPTER, eager = true)
    private ForeignCollection<Chapter> chapterForOrm;

    /**
     * Gson matches JSON keys to field names, e.g. a key landscapeThumb fills landscapeThumb; keys
     * with no matching field are ignored, malformed JSON throws JsonSyntaxException, and null or
     * empty input returns null.
     */
    public static Course getInstance(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, Course.class);
    }

    /**
     * 别名
     */
    @DatabaseField
    private String alias;

    /**
     * 分类 id
     */
    @DatabaseField
    private String category;

    /**
     * 分类名称
     */
    @DatabaseField
    private String categoryName;

    /**
     * 创建时间
     */
    @DatabaseField
    private String createTime;

    /**
     * 是否发布
     */
    @DatabaseField
    private boolean published;

    /**
     * 状态(draft 草稿 course 课程 chapter 章节 completed 完成)
     */
    @DatabaseField
    private String state;

    /**
     * 评论总数
     */
    @DatabaseField
    private int totalComment;

    /**
     * 喜欢总数
     */
    @DatabaseField
    private int totalStar;

    /**
     * 已浏览人数
     */
    @DatabaseField
    private int totalView;

    /**
     * 已有多少人定阅
     */
    @DatabaseField
    private String orderCount;

    /**
     * 推荐语，在列表中推荐语会显示在主标题的后面，不做单独介绍用
     */
    @DatabaseField
    private String recommend;

    /**
     * 评价。给课程的一个统一评语
     */
    @DatabaseField
    private String comment;

    /**
     * 限制用户
     */
    @DatabaseField
    private String userLimited;

    /**
     * 缩略图
     * 封图
     * 4：3  640 x 480
     */
    @DatabaseField
    private String landscapeThumb;

    public ForeignCollection<Chapter> getChapterForOrm() {
        return chapterForOrm;
    }

    public void setChapterForOrm(ForeignCollection<Chapter> chapterForOrm) {
        this.chapterForOrm = chapterForOrm;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public void setTotalStar(int totalStar) {
        this.totalStar = totalStar;
    }

    public int getTotalView() {
        return totalView;
    }

    public void setTotalView(int totalView) {
        this.totalView = totalView;
    }

    /**
     * orderCount is kept as text, unlike the int totals beside it, and travels through the Parcel
     * with writeString.
     */
    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public String getAlias() {
        return alias;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isPublished() {
        return published;
    }

    public String getState() {
        return state;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public int getTotalStar() {
        return totalStar;
    }

    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the wire format shared with the Parcel constructor; a new field has
     * to be added at the same position in both, or every value after it is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class data goes first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.alias);
        dest.writeString(this.category);
        dest.writeString(this.categoryName);
        dest.writeString(this.createTime);
        // A boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(published ? (byte) 1 : (byte) 0);
        dest.writeString(this.state);
        dest.writeInt(this.totalComment);
        dest.writeInt(this.totalStar);
        dest.writeInt(this.totalView);
        dest.writeString(this.orderCount);
        dest.writeString(this.recommend);
        dest.writeString(this.comment);
        dest.writeString(this.userLimited);
        dest.writeString(this.landscapeThumb);
    }

    /**
     * No-argument constructor that ORMLite needs to build the rows it reads.
     */
    public Course() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; chapterForOrm is not in
     * the Parcel and stays null.
     */
    protected Course(Parcel in) {
        super(in);
        this.alias = in.readString();
        this.category = in.readString();
        this.categoryName = in.readString();
        this.createTime = in.readString();
        // Any non-zero byte reads as true, so the 1/0 written above round-trips.
        this.published = in.readByte() != 0;
        this.state = in.readString();
        this.totalComment = in.readInt();
        this.totalStar = in.readInt();
        this.totalView = in.readInt();
        this.orderCount = in.readString();
        this.recommend = in.readString();
        this.comment = in.readString();
        this.userLimited = in.readString();
        this.landscapeThumb = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a Course from a Parcel;
     * createFromParcel delegates to the protected constructor and newArray only allocates.
     */
    public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public String getUserLimited() {
        return userLimited;
    }

    public void setUserLimited(String userLimited) {
        this.userLimited = userLimited;
    }

    public String getLandscapeThumb() {
        return landscapeThumb;
    }

    public void setLandscapeThumb(String landscapeThumb) {
        this.landscapeThumb = landscapeThumb;
    }
}
