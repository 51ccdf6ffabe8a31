/*
 * Holds the first screen's state: chosen answer, loader and remote error.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

data class EScooterLicenseInitialViewStates(
    var selectedAnswer: String? = null,
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
)
