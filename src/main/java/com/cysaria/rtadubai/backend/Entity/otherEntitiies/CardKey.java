package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A nol card's key as the backend gives it: the card id and its generation number. */
public class CardKey {
    private String cardId;
    private String cardGenNumber;

    public CardKey(String cardId, String cardGenNumber) {
        this.cardId = cardId;
        this.cardGenNumber = cardGenNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardGenNumber() {
        return cardGenNumber;
    }
}
