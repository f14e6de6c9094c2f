/*
 * ORMLite bean for table collect_lesson, adding five columns to the inherited ones. Three of them
 * have a getter and a setter, while timestamp and chapter have setters only.
 */
package com.android.chinlingo.bean.collect;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A collected lesson of one user, with what the favourites list shows of it.
 */
@DatabaseTable(tableName = "collect_lesson")
public class LessonCollect extends BaseCollect {

    @DatabaseField
    private String name;
    @DatabaseField
    private String title;
    @DatabaseField
    private String thumb;
    /**
     * No getter exists for timestamp or chapter, so Java code only writes them; ORMLite still
     * stores and loads them through the fields.
     */
    @DatabaseField
    private long timestamp;
    @DatabaseField
    private String chapter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }
}
