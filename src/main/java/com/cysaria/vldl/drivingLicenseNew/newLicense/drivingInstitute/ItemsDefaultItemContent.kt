package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteResponse

// Renders the list entry at the given index as a driving institute item.
class ItemsDefaultItemContent(
  private val items: List<Any?>,
  private val onBranchClicked: Function1<DrivingInstituteResponse, Unit>,
) {
  /**
   * Every entry must be a DrivingInstituteResponse, since any other element, null included, makes
   * the cast throw.
   */
  val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
    val institute = items[index] as DrivingInstituteResponse
    DrivingInstituteItem(institute, onBranchClicked)
  }
}
