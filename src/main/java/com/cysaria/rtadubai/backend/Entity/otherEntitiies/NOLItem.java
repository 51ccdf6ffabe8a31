/*
 * Holds the state of a card: a CardKey, an expiry string, a double balance and pending amount, a
 * protection flag, status and type strings, and a card_id string. It is built either from a
 * balance string and card number, which parses the balance, or empty and then filled through
 * setters. It implements Serializable, so Java serialization can write it as long as any CardKey
 * it holds is serializable as well.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.io.Serializable;

// object representing Card Entity
public class NOLItem implements Serializable
{
    private CardKey cardkey;
    private String  cardExpireDate;

    private double balance;

    private boolean balanceProtectionStatus;
    private String cardStatus;
    private String cardType;
    private double pendingAmount;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    /**
     * Set only by the two-argument constructor or by setCard_id.
     */
    private String card_id;

    /**
     * The balance string is parsed with Double.valueOf, so it may have a fractional part such as
     * "12.5". An empty or non-numeric string makes it throw NumberFormatException, and null makes
     * it throw NullPointerException. The other fields keep their defaults.
     */
    public NOLItem(String balance, String cardNo)
    {
        // Double.valueOf ignores surrounding spaces, so " 7.25 " gives 7.25, and the boxed result
        // is unboxed into the double field.
        this.balance=Double.valueOf(balance);
        // The card number goes only into card_id; cardkey stays null.
        this.card_id=cardNo;
    }

    public NOLItem()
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


    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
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

    public double getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(double pendingAmount) {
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
