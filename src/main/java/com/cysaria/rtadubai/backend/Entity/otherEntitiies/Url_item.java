package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A named link of a Kit post (a video or blog entry listed under the post). */
public class Url_item {

    private String name;

    public String getName() {
        return name;
    }
}
