package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** One entry of a nol card's trip history: when, what, how much, and its type. */
public class PastTripsItem {
    private String amount;
    private String datetime;
    private String description;
    private String type;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }
}
