/*
 * Carries a plate number with its category. The category is typed as
 * PlateCategoryLoadCustomerJourney rather than PlateCategory.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * It is Parcelable through Parcelize, and both fields default to null.
 */
@Parcelize
data class PlateNumberDetailsLoadCustomerJourney (

        @Json(name = "plateNumber")
        val plateNumber: String? = null,
        @Json(name = "plateCategory")
        val plateCategory: PlateCategoryLoadCustomerJourney? = null
) : Parcelable
