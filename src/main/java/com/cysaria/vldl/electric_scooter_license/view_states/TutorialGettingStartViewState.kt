/*
 * Loading and error state for a getting-started screen.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

/**
 * The error-sheet flag starts null, not false.
 */
data class TutorialGettingStartViewState(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null
)
