/*
 * Carries one flash card between the server, the local ORMLite cache and other screens. The
 * annotated fields are the table columns and also the parcel contents, written and read back in
 * the same order. initCollectFromCard copies the card's content into a CardCollect keyed by user
 * and card, so a card can be saved to the signed-in user's collection.
 */
package com.android.chinlingo.bean.card;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.chinlingo.AccountCenter;
import com.android.chinlingo.bean.collect.BaseCollect;
import com.android.chinlingo.bean.collect.CardCollect;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One flash card: title, front and back side images, audio and keywords (HTML), in one category.
 * Cached in table card of CardDBHelper, where sort keeps the server order of a category.
 */
@DatabaseTable(tableName = "card")
public class Card implements Parcelable {

    /**
     * The table's id column, so the cache holds one row per card unid.
     */
    @DatabaseField(id = true, canBeNull = false)
    private String unid;

    @DatabaseField
    private String title;

    @DatabaseField
    private String frontside;

    @DatabaseField
    private String backside;

    @DatabaseField
    private String audio;

    @DatabaseField
    private String keywords;

    /**
     * Stored in a column named CATEGORY instead of a column name taken from the field name.
     */
    @DatabaseField(columnName = "CATEGORY")
    private String category;

    /**
     * Has a setter but no getter, so here it is only stored and parceled.
     */
    @DatabaseField
    private int sort;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public Card() {
    }

    /**
     * The collect record of this card for the signed-in user; its id is the user unid followed by
     * the card unid. The caller sets the collect flag.
     */
    public CardCollect initCollectFromCard(Context context) {
        // Needs a signed-in user, since it reads the current user's unid.
        String userid = AccountCenter.getInstance(context).getUser().getUnid();
        CardCollect collect = new CardCollect();
        // Joined with no separator: user "u1" and card "c9" give "u1c9", one record per user and
        // card.
        collect.setId(userid + unid);
        collect.setUserid(userid);
        collect.setUnid(unid);
        collect.setType(BaseCollect.TYPE_CARD);
        collect.setTitle(title);
        collect.setFrontSide(frontside);
        collect.setBackSide(backside);
        collect.setAudio(audio);
        collect.setKeywords(keywords);
        collect.setCategory(category);
        return collect;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getTitle() {
        return title;
    }

    public String getFrontside() {
        return frontside;
    }

    public void setFrontside(String frontside) {
        this.frontside = frontside;
    }

    public String getBackside() {
        return backside;
    }

    public void setBackside(String backside) {
        this.backside = backside;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, as a parcel carries no
        // field names.
        dest.writeString(this.unid);
        dest.writeString(this.title);
        dest.writeString(this.frontside);
        dest.writeString(this.backside);
        dest.writeString(this.audio);
        dest.writeString(this.keywords);
        dest.writeString(this.category);
        dest.writeInt(this.sort);
    }

    /**
     * Reads back in writeToParcel's order; a new field must be added at the same position in both.
     */
    protected Card(Parcel in) {
        this.unid = in.readString();
        this.title = in.readString();
        this.frontside = in.readString();
        this.backside = in.readString();
        this.audio = in.readString();
        this.keywords = in.readString();
        this.category = in.readString();
        this.sort = in.readInt();
    }

    /**
     * Android finds this field by its name CREATOR to rebuild cards from a parcel, for example
     * from an intent extra.
     */
    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
