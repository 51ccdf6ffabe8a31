/*
 * Two success overloads, told apart by arity (one String or three), plus a failure callback with
 * no arguments.
 */
package com.cysaria.rtadubai.Interfaces;

public interface SalikBalanceDelegate {

    void Success_balanse(String balanse);

    void Success_balanse(String warning, String fees, String amountToBeToped);

    void Failure_balanse();
}
