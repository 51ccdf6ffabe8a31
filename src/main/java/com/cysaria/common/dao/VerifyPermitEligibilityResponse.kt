/*
 * Holds the outcome of a permit eligibility check as optional error fields and customer details;
 * only customerArabicName has no default and must be supplied.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code for this class.
 */
@Parcelize
data class VerifyPermitEligibilityResponse(
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val birthDateYear: String? = null,
    val customerArabicName: String,
    val customerEnglishName: String? = null,
    val customerPhoto: String? = null,
    val emirateID: String? = null,
    val mobileNumber: String? = null
) : Parcelable
