/*
 * Lists the stepper's steps in display order, each turning whether courier delivery is selected
 * into the title of the following step. For example, DELIVERY_METHOD gives delivery_details_title
 * with courier and title_review_summary without, while PAYMENT_SUMMARY, the last step, gives null.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper

import com.cysaria.common.R as CommonR

enum class TransferringDriverLicenseToDubaiStepperStepEnum(val nextStepTitleResId: (isCourierMethodSelected: Boolean) -> Int?) {
    DELIVERY_METHOD(nextStepTitleResId = { isCourierMethodSelected ->
        if (isCourierMethodSelected) CommonR.string.delivery_details_title else CommonR.string.title_review_summary
    }),
    DELIVERY_BY_COURIER(nextStepTitleResId = {
        CommonR.string.title_review_summary
    }),
    REVIEW_SUMMARY(nextStepTitleResId = {
        CommonR.string.title_payment_summary
    }),

    PAYMENT_SUMMARY(nextStepTitleResId = { null })
}
