/*
 * Pairs an insurance type code with its Description, read from JSON and parceled as a whole.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import androidx.compose.runtime.Stable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both fields are required, and the nested Description goes through its own adapter and parceling.
 */
@Stable
@Parcelize
@JsonClass(generateAdapter = true)
data class InsuranceType(

    @Json(name = "type")
    val type: String,

    @Json(name = "description")
    val description: Description

) : Parcelable
