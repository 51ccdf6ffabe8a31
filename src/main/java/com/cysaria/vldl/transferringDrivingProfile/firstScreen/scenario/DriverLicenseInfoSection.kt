/*
 * Private column-scoped composable that shows driver licence details by passing its model
 * unchanged to DriverLicenseInfoContent.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel

@Composable
private fun ColumnScope.DriverLicenseInfoSection(dataModel: DriverInfoModel) {
    DriverLicenseInfoContent(model = dataModel)
}
