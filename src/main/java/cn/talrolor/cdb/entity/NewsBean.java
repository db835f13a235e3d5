/*
 * One news item: its id, its title and its first image's address, all strings that stay null until
 * their setters run.
 */
package cn.talrolor.cdb.entity;

/**
 * 资讯
 */
public class NewsBean {

    private String id;
    private String title;
    private String firstimg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstimg() {
        return firstimg;
    }

    public void setFirstimg(String firstimg) {
        this.firstimg = firstimg;
    }
}
