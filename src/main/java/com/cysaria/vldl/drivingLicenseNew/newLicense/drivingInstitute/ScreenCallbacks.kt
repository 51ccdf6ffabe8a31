/*
 * Extends the common screen callbacks with a Next-button handler that receives the chosen
 * DrivingInstituteInfoSummaryModel.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: (DrivingInstituteInfoSummaryModel) -> Unit
}
