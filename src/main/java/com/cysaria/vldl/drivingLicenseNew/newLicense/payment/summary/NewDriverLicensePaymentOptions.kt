package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary

import androidx.annotation.StringRes
import com.cysaria.common.R

/** Payment method choices for newly issued driving licenses. */
enum class NewDriverLicensePaymentOptions(
    /** Payment option code that identifies this choice. */
    val paidAmountOptionId: String,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
) {
    /**
     * The enum name and its option code differ: "PAY_IN_CENTER" is the value sent as the paid
     * amount option, not the constant name.
     */
    PAY_AT_DRIVING_SCHOOL(
        paidAmountOptionId = "PAY_IN_CENTER",
        titleResId = R.string.label_pay_at_driving_school,
        descriptionResId = R.string.info_pay_fees_at_school
    )

}
