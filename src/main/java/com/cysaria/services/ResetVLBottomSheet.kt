package com.cysaria.services

/**
 * A function that resets the bottom sheet related to vehicle violations.
 *
 * This function is responsible for clearing any error messages, hiding the violation
 * bottom sheet, and ensuring that the UI state is ready for the next interaction.
 */
internal object ResetVLBottomSheet : (ServiceState.Builder) -> Unit {
    /**
     * Invokes the reset action on the bottom sheet.
     *
     * @param build the builder to update the state.
     */
    override fun invoke(build: ServiceState.Builder) {
        // Only the vehicle violation sheet and errors are cleared; other sheets keep their
        // visibility.
        build.showVehicleViolationSheet = false // Hide the vehicle violation sheet
        build.errorApi = null // Clear any error messages
        build.errorApiTitle = null // Clear error titles
    }
}
