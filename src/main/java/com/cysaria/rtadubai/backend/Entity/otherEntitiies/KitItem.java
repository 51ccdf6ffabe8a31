/*
 * Holds one content item for display: title, body, post date, image reference, tag list and a type
 * string, plus either a total view count or video details, and up to three PDF links with English
 * and Arabic titles. The eight-argument constructor fills the common fields and total_view. The
 * ten-argument constructor fills the common fields and the video fields. The no-argument
 * constructor leaves everything at defaults. PDF links and their titles are reachable only through
 * setters, and values are stored as given, with no checks.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.ArrayList;
import java.util.Date;

public class KitItem
{
    /**
     * Starts at 0, so an item made with the no-argument constructor reports id 0 until setId is
     * called.
     */
    private int             id=0;
    private String          title;
    private String          body;
    private Date            post_date;
    private String          image;
    /**
     * Both constructors keep the caller's list object itself, so later changes to that list show
     * through getTags.
     */
    private ArrayList<String>tags;
    private String          type;
    /**
     * Filled by the eight-argument constructor or setTotal_view; the video constructor leaves it
     * at 0.
     */
    private int total_view;

    public String getPdf_url_title_en() {
        return pdf_url_title_en;
    }

    public void setPdf_url_title_en(String pdf_url_title_en) {
        this.pdf_url_title_en = pdf_url_title_en;
    }

    public String getPdf_url2_title_en() {
        return pdf_url2_title_en;
    }

    public void setPdf_url2_title_en(String pdf_url2_title_en) {
        this.pdf_url2_title_en = pdf_url2_title_en;
    }

    public String getPdf_url3_title_en() {
        return pdf_url3_title_en;
    }

    public void setPdf_url3_title_en(String pdf_url3_title_en) {
        this.pdf_url3_title_en = pdf_url3_title_en;
    }

    public String getPdf_url_title_ar() {
        return pdf_url_title_ar;
    }

    public void setPdf_url_title_ar(String pdf_url_title_ar) {
        this.pdf_url_title_ar = pdf_url_title_ar;
    }

    public String getPdf_url2_title_ar() {
        return pdf_url2_title_ar;
    }

    public void setPdf_url2_title_ar(String pdf_url2_title_ar) {
        this.pdf_url2_title_ar = pdf_url2_title_ar;
    }

    public String getPdf_url3_title_ar() {
        return pdf_url3_title_ar;
    }

    public void setPdf_url3_title_ar(String pdf_url3_title_ar) {
        this.pdf_url3_title_ar = pdf_url3_title_ar;
    }

    /**
     * These six titles are separate from the URL fields; nothing ties a title to a URL or requires
     * either to be set.
     */
    private String pdf_url_title_en;
    private String pdf_url2_title_en;
    private String pdf_url3_title_en;
    private String pdf_url_title_ar;
    private String pdf_url2_title_ar;
    private String pdf_url3_title_ar;

    public String getPdf_url2() {
        return pdf_url2;
    }

    public void setPdf_url2(String pdf_url2) {
        this.pdf_url2 = pdf_url2;
    }

    public String getPdf_url3() {
        return pdf_url3;
    }

    public void setPdf_url3(String pdf_url3) {
        this.pdf_url3 = pdf_url3;
    }

    private String pdf_url2;
    private String pdf_url3;

    /**
     * All references stay null and numbers 0; the object is filled through setters afterwards.
     */
    public KitItem()
    {

    }

    /**
     * After this constructor video_id, video_url and every PDF field are null and views_count is
     * 0.
     */
    public KitItem(int id,
                   String title,
                   String body,
                   Date post_date,
                   String image,
                   ArrayList<String>tags,
                   String type,
                   int total_view)
    {
        this.id         =id;
        this.title      =title;
        this.body       =body;
        this.post_date  =post_date;
        this.image      =image;
        this.tags       =tags;
        this.type       =type;
        this.total_view =total_view;
    }

    // video constructor
    private String video_id;
    private String video_url;
    private int    views_count;
    /**
     * Takes views_count where the other constructor takes total_view, so a video item keeps its
     * count in views_count and total_view stays 0.
     */
    public KitItem(int id,
                   String title,
                   String body,
                   Date post_date,
                   String image,
                   ArrayList<String>tags,
                   String type,
                   String video_id,
                   String video_url,
                   int    views_count)
    {
        this.id             =id;
        this.title          =title;
        this.body           =body;
        this.post_date      =post_date;
        this.image          =image;
        this.tags           =tags;
        this.video_id       =video_id;
        this.video_url      =video_url;
        this.views_count    =views_count;
        this.type           =type;
    }


    public int getId() {
        return id;
    }

    public int getTotal_view() {
        return total_view;
    }

    public void setTotal_view(int total_view) {
        this.total_view = total_view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Date getPost_date() {
        return post_date;
    }

    public void setPost_date(Date post_date) {
        this.post_date = post_date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {

    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {

    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getViews_count() {
        return views_count;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Besides the constructors, this is the only way to change id.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * No constructor sets this or the other PDF fields, so they stay null until the matching
     * setter runs.
     */
    private String pdf_url;

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }
}
