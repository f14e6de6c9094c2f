/*
 * Flashcard variant of a collect record, stored in the collect_card table: it keeps the card's
 * audio, both sides, keywords, category, title and type name beside the columns inherited from
 * BaseCollect.
 */
package com.android.chinlingo.bean.collect;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "collect_card")
public class CardCollect extends BaseCollect {

    /**
     * BaseCollect.copy does not touch these card fields, so a CardCollect produced by
     * getCollectType has them all null until they are set separately.
     */
    @DatabaseField
    private String audio;
    @DatabaseField
    private String frontSide;
    @DatabaseField
    private String backSide;
    @DatabaseField
    private String keywords;//关键字

    @DatabaseField
    private String category;

    @DatabaseField
    private String title;

    @DatabaseField
    private String typeName; //类型

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getBackSide() {
        return backSide;
    }

    public void setBackSide(String backSide) {
        this.backSide = backSide;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFrontSide() {
        return frontSide;
    }

    public void setFrontSide(String frontSide) {
        this.frontSide = frontSide;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
