/*
 * Turns a driving school sort option into its localized label text.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolSortByEnum

/**
 * Callable only during composition, since stringResource reads the current resources.
 */
internal val FilterBoxSortLabel: @Composable (DrivingSchoolSortByEnum) -> String = { sortBy ->
  stringResource(sortBy.titleRedId)
}
