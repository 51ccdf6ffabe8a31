/*
 * Holds the state of a card as plain values: a CardKey, an expiry date kept as a string, a float
 * balance and pending amount, a balance protection flag, and status and type strings. Only the
 * no-argument constructor exists, so every value arrives through setters and starts as null, 0 or
 * false.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class NOLCard {

    private CardKey cardkey;
    private String  cardExpireDate;
    /**
     * A float holds amounts only approximately: 0.1 is stored as the nearest float, so the double
     * fields of NOLItem can differ slightly for the same input.
     */
    private float   balance;
    private boolean balanceProtectionStatus;
    private String cardStatus;
    private String cardType;
    private float   pendingAmount;

    public NOLCard()
    {

    }

    public CardKey getCardkey() {
        return cardkey;
    }

    public void setCardkey(CardKey cardkey) {
        this.cardkey = cardkey;
    }

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    public void setCardExpireDate(String cardExpireDate) {
        this.cardExpireDate = cardExpireDate;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public boolean isBalanceProtectionStatus() {
        return balanceProtectionStatus;
    }

    public void setBalanceProtectionStatus(boolean balanceProtectionStatus) {
        this.balanceProtectionStatus = balanceProtectionStatus;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public float getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(float pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    private enum cardStatusValue
    {
        ENABLED,DISABLED;
    }

    private enum cardTypeValue
    {
        PERSONALIZED_CARD;
    }


}
