/*
 * Adds this step's actions to the common screen callbacks: the next button, loading countries and
 * RTA categories, loading global categories after a state check, and reporting whether a foreign
 * license is available.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks: CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
    val callGetCountriesListFromApi: () -> Unit
    val callGetMatchingRtaDriverLicenseCategoriesFromApi: () -> Unit
    val callCheckStatesThenGetGlobalDriverLicenseCategoriesFromApi: () -> Unit
    val isForeignLicenseAvailable: (Boolean) -> Unit
}
