/*
 * Holds a lens flag's current and new values; Moshi rejects JSON missing either.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LensState(
    val currentState: Boolean,
    val newState: Boolean
): Parcelable
