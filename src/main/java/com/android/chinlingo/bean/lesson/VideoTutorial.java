/*
 * Holds a lesson's two phone video addresses and picks which one to hand out. ORMLite stores it in
 * the "video_tutorial" table, and Android carries it as a Parcelable. lesson_id links back to a
 * Lesson row through the "foreign_id" column.
 */
package com.android.chinlingo.bean.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.chinlingo.BriritecApplication;
import com.android.chinlingo.bean.BaseBean;
import com.android.chinlingo.core.util.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "video_tutorial")
public class VideoTutorial extends BaseBean {

    @DatabaseField(columnName = "foreign_id", foreign = true, foreignAutoCreate = true,
            foreignAutoRefresh = true)
    private Lesson lesson_id;

    @DatabaseField
    private String cnVideoPhoneUrl;

    @DatabaseField
    private String videoPhoneUrl;

    /**
     * Returns cnVideoPhoneUrl only when the app-wide flag BriritecApplication.nonGooglePlayChannel
     * is true and StringUtils.isEmpty reports cnVideoPhoneUrl as not empty. Otherwise it returns
     * videoPhoneUrl. For example, with the flag true and an empty cnVideoPhoneUrl, videoPhoneUrl
     * comes back.
     */
    public String getVideoPhoneUrl() {
        String url = videoPhoneUrl;
        if (BriritecApplication.nonGooglePlayChannel && !StringUtils.isEmpty(cnVideoPhoneUrl)) {
            url = cnVideoPhoneUrl;
        }
        return url;
    }

    public void setVideoPhoneUrl(String videoPhoneUrl) {
        this.videoPhoneUrl = videoPhoneUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the two URLs after BaseBean's fields, in the order the Parcel constructor
        // reads them, and lesson_id is not written.
        super.writeToParcel(dest, flags);
        dest.writeString(this.cnVideoPhoneUrl);
        dest.writeString(this.videoPhoneUrl);
    }

    public VideoTutorial() {
    }

    protected VideoTutorial(Parcel in) {
        super(in);
        this.cnVideoPhoneUrl = in.readString();
        this.videoPhoneUrl = in.readString();
    }

    public static final Parcelable.Creator<VideoTutorial> CREATOR = new Parcelable.Creator<VideoTutorial>() {
        @Override
        public VideoTutorial createFromParcel(Parcel source) {
            return new VideoTutorial(source);
        }

        @Override
        public VideoTutorial[] newArray(int size) {
            return new VideoTutorial[size];
        }
    };

    public Lesson getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(Lesson lesson_id) {
        this.lesson_id = lesson_id;
    }
}
