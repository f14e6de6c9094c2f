/*
 * Holds one user's collect and like marks on a single item as ORMLite columns, with a sync flag
 * beside each mark; typed subclasses such as CardCollect store them in their own tables.
 * getCollectType turns a base record into the subclass chosen by its type string and moves the
 * shared fields across through copy.
 */
package com.android.chinlingo.bean.collect;

import com.j256.ormlite.field.DatabaseField;

public class BaseCollect {

    public static final String TYPE_LESSON = "lesson";
    public static final String TYPE_CARD = "flashcard";
    public static final String TYPE_INFO = "info";

    /**
     * Primary key; equals and hashCode rely on it alone.
     */
    @DatabaseField(id = true, canBeNull = false)
    private String id;
    @DatabaseField(canBeNull = false)
    private String userid;

    /**
     * 根据 id 标识唯一是对象(chapter,card,lesson info)
     */
    @DatabaseField(canBeNull = false)
    private String unid;

    @DatabaseField
    public boolean collect;

    @DatabaseField
    public boolean collectSync;

    @DatabaseField
    public boolean like;

    @DatabaseField
    public boolean likeSync;

    @DatabaseField
    public String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCollectSync() {
        return collectSync;
    }

    public void setCollectSync(boolean collectSync) {
        this.collectSync = collectSync;
    }

    public boolean isLikeSync() {
        return likeSync;
    }

    public void setLikeSync(boolean likeSync) {
        this.likeSync = likeSync;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Picks the subclass by exact, case-sensitive match against the three constants, e.g.
     * "flashcard" gives a CardCollect. type must be non-null and one of the three, otherwise a
     * NullPointerException comes from getType().equals or from copy(null).
     */
    public BaseCollect getCollectType() {
        BaseCollect collect = null;
        if (getType().equals(TYPE_LESSON)) {
            collect = new LessonCollect();
        } else if (getType().equals(TYPE_CARD)) {
            collect = new CardCollect();
        } else if (getType().equals(TYPE_INFO)) {
            collect = new InfoCollect();
        }
        return copy(collect);
    }

    /**
     * Copies only the eight fields declared here onto the given object and returns that same
     * object; subclass fields such as a card's audio are left as they were.
     */
    public BaseCollect copy(BaseCollect collect) {
        collect.setCollect(isCollect());
        collect.setCollectSync(isCollectSync());
        collect.setLikeSync(isLikeSync());
        collect.setLike(isLike());
        collect.setType(getType());
        collect.setId(getId());
        collect.setUnid(getUnid());
        collect.setUserid(getUserid());
        return collect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass instead of instanceof, so a CardCollect and a LessonCollect with the same id
        // are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        BaseCollect that = (BaseCollect) o;

        // True when both ids are null or both are equal strings.
        return !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
    }
}
