/*
 * Lists the report flow's steps in display order, which the ViewModel takes from values(). Each
 * step carries its title, an optional subtitle and the title of the step after it.
 */
package com.cysaria.vldl.report

import androidx.annotation.StringRes
import com.cysaria.vldl.R

enum class VehicleReportServiceStep(
    val step: Int,
    @StringRes val stepTitleResId: Int,
    @StringRes val stepSubTitleResId: Int?,
    @StringRes val nextStepTitleResId: Int?
) {
    CHOOSE_VEHICLE_LIST(
        step = 1,
        stepTitleResId = R.string.step_choose_vehicles_title,
        stepSubTitleResId = R.string.choose_vehicles_description_message,
        nextStepTitleResId = R.string.step_details_title
    ),
    VEHICLE_REPORT_DETAILS(
        step = 2,
        stepTitleResId = R.string.step_details_title,
        stepSubTitleResId = R.string.step_details_description_message,
        nextStepTitleResId = R.string.step_payment_summary_title
    ),

    /**
     * As the last step, it has no subtitle and no next-step title.
     */
    PAYMENT_DETAILS(
        step = 3,
        stepTitleResId = R.string.step_payment_summary_title,
        stepSubTitleResId = null,
        nextStepTitleResId = null
    )
}
