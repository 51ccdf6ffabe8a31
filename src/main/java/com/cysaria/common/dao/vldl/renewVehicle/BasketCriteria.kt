/*
 * Parcelable contact, fee and plate-delivery criteria for a renewal basket.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcelable
import com.cysaria.common.dao.vldl.vehicleregistration.PlateCenter
import kotlinx.parcelize.Parcelize

/**
 * Only plateDeliveryType and plateCenter lack defaults, so callers must pass them, even as null.
 */
@Parcelize
data class BasketCriteria (
    val profileType: String? = null,
    val mobileNumber: String? = null,
    val email: String? = null,
    val fullName: String? = null,
    val cisApplication: Boolean? = false,
    val hasLicensingFees: Boolean? = false,
    val plateDeliveryType: String?,
    val plateCenter: PlateCenter?
):Parcelable
