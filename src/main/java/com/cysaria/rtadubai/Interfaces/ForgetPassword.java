/*
 * Single callback with no arguments, so no detail about the error is passed.
 */
package com.cysaria.rtadubai.Interfaces;

public interface ForgetPassword {
    void onNetworkError();
}
