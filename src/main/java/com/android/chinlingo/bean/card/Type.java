package com.android.chinlingo.bean.card;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A flash-card category. The published ones are cached in table card_type of CardDBHelper under
 * a local id (their position in the server list).
 */
@DatabaseTable(tableName = "card_type")
public class Type {

    @DatabaseField(id = true, canBeNull = false)
    private String id;

    @DatabaseField
    private String categoryId;

    @DatabaseField
    private boolean published;

    @DatabaseField
    private String icon;

    @DatabaseField
    private String name;

    /**
     * Number of cards in the category.
     */
    @DatabaseField
    private int total;

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isPublished() {
        return published;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }
}
