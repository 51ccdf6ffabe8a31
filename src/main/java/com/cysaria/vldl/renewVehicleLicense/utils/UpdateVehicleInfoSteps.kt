/*
 * Lists the screens of a vehicle-information update, giving each a progress step number, its own
 * title string resource and the title resource of the screen that follows.
 */
package com.cysaria.vldl.renewVehicleLicense.utils

import com.cysaria.vldl.R

/**
 * step is not unique and does not follow declaration order, so ordinal cannot replace it and a
 * lookup by step can match two entries.
 */
enum class UpdateVehicleInfoSteps(val step: Int, val title: Int, val nextStepTitle: Int) {
    UPDATE_VEHICLE_INFORMATION(
        step = 1,
        title = R.string.updated_information_step_title,
        nextStepTitle = R.string.delivery_method_text
    ),

    DELIVERY_METHOD(
        step = 2,
        title = 0,
        nextStepTitle = R.string.renew_vl_review_smmary_title
    ),

    SELECT_DELIVERY_DATE(
        step = 3,
        title = R.string.delivery_method_text,
        nextStepTitle = R.string.renew_vl_review_smmary_title
    ),

    REVIEW_SUMMARY(
        step = 4,
        title = R.string.renew_vl_review_smmary_title,
        nextStepTitle = R.string.payment_summary_text
    ),

    /**
     * Matches DELIVERY_METHOD in every field, step 2 included.
     */
    APPLICATION_REVIEW(
        step = 2,
        title = 0,
        nextStepTitle = R.string.renew_vl_review_smmary_title
    ),

    READY_FOR_PAYMENT(
        step = 5,
        title = R.string.payment_summary_text,
        nextStepTitle = R.string.payment_summary_text
    ),

    /**
     * Matches READY_FOR_PAYMENT in every field, so only the constant itself tells them apart.
     */
    SENT_FOR_PAYMENT(
        step = 5,
        title = R.string.payment_summary_text,
        nextStepTitle = R.string.payment_summary_text
    )

}
