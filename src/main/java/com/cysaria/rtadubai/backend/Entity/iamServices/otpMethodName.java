package com.cysaria.rtadubai.backend.Entity.iamServices;

/** What an OTP is sent for: creating an account or updating a profile. */
public enum otpMethodName {
    CREATEUSER,
    UPDATEPROFILE
}
