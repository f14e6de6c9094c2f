/*
 * ORMLite bean for table collect_info: on top of the inherited columns it adds two text columns,
 * set and read only through plain getters and setters.
 */
package com.android.chinlingo.bean.collect;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A collected Daily article of one user, with its title and picture.
 */
@DatabaseTable(tableName = "collect_info")
public class InfoCollect extends BaseCollect {

    /**
     * Both columns keep ORMLite's defaults, so null is stored and read back as null.
     */
    @DatabaseField
    private String title;
    @DatabaseField
    private String thumb;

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
}
