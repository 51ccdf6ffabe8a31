/*
 * Holds a visitor's names, nationality, birthdate and contact fields, read from JSON by a
 * Moshi-generated adapter and passed between Android components as a Parcelable.
 */
package com.cysaria.docs.ui_new.cards.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * All fields default to null, so JSON that lacks any of these keys still decodes.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CustomerInfoVisitor(
    @Json(name = "arabicFullName")
    val arabicFullName: String? = null,
    @Json(name = "englishFullName")
    val englishFullName: String? = null,
    @Json(name = "fullName")
    val fullName: String? = null,
    @Json(name = "nationality")
    val nationality: NationalityPermitInfo? = null,
    @Json(name = "birthdate")
    val birthdate: String? = null,
    @Json(name = "mobile")
    val mobile: String? = null,
    @Json(name = "email")
    val email: String? = null
) : Parcelable
