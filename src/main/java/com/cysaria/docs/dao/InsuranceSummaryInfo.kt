/*
 * Carries one policy's summary with a nested InsuranceType and InsuranceCompany, so one JSON
 * object parses into the whole tree and parcels as one unit.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import androidx.compose.runtime.Stable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * startDate and expiryDate stay raw strings, so nothing here parses them or checks that expiry
 * follows start.
 */
@Stable
@Parcelize
@JsonClass(generateAdapter = true)
data class InsuranceSummaryInfo(

    @Json(name = "policyNumber")
    val policyNumber: String,

    @Json(name = "insuranceType")
    val insuranceType: InsuranceType,

    @Json(name = "startDate")
    val startDate: String,

    @Json(name = "expiryDate")
    val expiryDate: String,

    @Json(name = "insuranceCompany")
    val insuranceCompany: InsuranceCompany
) : Parcelable
