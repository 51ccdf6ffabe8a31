package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/**
 * A titled paragraph of the info screens. Plain text is kept as content; styled text (from a
 * string resource's getText) as contentSeq, which the adapters show in its place.
 */
public class StaticTextContentItem {
    private String title;
    private String content;
    private CharSequence contentSeq;

    public StaticTextContentItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public StaticTextContentItem(String title, CharSequence contentSeq) {
        this.title = title;
        this.contentSeq = contentSeq;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public CharSequence getContentSeq() {
        return contentSeq;
    }
}
