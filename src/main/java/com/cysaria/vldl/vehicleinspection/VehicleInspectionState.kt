/*
 * Holds the values a vehicle inspection screen reads (a loading flag, inspection and appointment
 * lists, sheet visibility flags, disabled colors, location and language) and produces changed
 * copies. Calling build seeds a Builder with every current value, runs the given block to
 * overwrite some of them, then constructs a fresh state from the Builder, so fields the block does
 * not touch carry over.
 */
package com.cysaria.vldl.vehicleinspection

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.dao.vldl.VehicleInspectionData
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc

class VehicleInspectionState(
    val loader: Boolean = false,
    val listVehicleInspection: MutableList<VehicleInspectionData> = mutableListOf(),
    val disabledBackgroundColor: Color = color_CACBCB,
    val disabledContentColor: Color = color_gray_fonc,
    val openActions: Boolean = false,
    val errorMessage: String? = "",
    val listAvailableAppointment: MutableList<Appointment> = mutableListOf(),
    val isLinkedTFN: Boolean = false,
    val showTFNBottomSheet: Boolean = false,
    val selectedAppointment: Appointment = Appointment(),
    val confirmCancelSheet: Boolean = false,
    val currentLatitude: Double? = 0.0,
    val currentLongitude: Double? = 0.0,
    val currentLanguage: String = "en"
) {
    /**
     * If this state's loader is false, build { loader = true } returns a new state that differs
     * only in loader, while this instance still reports false.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    /**
     * Each var starts from the given state, so a block only needs to assign the fields it changes.
     */
    class Builder(state: VehicleInspectionState) {

        var loader: Boolean = state.loader
        // The list reference is copied, not the list, so old and new states share one list object
        // unless the block assigns a different list.
        var listVehicleInspection: MutableList<VehicleInspectionData> = state.listVehicleInspection
        var disabledBackgroundColor: Color = state.disabledBackgroundColor
        // Builder names this disableContentColor, and build passes it on as disabledContentColor.
        var disableContentColor: Color = state.disabledContentColor
        var openActions: Boolean = state.openActions
        var errorMessage: String? = state.errorMessage
        var listAvailableAppointment: MutableList<Appointment> = state.listAvailableAppointment
        var isLinkedTFN: Boolean = state.isLinkedTFN
        var showTFNBottomSheet: Boolean = state.showTFNBottomSheet
        var selectedAppointment: Appointment = state.selectedAppointment
        var confirmCancelSheet: Boolean = state.confirmCancelSheet
        var currentLatitude: Double? = state.currentLatitude
        var currentLongitude: Double? = state.currentLongitude
        var currentLanguage: String = state.currentLanguage

        // Every Builder field is passed by name here, so a field added to the state also needs a
        // Builder var and an argument here, or it falls back to its constructor default.
        fun build() = VehicleInspectionState(
            loader = loader,
            listVehicleInspection = listVehicleInspection,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disableContentColor,
            openActions = openActions,
            listAvailableAppointment = listAvailableAppointment,
            isLinkedTFN = isLinkedTFN,
            showTFNBottomSheet = showTFNBottomSheet,
            selectedAppointment = selectedAppointment,
            errorMessage = errorMessage,
            confirmCancelSheet = confirmCancelSheet,
            currentLatitude = currentLatitude,
            currentLongitude = currentLongitude,
            currentLanguage = currentLanguage
        )
    }
}
