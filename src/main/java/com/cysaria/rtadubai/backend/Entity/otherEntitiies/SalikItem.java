/*
 * Holds one Salik account's number, balance and PIN as strings, plus a status code and violation
 * text.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class SalikItem {
    String Salik_number;
    String Salic_balance;
    String Salik_pin;

    /**
     * Both start as empty strings, and their getters also turn a null set later into "". Callers
     * can therefore call equals or isEmpty on them without a null check.
     */
    String StatusCode ="";
    String violation ="";

    public String getViolation() {
        return violation==null?"":violation;
    }

    public void setViolation(String violation) {
        this.violation = violation;
    }

    public String getStatusCode() {
        return StatusCode ==null?"": StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public SalikItem() {

    }

    /**
     * Salik_pin, Salik_number and Salic_balance get no such mapping and read back null if never
     * set, as after the no-argument constructor.
     */
    public String getSalik_pin() {
        return Salik_pin;
    }

    public void setSalik_pin(String salik_pin) {
        Salik_pin = salik_pin;
    }

    @Override
    public String toString() {
        // Includes the PIN but leaves out the status code and violation.
        return "SalikItem{" +
                "Salik_number='" + Salik_number + '\'' +
                ", Salic_balance='" + Salic_balance + '\'' +
                ", Salik_pin='" + Salik_pin + '\'' +
                '}';
    }

    public SalikItem(String salik_number, String salic_balance) {

        Salik_number = salik_number;
        Salic_balance = salic_balance;
    }

    public String getSalik_number() {
        return Salik_number;
    }

    public void setSalik_number(String salik_number) {
        Salik_number = salik_number;
    }

    public String getSalic_balance() {
        return Salic_balance;
    }

    public void setSalic_balance(String salic_balance) {
        Salic_balance = salic_balance;
    }
}
