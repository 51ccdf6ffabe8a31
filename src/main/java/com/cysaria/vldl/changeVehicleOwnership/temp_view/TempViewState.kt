/*
 * Immutable snapshot of the lookup screen, replaced through copy by TempViewModel on each change.
 */
package com.cysaria.vldl.changeVehicleOwnership.temp_view

data class TempViewState(
    val loader: Boolean = false,
    var errorMsg : String = "",
    var activePhaseText: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null

    ) {

    }
