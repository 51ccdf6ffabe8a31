package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** One section of the terms and conditions or the privacy policy: its title and text, and whether it belongs to the terms. */
public class Terms_item {
    private int id;
    private String mainTitle;
    private String description;
    private boolean term_flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTerm_flag(boolean term_flag) {
        this.term_flag = term_flag;
    }
}
