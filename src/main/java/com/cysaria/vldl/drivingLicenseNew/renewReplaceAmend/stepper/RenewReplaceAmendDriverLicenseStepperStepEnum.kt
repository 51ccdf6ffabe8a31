/*
 * Lists the stepper steps, each with a function that gives the string resource for the following
 * step's title.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper

import com.cysaria.common.R

enum class RenewReplaceAmendDriverLicenseStepperStepEnum(
    val nextStepTitleResId: (Boolean)-> Int?
) {
    DRIVER_LICENSE({ R.string.step_delivery_method_title }),
    /**
     * The courier flag decides whether the delivery details or the review summary comes next.
     */
    DELIVERY_METHOD({ isDeliverByCourierAdded->
        if(isDeliverByCourierAdded) R.string.delivery_details_title else R.string.title_review_summary
    }),
    DELIVERY_BY_COURIER({ R.string.title_review_summary}),
    REVIEW_SUMMARY({ R.string.title_payment_summary }),
    PAYMENT_SUMMARY({ null })
}
