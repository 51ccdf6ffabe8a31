package com.cysaria.services

/**
 * A function that resets various UI elements associated with bottom sheets.
 *
 * This function is responsible for clearing error messages, hiding bottom sheets,
 * and resetting eligibility flags related to different bottom sheet contexts.
 */
internal object ResetBottomSheet : (ServiceState.Builder) -> Unit {
    /**
     * Invokes the reset action on the provided builder.
     *
     * @param build The builder representing the current UI state.
     */
    override fun invoke(build: ServiceState.Builder) {
        // Every sheet and error used by these services is cleared so no earlier sheet reopens on
        // the next interaction.
        build.showViolationSheet = false // Hide the violation bottom sheet
        build.errorApi = null // Clear any error messages
        build.errorApiTitle = null // Clear any error titles
        build.showVehicleViolationSheet = false // Hide the vehicle violation bottom sheet
        // Both signature eligibility flags are reset so eligibility is checked again next time.
        build.isUaePassSignatureEligible = false // Reset UAE Pass signature eligibility
        build.uaePassSingEligibleSheet = false // Reset UAE Pass sign eligible sheet
        build.uaeSignSheetType = false // Reset UAE Sign sheet type
        // The vehicle violation sheet is cleared twice; the second write has no further effect.
        build.showVehicleViolationSheet = false // Hide the vehicle violation bottom sheet
        build.renewVehicleBottomSheet = false // Hide the renewal bottom sheet
        build.showCancelJourneyRenewVLBottomSheet = false // Hide the cancel journey bottom sheet
    }
}
