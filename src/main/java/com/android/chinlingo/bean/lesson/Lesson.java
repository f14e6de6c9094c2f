/*
 * Describes one lesson as a record that ORMLite stores in the "lesson" table, that Gson fills from
 * JSON in getInstance, and that Android passes between components as a Parcelable. The ORMLite
 * annotations map each field to a column. They also link two foreign records, a Chapter and a
 * VideoTutorial, which are created along with the lesson when they have no id and are loaded with
 * it on query. writeToParcel and the Parcel constructor must move the fields in the same order,
 * after the fields BaseBean handles, and CREATOR rebuilds instances through that constructor.
 */
package com.android.chinlingo.bean.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.chinlingo.bean.BaseBean;
import com.android.chinlingo.bean.chapter.Chapter;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程
 */
@DatabaseTable(tableName = "lesson")
public class Lesson extends BaseBean {

    @DatabaseField
    private String course;

    /**
     * The duration is kept as three separate integers for hours, minutes and seconds, and this
     * class converts none of them into another.
     */
    @DatabaseField
    private int durationHour;

    @DatabaseField
    private String title;

    @DatabaseField
    private String state;

    @DatabaseField
    private String courseName;

    @DatabaseField
    private String chapterName;

    @DatabaseField
    private int durationSecond;

    /**
     * {@link #CHARGE_MODE_CHARGE}，{@link #CHARGE_MODE_FREE},{@link #CHARGE_MODE_LOGIN_FREE}
     */
    @DatabaseField
    private String tariffMode;

    @DatabaseField
    private int durationMinute;

    @DatabaseField
    private boolean published;

    @DatabaseField
    private String chapter;

    /**
     * This field is stored in the column "foreign_id" as the id of a Chapter row.
     * foreignAutoCreate inserts the Chapter first if it has no id yet, and foreignAutoRefresh
     * loads its fields whenever this lesson is read. The plain chapter string above is a separate
     * column and is not kept in step with this field.
     */
    @DatabaseField(columnName = "foreign_id", foreign = true, foreignAutoCreate = true,
            foreignAutoRefresh = true)
    private Chapter chapter_id;

    @DatabaseField
    private String createTime;

    @DatabaseField
    private String overView;

    /**
     * With no columnName given, ORMLite names this foreign column after the field plus "_id". Like
     * chapter_id, the VideoTutorial is created with the lesson when it has no id and is refreshed
     * on read.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true,
            foreignAutoRefresh = true)
    private VideoTutorial videoTutorial;//视频教程

    @DatabaseField
    private String nextLesson;//下节课的uid

    @DatabaseField
    private String previousLesson;//上节课的uid

    @DatabaseField
    private String nextLessonName;//下节课的课程名称

    @DatabaseField
    private String previousLessonName;//上节课的课程名称

    @DatabaseField
    private int practiceNumber;//课后练习数

    //收费课程
    public static final String CHARGE_MODE_CHARGE = "1";
    //免费课程
    public static final String CHARGE_MODE_FREE = "2";
    //登录后免费课程
    public static final String CHARGE_MODE_LOGIN_FREE = "3";

    public VideoTutorial getVideoTutorial() {
        return videoTutorial;
    }

    public void setVideoTutorial(VideoTutorial videoTutorial) {
        this.videoTutorial = videoTutorial;
    }

    public String getOverView() {
        return overView;
    }

    public void setOverView(String overView) {
        this.overView = overView;
    }

    public String getNextLesson() {
        return nextLesson;
    }

    public void setNextLesson(String nextLesson) {
        this.nextLesson = nextLesson;
    }

    public String getPreviousLesson() {
        return previousLesson;
    }

    public void setPreviousLesson(String previousLesson) {
        this.previousLesson = previousLesson;
    }

    public String getNextLessonName() {
        return nextLessonName;
    }

    public void setNextLessonName(String nextLessonName) {
        this.nextLessonName = nextLessonName;
    }

    public String getPreviousLessonName() {
        return previousLessonName;
    }

    public void setPreviousLessonName(String previousLessonName) {
        this.previousLessonName = previousLessonName;
    }

    /**
     * Gson builds the lesson by field name and leaves absent keys null, zero or false. The
     * org.json pass that follows looks up the videoTutorial object and its cnVideoPhoneUrl and
     * videoPhoneUrl keys. If any of these is missing, JSONException is thrown, caught and printed,
     * so the Gson result is returned either way.
     */
    public static Lesson getInstance(String json) {
        Lesson lesson = new Gson().fromJson(json, Lesson.class);
        try {
            JSONObject raw = new JSONObject(json);
            final JSONObject phoneUrl = raw.getJSONObject("videoTutorial");
            phoneUrl.getString("cnVideoPhoneUrl");
            phoneUrl.getString("videoPhoneUrl");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return lesson;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getDurationHour() {
        return durationHour;
    }

    public void setDurationHour(int durationHour) {
        this.durationHour = durationHour;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getDurationSecond() {
        return durationSecond;
    }

    public void setDurationSecond(int durationSecond) {
        this.durationSecond = durationSecond;
    }

    public String getTariffMode() {
        return tariffMode;
    }

    public void setTariffMode(String tariffMode) {
        this.tariffMode = tariffMode;
    }

    public int getDurationMinute() {
        return durationMinute;
    }

    public void setDurationMinute(int durationMinute) {
        this.durationMinute = durationMinute;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public Chapter getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(Chapter chapter_id) {
        this.chapter_id = chapter_id;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BaseBean writes its fields first, and then each lesson field follows in a fixed order that
     * Lesson(Parcel) reads back one for one. Adding, removing or reordering a write here without
     * the matching read shifts every later value. published goes out as a byte: 1 for true, 0 for
     * false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.course);
        dest.writeInt(this.durationHour);
        dest.writeString(this.title);
        dest.writeString(this.state);
        dest.writeString(this.courseName);
        dest.writeString(this.chapterName);
        dest.writeInt(this.durationSecond);
        dest.writeString(this.tariffMode);
        dest.writeInt(this.durationMinute);
        dest.writeByte(published ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
        dest.writeString(this.chapter);
        // Chapter and VideoTutorial are written as nested Parcelables with flags 0, and a null
        // field is written as null and read back as null.
        dest.writeParcelable(this.chapter_id, 0);
        dest.writeString(this.overView);
        // VideoTutorial's own writeToParcel carries only BaseBean's fields and its two URLs, so
        // after unparceling videoTutorial.getLesson_id() is null.
        dest.writeParcelable(this.videoTutorial, 0);
        dest.writeString(this.nextLesson);
        dest.writeString(this.nextLessonName);
        dest.writeString(this.previousLesson);
        dest.writeString(this.previousLessonName);
        dest.writeInt(this.practiceNumber);
    }

    /**
     * ORMLite and Gson use this no-argument constructor to create an instance before assigning its
     * fields.
     */
    public Lesson() {
    }

    /**
     * Reads in exactly the writeToParcel order, and published becomes true for any nonzero byte.
     * The class loaders of Chapter and VideoTutorial are passed so the nested objects can be
     * rebuilt through their own CREATOR fields.
     */
    protected Lesson(Parcel in) {
        super(in);
        this.course = in.readString();
        this.durationHour = in.readInt();
        this.title = in.readString();
        this.state = in.readString();
        this.courseName = in.readString();
        this.chapterName = in.readString();
        this.durationSecond = in.readInt();
        this.tariffMode = in.readString();
        this.durationMinute = in.readInt();
        this.published = in.readByte() != 0;
        this.createTime = in.readString();
        this.chapter = in.readString();
        this.chapter_id = in.readParcelable(Chapter.class.getClassLoader());
        this.overView = in.readString();
        this.videoTutorial = in.readParcelable(VideoTutorial.class.getClassLoader());
        this.nextLesson = in.readString();
        this.nextLessonName = in.readString();
        this.previousLesson = in.readString();
        this.previousLessonName = in.readString();
        this.practiceNumber = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild lessons from a Parcel, and newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Lesson> CREATOR = new Parcelable.Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel source) {
            return new Lesson(source);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };

    public int getPracticeNumber() {
        return practiceNumber;
    }

    public void setPracticeNumber(int practiceNumber) {
        this.practiceNumber = practiceNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
