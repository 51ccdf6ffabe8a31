/*
 * Optional payer identity and contact fields, all null by default, made Parcelable by the
 * Parcelize plugin.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayerDetails(
    val nationalId: String? = null,
    val rtaUnifiedNo: Long? = null,
    val email: String? = null,
    val mobile: String? = null,
) : Parcelable
