/*
 * Bundles the screen's loading flag, error text and nullable error-sheet visibility with the
 * permit response and card image URI, which both stay null until set.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import android.net.Uri
import com.cysaria.common.dao.vldl.eScooter.ScooterPermitResponse

data class EscooterLicenseSuccessScreenState(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    val permitInfo: ScooterPermitResponse? = null,
    val permitCardImage: Uri? = null
)
