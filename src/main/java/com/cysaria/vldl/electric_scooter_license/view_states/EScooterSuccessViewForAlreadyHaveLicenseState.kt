package com.cysaria.vldl.electric_scooter_license.view_states

import com.cysaria.common.dao.vldl.eScooter.PermitDetails

/**
 * permitInfoSuccess is null by default, so readers must handle its absence.
 * isRemoteErrorSheetVisible also starts null, not false.
 */
data class EScooterSuccessViewForAlreadyHaveLicenseState(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    val permitInfoSuccess: PermitDetails? = null
)
