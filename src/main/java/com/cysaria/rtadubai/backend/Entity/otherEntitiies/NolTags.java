/*
 * Wraps one tag id string, set at construction or through setTagID; toString shows it as
 * NolTags{TagID='value'}.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class NolTags {

    String TagID;

    public NolTags(String tag)
    {
        this.TagID=tag;
    }
    public String getTagID() {
        return TagID;
    }

    public void setTagID(String tagID) {
        TagID = tagID;
    }

    @Override
    public String toString() {
        return "NolTags{" +
                "TagID='" + TagID + '\'' +
                '}';
    }
}
