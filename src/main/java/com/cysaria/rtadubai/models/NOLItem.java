/*
 * Holds one card's data: a numeric balance and pending amount, expiry date, status and type
 * strings, a balance-protection flag, an optional CardKey and a separate card_id string. The
 * two-argument constructor parses the balance from text. The no-argument constructor leaves every
 * field at its default, so setters or Gson can fill them in.
 */
package com.cysaria.rtadubai.models;

public class NOLItem {



    private CardKey cardkey;
    private String cardExpireDate,cardStatus,cardType;
    private double balance,pendingAmount;
    private boolean balanceProtectionStatus;
    /**
     * Kept apart from cardkey; nothing here keeps the two in step.
     */
    private String card_id;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    /**
     * The balance string must hold a number, whole or decimal such as "12.5": Double.valueOf throws
     * NumberFormatException on empty text and NullPointerException on null.
     */
    public NOLItem(String balance, String card_id) {
        this.balance = Double.valueOf(balance);
        this.card_id = card_id;
    }

    @Override
    public String toString() {
        // card_id is not printed, so two items that differ only in card_id print the same text. An
        // unset cardkey prints as null.
        return "NOLItem{" +
                "cardkey=" + cardkey +
                ", balance=" + balance +
                ", balanceProtectionStatus=" + balanceProtectionStatus +
                ", cardExpireDate='" + cardExpireDate + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                ", cardType='" + cardType + '\'' +
                ", pendingAmount=" + pendingAmount +
                '}';
    }

    /**
     * Leaves balance and pendingAmount at 0.0, balanceProtectionStatus false and every reference
     * field null.
     */
    public NOLItem() {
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

    private enum cardTypeValue{PERSONALIZED_CARD};
    private enum cardStatusValue{ENABLED,DISABLED};
}
