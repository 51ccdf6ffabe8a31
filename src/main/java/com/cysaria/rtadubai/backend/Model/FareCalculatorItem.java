/*
 * Holds the trip cost and currency of one fare result as plain strings, exactly as set through the
 * constructor or the setters, for example by the fare model's parser after a successful response.
 */
package com.cysaria.rtadubai.backend.Model;

public class FareCalculatorItem {
    private String trip_cost;
    private String currency;

    public FareCalculatorItem() {
    }

    public FareCalculatorItem(String trip_cost, String currency) {
        this.trip_cost = trip_cost;
        this.currency = currency;
    }

    public String getTrip_cost() {
        return trip_cost;
    }

    public void setTrip_cost(String trip_cost) {
        this.trip_cost = trip_cost;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
