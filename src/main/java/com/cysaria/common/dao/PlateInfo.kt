/*
 * Parcelable plate record for passing between Android components; most fields default to an empty
 * string, but platePssCode, plateCategoryId and plateCodeId default to null.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PlateInfo(
    val emiratesMapping: String? = "",
    val plateCFICode: String? = "",
    val plateCategoryCFICode: String? = "",
    val plateCategoryDesc: String? = "",
    val plateCodeDesc: String? = "",
    val plateEmirateId: String? = "",
    val plateNumber: String? = "",
    val platePssCode: String? = null,
    val plateSource: String? = "",
    val plateEmirate: String? = "",
    val plateCategoryId: String? = null,
    val plateCodeId: String? = null,
) : Parcelable
