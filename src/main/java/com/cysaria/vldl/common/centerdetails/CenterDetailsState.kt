/*
 * Immutable snapshot of the center details screen: loading flag, permission-sheet visibility,
 * coordinates, appointment and language. To change it, build seeds a Builder with this instance's
 * values, applies the caller's block, and returns a new state, leaving the original untouched.
 */
package com.cysaria.vldl.common.centerdetails

import com.cysaria.common.dao.vldl.Appointment

/**
 * Plain class, not a data class, so it has no copy or structural equals; build takes the place of
 * copy.
 */
class CenterDetailsState(
    val loader: Boolean = false,
    val isPermissionDenySheetVisible: Boolean = false,
    val currentLongitude: Double = 55.271108,
    val currentLatitude: Double = 25.204643,
    val appointment: Appointment? = null,
    val currentLanguage: String? = "en"
) {

    /**
     * Example: state.build { loader = true } returns a new state with loader true and every other
     * field copied from state.
     */
    fun build(block: Builder.() -> Unit) : CenterDetailsState {
        return Builder(this).apply(block).build()
    }

    class Builder(state: CenterDetailsState) {
        var loader = state.loader
        var isPermissionDenySheetVisible = state.isPermissionDenySheetVisible
        var currentLongitude = state.currentLongitude
        var currentLatitude = state.currentLatitude
        var appointment = state.appointment
        var currentLanguage = state.currentLanguage

        fun build() : CenterDetailsState = CenterDetailsState(
            loader = loader,
            isPermissionDenySheetVisible = isPermissionDenySheetVisible,
            currentLongitude = currentLongitude,
            currentLatitude = currentLatitude,
            appointment = appointment,
            currentLanguage = currentLanguage
        )

    }

}
