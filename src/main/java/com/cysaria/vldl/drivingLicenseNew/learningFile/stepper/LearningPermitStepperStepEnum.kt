/*
 * Lists the learning permit stepper steps in order, each mapping whether courier delivery is
 * active to the title resource of the step after it.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper

import com.cysaria.common.R

enum class LearningPermitStepperStepEnum(
    // title of the following step; null when there is none
    val nextStepTitleResId: (isCourierActive: Boolean) -> Int?
) {
    DELIVERY_METHOD(
        {
            if(it) R.string.delivery_details_title
            else R.string.title_review_summary
        }
    ),
    DELIVERY_BY_COURIER(
        {
            R.string.title_review_summary
        }
    ),
    REVIEW_SUMMARY(
        {
            R.string.title_payment_summary
        }
    ),
    /**
     * This is the last step, so there is no next title.
     */
    PAYMENT_SUMMARY(
        {
            null
        }
    )
}
