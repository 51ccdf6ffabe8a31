/*
 * Lists the renewal flow's steps, pairing each step number with string resources for its own title
 * and for the title of the step after it.
 */
package com.cysaria.vldl.renewVehicleLicense.utils

import androidx.annotation.StringRes
import com.cysaria.vldl.R

enum class RenewVehicleSteps(
    val step: Int,
    @StringRes val title: Int,
    @StringRes val nextStepTitle: Int
) {
    CONFIRM_PLATE(
        step = 1,
        title = R.string.confirm_plate_step_title,
        nextStepTitle = R.string.delivery_method_text
    ),
    DELIVERY_METHOD(
        step = 2,
        title = R.string.renew_vl_delivery_method_title,
        nextStepTitle = com.cysaria.common.R.string.delivery_details_title
    ),
    /**
     * Both delivery-detail entries share step 3, so a step number alone does not pick one entry;
     * both lead on to the review summary.
     */
    DELIVERY_ARAMEX_DETAILS(
        step = 3,
        title = R.string.renew_vl_delivery_aramex_title,
        nextStepTitle = R.string.renew_vl_review_smmary_title
    ),
    DELIVERY_CENTER_DETAILS(
        step = 3,
        title = R.string.vr_service_details_step_title,
        nextStepTitle = R.string.renew_vl_review_smmary_title
    ),
    REVIEW_SUMMARY(
        step = 4,
        title = R.string.renew_vl_review_smmary_title,
        nextStepTitle = R.string.payment_summary_text
    ),
    /**
     * As the last step it reuses its own title as nextStepTitle.
     */
    PAYMENT_SUMMARY(
        step = 5,
        title = R.string.payment_summary_text,
        nextStepTitle = R.string.payment_summary_text
    )
}
