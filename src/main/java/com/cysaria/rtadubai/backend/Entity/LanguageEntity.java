/*
 * Pairs a language's display title with an integer id, both set at construction and changeable
 * through setters. Nothing checks the title or keeps the id unique.
 */
package com.cysaria.rtadubai.backend.Entity;

public class LanguageEntity {
    String LanguageTitle;
    int id;

    public LanguageEntity(String languageTitle, int id) {
        LanguageTitle = languageTitle;
        this.id = id;
    }

    public String getLanguageTitle() {
        return LanguageTitle;
    }

    public void setLanguageTitle(String languageTitle) {
        LanguageTitle = languageTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
