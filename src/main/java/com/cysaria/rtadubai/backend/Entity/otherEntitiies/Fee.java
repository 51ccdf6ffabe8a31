package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A fee of a service: its amount and English and Arabic title, as the payment answer gives them. */
public class Fee {
    private String amount;
    private String title;
    private String title_ar;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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
}
