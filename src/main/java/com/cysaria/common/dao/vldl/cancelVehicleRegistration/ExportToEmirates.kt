/*
 * Wraps one optional transfer destination. Parcelize generates its Parcelable code.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExportToEmirates(
    @Json(name = "transferDestination")
    val transferDestination: TransferDestination? = null
) : Parcelable
