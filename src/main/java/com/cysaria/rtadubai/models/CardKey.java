/*
 * Pairs a card id with a card generation number, both held as strings. The constructor sets both
 * values, and the setters can later replace either one.
 */
package com.cysaria.rtadubai.models;

public class CardKey {
    private String
            cardId
            ,cardGenNumber;

    /**
     * Stores both values as given; nothing rejects null or empty text.
     */
    public CardKey(String cardId, String cardGenNumber) {
        this.cardId = cardId;
        this.cardGenNumber = cardGenNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardGenNumber() {
        return cardGenNumber;
    }

    public void setCardGenNumber(String cardGenNumber) {
        this.cardGenNumber = cardGenNumber;
    }
}
