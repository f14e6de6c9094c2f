package com.android.chinlingo.bean;

/**
 * A Daily article as the backend serves it. showTime is not sent by the server: the client fills
 * it with a relative age ("3 hours ago") or the create time.
 */
public class Article {

    private String unid;
    private String title;
    private String defaultPicture;
    private String tagName;
    private String createTime;
    /**
     * Epoch milliseconds as text.
     */
    private String utcTime;
    /**
     * The article body (HTML), shown by the detail screen.
     */
    private String content;
    private String showTime;

    public String getUnid() {
        return unid;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultPicture() {
        return defaultPicture;
    }

    public String getTagName() {
        return tagName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUtcTime() {
        return utcTime;
    }

    public String getContent() {
        return content;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
