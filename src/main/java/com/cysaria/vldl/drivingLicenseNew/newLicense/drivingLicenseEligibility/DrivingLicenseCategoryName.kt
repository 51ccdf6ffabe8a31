/*
 * Gives a license category's name for display, or an empty string when the name is null.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse

@Composable
internal fun RtaDriverLicenseCategoryResponse.DrivingLicenseCategoryName() = this.name ?: ""
