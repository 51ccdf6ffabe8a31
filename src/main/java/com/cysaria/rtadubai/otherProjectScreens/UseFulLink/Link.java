/*
 * Holds one link entry: an English title and URL, an Arabic title and URL, and the flag Is_title.
 * The fields are package-private, so code in this package can read or change them without the
 * accessors.
 */
package com.cysaria.rtadubai.otherProjectScreens.UseFulLink;

public class Link {
    String title,title_ar,url,url_ar;
    /**
     * Set by the constructor or setIs_title and read through is_title(); the class never checks
     * whether the titles or URLs are filled in, whatever the flag holds.
     */
    boolean Is_title;

    public String getUrl_ar() {
        return url_ar;
    }

    public void setUrl_ar(String url_ar) {
        this.url_ar = url_ar;
    }

    public Link(String title, String title_ar, String url, String url_ar, boolean is_title) {
        this.title = title;
        this.title_ar = title_ar;
        this.url = url;
        this.url_ar = url_ar;
        Is_title = is_title;
    }

    @Override
    public String toString() {
        // Each string field is printed inside single quotes, so a null title or URL shows up as
        // 'null'.
        return "Link{" +
                "title='" + title + '\'' +
                ", title_ar='" + title_ar + '\'' +
                ", url='" + url + '\'' +
                ", url_ar='" + url_ar + '\'' +
                ", Is_title=" + Is_title +
                '}';
    }

    public boolean is_title() {
        return Is_title;
    }

    public void setIs_title(boolean is_title) {
        Is_title = is_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
