/*
 * ORMLite bean for table progress: a string primary key, separate columns for the ids it is built
 * from, and the counters. Every column has a setter, but only exercisesNum, playCount and progress
 * have getters, so the other values are written from Java and read back only by ORMLite.
 */
package com.android.chinlingo.bean.course;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One user's progress in one lesson, kept locally by ProgressDBHelper: id is the user unid
 * followed by the lesson id; best practice score, practice total, play count, last play time and
 * the video position in milliseconds.
 */
@DatabaseTable(tableName = "progress")
public class Progress {

    /**
     * Primary key, so records with equal ids stand for the same row; callers must build it the
     * same way each time.
     */
    @DatabaseField(id = true, canBeNull = false)
    private String id;
    @DatabaseField
    private String userid;
    @DatabaseField
    private String lessonid;
    @DatabaseField
    private String courseid;
    @DatabaseField
    private String chapterid;
    @DatabaseField
    private int exercisesNum;
    @DatabaseField
    private int totalNum;
    @DatabaseField
    private int playCount;
    @DatabaseField
    private long lastPlayTime;
    /**
     * An int holds at most 2,147,483,647 ms, about 24.8 days.
     */
    @DatabaseField
    private int progress;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public int getExercisesNum() {
        return exercisesNum;
    }

    public void setExercisesNum(int exercisesNum) {
        this.exercisesNum = exercisesNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
