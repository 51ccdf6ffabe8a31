/*
 * Success passes the cards and the balance as Strings; failure passes one String.
 */
package com.cysaria.rtadubai.Interfaces;

public interface RegisteredCardsDelegate {

    void Success_cards(String cards, String balance);

    void Failure_cards(String Exep);

}
