/*
 * Holds a Salik number, balance and PIN as strings; the balance stays text and is never parsed
 * into a number. The fields are package-private, so code in this package can reach them without
 * the accessors.
 */
package com.cysaria.rtadubai.models;

public class SalikItem {

    String Salik_number, Salic_balance, Salik_pin;

    public SalikItem() {
    }

    /**
     * Leaves Salik_pin null until setSalik_pin is called.
     */
    public SalikItem(String salik_number, String salic_balance) {
        this.Salik_number = salik_number;
        this.Salic_balance = salic_balance;
    }

    public String getSalik_pin() {
        return Salik_pin;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null, for example Salik_pin='null' when no PIN was set.
        return "SalikItem{" +
                "Salik_number='" + Salik_number + '\'' +
                ", Salic_balance='" + Salic_balance + '\'' +
                ", Salik_pin='" + Salik_pin + '\'' +
                '}';
    }

    public void setSalik_pin(String salik_pin) {
        this.Salik_pin = salik_pin;
    }

    public String getSalik_number() {
        return Salik_number;
    }

    public void setSalik_number(String salik_number) {
        this.Salik_number = salik_number;
    }

    public String getSalic_balance() {
        return Salic_balance;
    }

    public void setSalic_balance(String salic_balance) {
        this.Salic_balance = salic_balance;
    }


}
