/*
 * A plain data holder for one day record. It is filled either by its setters or by the
 * six-argument constructor, which leaves id at 0 until setId is called. Accessors only read and
 * write fields; nothing is validated or copied. bgid is a String, and its accessors are spelled
 * getbgId and setbgId.
 */
package com.talvalia.mydaysmatters.days;

/**
 * One dated record of the "day" table: content, date text, title, category title, colour id and
 * tag.
 */
public class Days {
    /**
     * Stays 0 until setId is called. EditDaysActivity also uses 0 as its default id when the
     * intent has none.
     */
    private long id;
    private String content;
    private String time;
    private String title;
    private String classtitle;
    private String bgid;
    private int tag;

    public Days() {
    }

    public Days(String content, String time, String title, String classtitle, String bgid, int tag) {
        this.content = content;
        this.time = time;
        this.title = title;
        this.classtitle = classtitle;
        this.bgid = bgid;
        this.tag = tag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClasstitle() {
        return classtitle;
    }

    public void setClasstitle(String classtitle) {
        this.classtitle = classtitle;
    }

    public String getbgId() {
        return bgid;
    }

    public void setbgId(String bgid) {
        this.bgid = bgid;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
