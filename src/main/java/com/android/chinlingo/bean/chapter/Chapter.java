/*
 * Describes one chapter of a course as an object shared by three channels: ORMLite stores it in
 * the chapter table, getInstance builds it from JSON with Gson, and writeToParcel, the Parcel
 * constructor and CREATOR carry it across Android components. The chapter links up to its Course
 * through the course_id foreign column and down to its lessons through an eagerly loaded foreign
 * collection. Only the plain fields cross a Parcel, so an unparceled chapter has a null course_id
 * and lesson collection.
 */
package com.android.chinlingo.bean.chapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.chinlingo.bean.BaseBean;
import com.android.chinlingo.bean.course.Course;
import com.android.chinlingo.bean.lesson.Lesson;
import com.google.gson.Gson;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "chapter")
public class Chapter extends BaseBean {

    /**
     * Annotation attributes need a compile-time constant, which is why this column name is a
     * static final String.
     */
    public static final String FOREIGN_LESSON = "FOREIGN_LESSON";

    /**
     * On read, ORMLite fills the whole Course instead of only its id (foreignAutoRefresh); on
     * create, a Course with no id yet is inserted first (foreignAutoCreate); the link is stored in
     * the foreign_id column.
     */
    @DatabaseField(foreign = true, columnName = "foreign_id", foreignAutoRefresh = true, foreignAutoCreate = true)
    private Course course_id;

    /**
     * Eager, so the lessons are loaded together with the chapter when it is queried, not on first
     * iteration.
     */
    @ForeignCollectionField(columnName = FOREIGN_LESSON, eager = true)
    private ForeignCollection<Lesson> lessonForOrm;

    /**
     * Gson matches JSON keys to field names, so a key must read exactly publishedLessonCount to
     * fill that field; malformed JSON throws JsonSyntaxException, and null or empty input returns
     * null.
     */
    public static Chapter getInstance(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, Chapter.class);
    }

    /**
     * 所属课程名
     */
    @DatabaseField
    private String courseName;

    /**
     * 章节状态,也就是开发状态(draft
     * 草稿,course 课程开发,maze 关卡开发,publish 发布)
     */
    @DatabaseField
    private String state;

    /**
     * 所属课程名
     */
    @DatabaseField
    private String course;

    /**
     * 适用说明：为 course 所属分类中的 commonDescription
     */
    @DatabaseField
    private String intent;
    /**
     * 已发布关卡数量
     */
    @DatabaseField
    private int publishedLessonCount;

    @DatabaseField
    private int totalLessonCount;

    /**
     * 是否已发布
     */
    @DatabaseField
    private boolean published;

    @DatabaseField
    private String createTime;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public int getTotalLessonCount() {
        return totalLessonCount;
    }

    public void setTotalLessonCount(int totalLessonCount) {
        this.totalLessonCount = totalLessonCount;
    }

    public int getPublishedLessonCount() {
        return publishedLessonCount;
    }

    public void setPublishedLessonCount(int publishedLessonCount) {
        this.publishedLessonCount = publishedLessonCount;
    }


    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a Chapter; createFromParcel
     * delegates to the protected Parcel constructor and newArray only allocates.
     */
    public static final Parcelable.Creator<Chapter> CREATOR = new Parcelable.Creator<Chapter>() {
        public Chapter createFromParcel(Parcel source) {
            return new Chapter(source);
        }

        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };

    /**
     * The order of writes here is the wire format, and the Parcel constructor must read the same
     * fields in the same order or every later value lands in the wrong field. The inherited unid,
     * description, thumb and name are interleaved with this class's own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its share first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.unid);
        dest.writeString(this.courseName);
        dest.writeString(this.description);
        dest.writeString(this.state);
        dest.writeInt(this.totalLessonCount);
        dest.writeInt(this.publishedLessonCount);
        dest.writeString(this.thumb);
        // A boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(published ? (byte) 1 : (byte) 0);
        dest.writeString(this.course);
        dest.writeString(this.intent);
        dest.writeString(this.name);
        dest.writeString(this.createTime);
    }

    /**
     * No-argument constructor that ORMLite needs to build the rows it reads.
     */
    public Chapter() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; course_id and lessonForOrm are not in
     * the Parcel and stay null.
     */
    protected Chapter(Parcel in) {
        super(in);
        this.unid = in.readString();
        this.courseName = in.readString();
        this.description = in.readString();
        this.state = in.readString();
        this.totalLessonCount = in.readInt();
        this.publishedLessonCount = in.readInt();
        this.thumb = in.readString();
        // Any non-zero byte reads as true, so the 1/0 written above round-trips.
        this.published = in.readByte() != 0;
        this.course = in.readString();
        this.intent = in.readString();
        this.name = in.readString();
        this.createTime = in.readString();
    }

    public Course getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Course course_id) {
        this.course_id = course_id;
    }

    public ForeignCollection<Lesson> getLessonForOrm() {
        return lessonForOrm;
    }

    public void setLessonForOrm(ForeignCollection<Lesson> lessonForOrm) {
        this.lessonForOrm = lessonForOrm;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
