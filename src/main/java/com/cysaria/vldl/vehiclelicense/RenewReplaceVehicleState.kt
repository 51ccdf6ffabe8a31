/*
 * Holds the state of a step-based license service screen: step counters, tab lists, sheet and
 * loader visibility flags, error text, selections and fetched responses. Every field has a
 * default, so initialise yields a usable starting state. To change state, a caller invokes build
 * on an existing instance. That seeds a Builder with all current values, applies the caller's
 * block to the fields it names, and constructs a new state from the Builder's fields.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.common.LicenseServiceTabMethodType

/**
 * Most fields are var, but selectedVL is val, so a new vehicle license value can only come from a
 * Builder. The Builder copies references, not contents, so lists and response objects are shared
 * between the old state and the new one.
 */
class RenewReplaceVehicleState(
    var currentLicenceServiceStep: Int = 1,
    var licenseServiceNextStepString: Int = 0,

    var currentServiceStep: LicenseServiceStep = LicenseServiceStep.DeliveryMethod,
    var numberOfSteps: Int = 2,
    var tabItemsList: List<LicenseServiceTabMethodType> = listOf(),

    var isUserLoggedIn: Boolean = false,
    var currentLicenceServiceStepGuest: Int = 2,

    var defaultSelectedDeliveryMethod: LicenseServiceTabMethodType? = null,
    var guestTabItemsList: List<LicenseServiceTabMethodType> = listOf(),


    var loggedInDropDownList : List<Int> = listOf(),
    var selectedReplaceReason:String="",
    var kioskButtonEnabled:Boolean=false,
    var selectedReplaceReasonEnum:String="",
    var loader:Boolean = false,
    var errorMessage: String? = null,
    var showError:Boolean = false,

    val selectedVL: VehicleLicenseResponse? = null,
    var apiError:String? = null,

    var showViolationSheet:Boolean = false,
    var showOtpSheet:Boolean = false,
    var vldlBottomSheetType: BottomSheetType = BottomSheetType.Info,
    var showOtpVerificationSheet:Boolean = false,
    var currentLocale: String? = "en",
    var licenseServiceSpecifications: Pair<LicenceServiceType, LicenceServiceRole>? = null,
    var showVehicleDetails: Boolean = false,
    var invoiceSummary: InvoiceSummaryResponse? = null,
    var selectedDeliveryMethod: String? = null,
    var showDeliveryBottomSheet: Boolean = false,
    var licenseServiceTabMethodType: LicenseServiceTabMethodType? = null,
    var inspectionCenters: InspectionCenterResponse? = null,
    var appointmentReference: String? = null,
    var selectedAppointmentId: Int? = null,



) {
  companion object {
    /**
     * Same as calling the constructor with no arguments: current step 1, guest step 2, two steps,
     * empty lists, Info sheet type, locale "en", and null or false elsewhere.
     */
    fun initialise() = RenewReplaceVehicleState()
  }

  // Leaves this instance untouched and returns a new one in which only the fields assigned in the
  // block differ. For example, state.build { loader = true } gives a state equal to the old one
  // except that loader is true.
  fun build(block: Builder.() -> Unit) =
      Builder(this).apply(block).build()

  // Snapshots every field of the given state when it is constructed. Changes made to that state
  // afterwards are not seen by this Builder.
  class Builder(state: RenewReplaceVehicleState) {
    var currentLicenceServiceStep: Int = state.currentLicenceServiceStep
    var licenseServiceNextStepString: Int = state.licenseServiceNextStepString


    var currentServiceStep: LicenseServiceStep = state.currentServiceStep
    var numberOfSteps: Int = state.numberOfSteps
    // The type is inferred from the state property, so this is the same read-only list reference,
    // not a copy.
    var tabItemsList = state.tabItemsList

    var isUserLoggedIn = state.isUserLoggedIn
    // Starts from the source state's own value, whose constructor default of 2 differs from the
    // default of 1 for the non-guest step.
    var currentLicenceServiceStepGuest = state.currentLicenceServiceStepGuest

    var defaultSelectedDeliveryMethod: LicenseServiceTabMethodType? =
        state.defaultSelectedDeliveryMethod
    var guestTabItemsList: List<LicenseServiceTabMethodType> = state.guestTabItemsList
    var loggedInDropDownList: List<Int> = state.loggedInDropDownList
    var selectedReplaceReason:String=state.selectedReplaceReason
    var kioskButtonEnabled:Boolean=state.kioskButtonEnabled
    var selectedReplaceReasonEnum: String = state.selectedReplaceReasonEnum
    var loader:Boolean = state.loader
    var errorMessage: String? = state.errorMessage
    var showError: Boolean = state.showError

    // Declared var here even though the state property is val, which lets the block replace the
    // selected license.
    var selectedVL:VehicleLicenseResponse? = state.selectedVL
    var apiError: String? = state.apiError

    var showViolationSheet: Boolean = state.showViolationSheet
    var showOtpSheet: Boolean = state.showOtpSheet
    var vldlBottomSheetType: BottomSheetType = state.vldlBottomSheetType
    var showOtpVerificationSheet:Boolean = state.showOtpVerificationSheet
    var currentLocale: String? = state.currentLocale
    // Inferred as a nullable Pair of service type and role. It stays null until a block assigns
    // it.
    var licenseServiceSpecifications = state.licenseServiceSpecifications
    var showVehicleDetails = state.showVehicleDetails
    var invoiceSummary = state.invoiceSummary
    var selectedDeliveryMethod = state.selectedDeliveryMethod
    var showDeliveryBottomSheet = state.showDeliveryBottomSheet
    var licenseServiceTabMethodType = state.licenseServiceTabMethodType
    var inspectionCenters = state.inspectionCenters
    var appointmentReference = state.appointmentReference
    var selectedAppointmentId = state.selectedAppointmentId



    // Passes every Builder field back to the constructor by name. When adding a state property,
    // also add a matching Builder field and an argument here. Otherwise each build silently resets
    // the new property to its constructor default.
    fun build() = RenewReplaceVehicleState(
        currentLicenceServiceStep = currentLicenceServiceStep,
        licenseServiceNextStepString =licenseServiceNextStepString,

        currentServiceStep = currentServiceStep,
        numberOfSteps = numberOfSteps,
        tabItemsList = tabItemsList,
        isUserLoggedIn = isUserLoggedIn,
        currentLicenceServiceStepGuest = currentLicenceServiceStepGuest,

        defaultSelectedDeliveryMethod = defaultSelectedDeliveryMethod,
        guestTabItemsList = guestTabItemsList,
        loggedInDropDownList = loggedInDropDownList,
        selectedReplaceReason = selectedReplaceReason,
        kioskButtonEnabled = kioskButtonEnabled,
        selectedReplaceReasonEnum = selectedReplaceReasonEnum,
        loader = loader,
        errorMessage = errorMessage,
        showError = showError,
        selectedVL =selectedVL,
        apiError = apiError,
        showViolationSheet = showViolationSheet,
        showOtpSheet = showOtpSheet,
        vldlBottomSheetType = vldlBottomSheetType,
        showOtpVerificationSheet = showOtpVerificationSheet,
        currentLocale = currentLocale,
        licenseServiceSpecifications = licenseServiceSpecifications,
        showVehicleDetails = showVehicleDetails,
        invoiceSummary = invoiceSummary,
        selectedDeliveryMethod = selectedDeliveryMethod,
        showDeliveryBottomSheet = showDeliveryBottomSheet,
        licenseServiceTabMethodType = licenseServiceTabMethodType,
        inspectionCenters = inspectionCenters,
        appointmentReference = appointmentReference,
        selectedAppointmentId = selectedAppointmentId,
    )
  }
}
