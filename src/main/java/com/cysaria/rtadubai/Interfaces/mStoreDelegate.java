package com.cysaria.rtadubai.Interfaces;

/** Told the mStore service's answer for the user (the raw response) or why it failed. */
public interface mStoreDelegate {
    void Success_store(String response);

    void Failure_store(String error);
}
