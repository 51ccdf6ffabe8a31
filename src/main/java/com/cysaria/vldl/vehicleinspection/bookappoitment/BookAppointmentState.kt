/*
 * Holds one snapshot of the screen state for an appointment booking flow that steps through
 * vehicle, service type, inspection center (as a list or map), day and time, plus a shorter
 * reschedule flow and verification sheets. Updates follow a copy-then-modify pattern. build is
 * called on the current state. It seeds a Builder with every current value and runs a lambda that
 * overwrites only the fields it names. It then returns a fresh state, which the caller swaps in
 * for the old one. Collections and nested objects are carried across by reference, not duplicated.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.Feature
import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.dao.vldl.InspectionCenter
import com.cysaria.common.dao.vldl.InspectionServiceResponse
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.SelectedCenterAddress
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import com.cysaria.vldl.utils.RescheduleAppointmentStep

/**
 * The constructor defaults form the starting state: step 1 of 4 on the ChooseVehicle step, empty
 * lists and selections, the center list shown rather than the map, coordinates at 0.0/0.0 and
 * vehicleNumber "1". Nothing here checks currentStep against totalSteps or keeps the typed lists
 * and their String counterparts (serviceTypeList and serviceTypeListString, availableTime and
 * availableTimeString, allowedVehiclesType and allowedVehiclesTypeString) the same length. A
 * caller that replaces one list of a pair should replace the other too. This is not a data class,
 * so equals compares references. Each build() result therefore differs from the state it came
 * from, even when no field changed.
 */
class BookAppointmentState(
    val loader: Boolean = false,
    val totalSteps: Int = 4,
    val currentInspectionServiceStep: BookInspectionAppointmentStep = BookInspectionAppointmentStep.ChooseVehicle,
    val currentStep: Int = 1,
    @StringRes val inspectionServiceNextStepString: Int = R.string.book_inspection_step_service_type,
    val disabledBackgroundColor: Color = color_A7A9A9,
    val disabledContentColor: Color = color_white,
    val chooseVehicleBtn: Boolean = false,
    val serviceTypeList: List<InspectionServiceResponse> = arrayListOf(),
    val serviceTypeSelected: String = "",
    val searchValue: String = "",
    val isCenterListView: Boolean = true,
    val currentLongitude: Double = 0.0,
    val currentLatitude: Double = 0.0,
    val showMapAfter: Boolean? = false,
    val selectedCenterAddress: SelectedCenterAddress = SelectedCenterAddress(),
    val isMapMoving: Boolean = false,
    val listVehicle: List<VehicleDetails> = emptyList(),
    val errorMessage: String? = "",
    val isCheckedVehicle: Boolean = false,
    val vehicleClassList: List<String> = emptyList(),
    val serviceTypeListString: List<String> = arrayListOf(),
    val selectedService: InspectionServiceResponse = InspectionServiceResponse(),
    val continueInspectionTypeBtn: Boolean = false,
    val listInsepctionCenters: List<InspectionCenter> = emptyList(),
    val listChassisSelectedVehicles: List<String> = emptyList(),
    val selectedCenter: InspectionCenter = InspectionCenter(0, "", "", null, ""),
    val availableDays: List<String> = emptyList(),
    val availableTime: List<TimeResponse> = emptyList(),
    val availableTimeString: List<String> = emptyList(),
    val selectedDay: String = "",
    val selectedTime: String = "",
    val allowedVehiclesType: List<AllowedVehiclesType> = emptyList(),
    val allowedVehiclesTypeString: List<String> = emptyList(),
    val selectedVehicleType: String = "",
    val vehicleNumber: String = "1",
    val vehicleNumberBorder: Color = gray_color_50,
    val isRemovePreviousPolygons: Boolean = false,
    var polygonArray: List<Feature> = listOf(),
    var showDetailsCenter: Boolean = false,
    var isGuestDubaiSelected: Boolean = true,
    var isOtherEmirateOptionSelected: Boolean = false,
    var openVerifyWith: Boolean = false,
    var showOtpSheet: Boolean = false,
    var showOtpVerificationSheet: Boolean = false,
    var verifyTypeSelected: String = "",
    var continueDateTimeScreen: Boolean = false,
    var language: String = "en",
    var currentRescheduleServiceStep: RescheduleAppointmentStep = RescheduleAppointmentStep.DateTime,
    val totalRescheduleSteps: Int = 2,
    @StringRes val rescheduleNextStepString: Int = R.string.book_inspection_step_summary,
    var isHuaweiMapMove: Boolean = false,
) {
    // Seeds a Builder from this instance and runs block with the Builder as receiver, then builds
    // a new state; this instance is left as it was. For example, state.build { loader = true;
    // currentStep = 2 } returns a state equal in every other field to state. Its lists are the
    // same list objects, not copies.
    fun build(block: Builder.() -> Unit): BookAppointmentState = Builder(this).apply(block).build()

    // Mirrors the constructor with one mutable field per property, each initialized from the given
    // state. A property added to BookAppointmentState needs a matching field here and an argument
    // in build(). Without them, build() would leave the new property at its constructor default,
    // so every update would silently reset it.
    class Builder(state: BookAppointmentState) {
        var loader: Boolean = state.loader
        var totalSteps: Int = state.totalSteps
        var currentInspectionServiceStep: BookInspectionAppointmentStep = state.currentInspectionServiceStep
        var currentStep: Int = state.currentStep
        // A plain Int here; the @StringRes lint check applies only at the constructor parameter,
        // so values set in a builder block are not checked as string resources.
        var inspectionServiceNextStepString: Int = state.inspectionServiceNextStepString
        var disabledBackgroundColor: Color = state.disabledBackgroundColor
        var disabledContentColor: Color = state.disabledContentColor
        var chooseVehicleBtn: Boolean = state.chooseVehicleBtn
        var serviceTypeList: List<InspectionServiceResponse> = state.serviceTypeList
        var serviceTypeSelected: String = state.serviceTypeSelected
        var searchValue: String = state.searchValue
        var isCenterListView: Boolean = state.isCenterListView
        // Latitude comes before longitude here, the reverse of the constructor; build() passes
        // them by name, so the order of declaration has no effect.
        var currentLatitude: Double = state.currentLatitude
        var currentLongitude: Double = state.currentLongitude
        // Nullable Boolean, so a builder block can set it to true, false or null, and readers of
        // the state must handle all three.
        var showMapAfter: Boolean? = state.showMapAfter
        var selectedCenterAddress: SelectedCenterAddress = state.selectedCenterAddress
        var isMapMoving: Boolean = state.isMapMoving
        var listVehicle: List<VehicleDetails> = state.listVehicle
        var errorMessage: String? = state.errorMessage
        var isCheckedVehicle: Boolean = state.isCheckedVehicle
        var vehicleClassList: List<String> = state.vehicleClassList
        var serviceTypeListString: List<String> = state.serviceTypeListString
        var selectedService: InspectionServiceResponse = state.selectedService
        var continueInspectionTypeBtn: Boolean = state.continueInspectionTypeBtn
        var listInsepctionCenters: List<InspectionCenter> = state.listInsepctionCenters
        var listChassisSelectedVehicles: List<String> = state.listChassisSelectedVehicles
        var selectedCenter: InspectionCenter = state.selectedCenter
        var availableDays: List<String> = state.availableDays
        var availableTime: List<TimeResponse> = state.availableTime
        var availableTimeString: List<String> = state.availableTimeString
        var selectedDay: String = state.selectedDay
        var selectedTime: String = state.selectedTime
        var allowedVehiclesType: List<AllowedVehiclesType> = state.allowedVehiclesType
        var allowedVehiclesTypeString: List<String> = state.allowedVehiclesTypeString
        var selectedVehicleType: String = state.selectedVehicleType
        var vehicleNumber: String = state.vehicleNumber
        var vehicleNumberBorder: Color = state.vehicleNumberBorder
        var isRemovePreviousPolygons: Boolean = state.isRemovePreviousPolygons
        // Unlike polygonArray's var on the state, assigning here only affects the state that
        // build() returns.
        var polygonArray: List<Feature> = state.polygonArray
        var showDetailsCenter: Boolean = state.showDetailsCenter
        var isGuestDubaiSelected: Boolean = state.isGuestDubaiSelected
        var isOtherEmirateOptionSelected: Boolean = state.isOtherEmirateOptionSelected
        var openVerifyWith: Boolean = state.openVerifyWith
        var showOtpSheet: Boolean = state.showOtpSheet
        var showOtpVerificationSheet: Boolean = state.showOtpVerificationSheet
        var verifyTypeSelected: String = state.verifyTypeSelected
        var continueDateTimeScreen: Boolean = state.continueDateTimeScreen
        var language: String = state.language
        // Copied like every other field, so a reschedule step set earlier survives updates made
        // during the booking flow unless a block overwrites it.
        var currentRescheduleServiceStep: RescheduleAppointmentStep =
            state.currentRescheduleServiceStep
        var totalRescheduleSteps: Int = state.totalRescheduleSteps
        var rescheduleNextStepString: Int = state.rescheduleNextStepString
        var isHuaweiMapMove: Boolean = state.isHuaweiMapMove

        // Passes every builder field to the constructor as a named argument, so the order of
        // arguments does not matter. A field left out would be replaced by its constructor default
        // rather than carried over.
        fun build(): BookAppointmentState {
            return BookAppointmentState(
                loader = loader,
                totalSteps = totalSteps,
                currentInspectionServiceStep = currentInspectionServiceStep,
                currentStep = currentStep,
                inspectionServiceNextStepString = inspectionServiceNextStepString,
                disabledBackgroundColor = disabledBackgroundColor,
                disabledContentColor = disabledContentColor,
                chooseVehicleBtn = chooseVehicleBtn,
                serviceTypeList = serviceTypeList,
                serviceTypeSelected = serviceTypeSelected,
                searchValue = searchValue,
                isCenterListView = isCenterListView,
                currentLatitude = currentLatitude,
                currentLongitude = currentLongitude,
                showMapAfter = showMapAfter,
                selectedCenterAddress = selectedCenterAddress,
                isMapMoving = isMapMoving,
                listVehicle = listVehicle,
                errorMessage = errorMessage,
                isCheckedVehicle = isCheckedVehicle,
                vehicleClassList = vehicleClassList,
                serviceTypeListString = serviceTypeListString,
                selectedService = selectedService,
                continueInspectionTypeBtn = continueInspectionTypeBtn,
                listInsepctionCenters = listInsepctionCenters,
                listChassisSelectedVehicles = listChassisSelectedVehicles,
                selectedCenter = selectedCenter,
                availableDays = availableDays,
                availableTime = availableTime,
                availableTimeString = availableTimeString,
                selectedDay = selectedDay,
                selectedTime = selectedTime,
                allowedVehiclesType = allowedVehiclesType,
                allowedVehiclesTypeString = allowedVehiclesTypeString,
                selectedVehicleType = selectedVehicleType,
                vehicleNumber = vehicleNumber,
                vehicleNumberBorder = vehicleNumberBorder,
                isRemovePreviousPolygons = isRemovePreviousPolygons,
                polygonArray = polygonArray,
                showDetailsCenter = showDetailsCenter,
                isGuestDubaiSelected = isGuestDubaiSelected,
                isOtherEmirateOptionSelected = isOtherEmirateOptionSelected,
                openVerifyWith = openVerifyWith,
                showOtpSheet = showOtpSheet,
                showOtpVerificationSheet = showOtpVerificationSheet,
                verifyTypeSelected = verifyTypeSelected,
                continueDateTimeScreen = continueDateTimeScreen,
                language = language,
                currentRescheduleServiceStep = currentRescheduleServiceStep,
                totalRescheduleSteps = totalRescheduleSteps,
                rescheduleNextStepString = rescheduleNextStepString,
                isHuaweiMapMove = isHuaweiMapMove,
            )
        }
    }
}
