/*
 * Lists the stepper's steps in order, each of which knows the title string of the step that
 * follows it.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper

import com.cysaria.common.R

/**
 * Each step maps a Boolean flag to a title resource, and only DRIVING_LICENSE_ELIGIBILITY reads
 * the flag.
 */
enum class NewDriverLicenseStepperStepEnum(
    val nextStepTitleResId: (Boolean) -> Int?,
) {
    DRIVING_LICENSE_INFO(
        nextStepTitleResId = { R.string.driving_license_eligibility_title }
    ),
    /**
     * For example, true gives existing_driving_license_title and false gives
     * label_select_driving_school.
     */
    DRIVING_LICENSE_ELIGIBILITY(
        nextStepTitleResId = { if (it) R.string.existing_driving_license_title else R.string.label_select_driving_school }
    ),
    EXISTING_DRIVING_LICENSE(
        nextStepTitleResId = { R.string.label_select_driving_school }
    ),
    DRIVING_INSTITUTE(
        nextStepTitleResId = { R.string.title_review_summary }
    ),
    REVIEW_SUMMARY(
        nextStepTitleResId = { R.string.label_contract }
    ),
    TRAINING_CONTRACT(
        nextStepTitleResId = { R.string.title_how_to_pay }
    ),
    HOW_TO_PAY(
        nextStepTitleResId = { R.string.title_payment_summary }
    ),
    /**
     * This is the last step, so null means there is no next title.
     */
    PAYMENT_SUMMARY(
        nextStepTitleResId = { null }
    );
}
