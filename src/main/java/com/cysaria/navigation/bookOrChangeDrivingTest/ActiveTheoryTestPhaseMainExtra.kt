/*
 * Holds a nullable LicensingAuth, passed as the extra to
 * ActiveTheoryTestPhaseMainScreenNavRoute.navigateTo.
 */
package com.cysaria.navigation.bookOrChangeDrivingTest

import com.cysaria.common.dao.vldl.LicensingAuth

data class ActiveTheoryTestPhaseMainExtra(
    val licenseAuth: LicensingAuth?
)
