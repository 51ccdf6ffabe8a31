/*
 * Parcelable outcome of the courier step, so it can travel between Android components in a Bundle
 * or Intent.
 */
package com.cysaria.common.dao.courier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only shippingType lacks a default, so callers must always pass it.
 */
@Parcelize
data class SetCourierComponentResult(
    val setDeliveryAramexResponse: SetDeliveryAramexResponse? = null,
    val selectedAddress: SelectedAddress? = null,
    val shippingType: String?,
    val expectedDeliveryDate: String? = "",
    val userEmail: String? = "",
    val userMobileNumber: String? = "",
    val userFullName: String? = ""
) : Parcelable
