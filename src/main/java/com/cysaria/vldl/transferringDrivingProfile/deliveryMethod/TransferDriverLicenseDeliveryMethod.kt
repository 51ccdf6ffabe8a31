/*
 * Lists the two ways a transferred driver licence can be delivered, each pairing a JSON name with
 * title and description strings.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod

import androidx.annotation.StringRes
import com.cysaria.common.R
import com.cysaria.common.moshi.SafeEnumJson

enum class TransferDriverLicenseDeliveryMethod(
    override val enumJsonName: String,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
) : SafeEnumJson {
    /**
     * The JSON name DIGITAL_CARD differs from this constant's name, so renaming the constant
     * leaves its enumJsonName unchanged.
     */
    COLLECT_FROM_KIOSKS(
        "DIGITAL_CARD",
        R.string.delivery_method_kiosk_title,
        R.string.label_driver_license_delivery_method_kiosk_description
    ),
    DELIVERY_BY_COURIER(
        "COURIER",
        R.string.deliver_by_courier,
        R.string.label_driver_license_delivery_method_courier_description
    )
}
