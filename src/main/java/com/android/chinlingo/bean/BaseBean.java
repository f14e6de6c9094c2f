package com.android.chinlingo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

/**
 * Common part of Course, Chapter, Lesson and VideoTutorial: the server's unid (also the ORMLite id
 * that queryForId and the course_id/chapter_id/lesson_id parameters use), name, thumb and
 * description. Subclasses write their own fields to the parcel after this part.
 */
public abstract class BaseBean implements Parcelable {

    @DatabaseField(id = true, canBeNull = false)
    protected String unid;

    @DatabaseField
    protected String name;

    @DatabaseField
    protected String thumb;

    @DatabaseField
    protected String description;

    public BaseBean() {
    }

    protected BaseBean(Parcel in) {
        this.unid = in.readString();
        this.name = in.readString();
        this.thumb = in.readString();
        this.description = in.readString();
    }

    public String getId() {
        return unid;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unid);
        dest.writeString(this.name);
        dest.writeString(this.thumb);
        dest.writeString(this.description);
    }
}
