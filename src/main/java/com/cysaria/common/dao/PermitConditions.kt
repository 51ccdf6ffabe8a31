/*
 * One permit condition in English and Arabic, both nullable; SerializedName keeps the JSON keys
 * fixed even if the properties are renamed.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PermitConditions(
    @SerializedName("conditionEng")
    var conditionEng: String? = null,
    @SerializedName("conditionAr")
    var conditionAr: String? = null
) : Serializable
