package com.cysaria.rtadubai.Interfaces;

/** Told whether the user's traffic file number (TFN) was found from the profile. */
public interface getProfile_finesDelegate {
    void Success_TFN(String TFN);

    void Failure_TFN(String error);
}
