/*
 * Parcelable code-and-name defect record; omitted fields default to empty, while passed fields may
 * be null.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Defect(
    val code: String? = "",
    val name: String? = ""
) : Parcelable
