/*
 * Holds the licence, national ID and vehicle plate values sent for licensing authentication, each
 * tied to an explicit JSON key through Gson's SerializedName annotations.
 */
package com.cysaria.vldl.dao.identityverification

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable string defaulting to null, so a payload can be built with any subset
 * set, and dates and numbers stay as raw strings.
 */
data class LicensingAuthPayload(
    @SerializedName("birthdate")
    val birthdate: String? = null,
    @SerializedName("licenseNo")
    val licenseNo: String? = null,
    @SerializedName("rtaUnifiedNo")
    val rtaUnifiedNo: String? = null,
    @SerializedName("issueDate")
    val issueDate: String? = null,
    @SerializedName("nationalId")
    val nationalId: String? = null,
    @SerializedName("nationalIdExpiryDate")
    val nationalIdExpiryDate: String? = null,
    @SerializedName("plateCode")
    val plateCode: String? = null,
    @SerializedName("plateNo")
    val plateNo: String? = null,
    @SerializedName("plateCategoryCode")
    val plateCategoryCode: String? = null,
)
