/*
 * Pairs each eligibility stage with a title string resource, a description string resource and a
 * flag for showing a "new" label; only GoldenChance sets that flag.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import com.cysaria.common.R

enum class DriverLicenseEligibilityStageEnum(
    val titleRedId: Int,
    val descRedId: Int,
    val isShowNewLabel: Boolean,


    ) {
    GoldenChance(
        titleRedId = R.string.label_golden_chance,
        descRedId = R.string.info_golden_chance_details,
        isShowNewLabel = true
    ),
    NormalStage(
        titleRedId = R.string.label_normal_stage,
        descRedId = R.string.info_normal_stage_details,
        isShowNewLabel = false
    );


}
