/*
 * Parcelable area record of a code, two names and three Boolean flags, each nullable and null by
 * default.
 */
package com.cysaria.common.dao.courier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AreaAramex(
    val code: String? = null,
    val isPremium: Boolean? = null,
    val isSameDay: Boolean? = null,
    val isStandard: Boolean? = null,
    val nameAr: String? = null,
    val nameEn: String? = null
) : Parcelable
