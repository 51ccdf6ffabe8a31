package com.cysaria.services

/**
 * A function that resets the UI state of the builder,
 * preparing it for a new proceed action related to vehicle renewal.
 *
 * This resets loader visibility, error messages, and the renewal
 * bottom sheet display.
 */
internal object RenewVehicleProceedClickedReset : (ServiceState.Builder) -> Unit {
    /**
     * Invokes the reset action on the provided builder.
     *
     * @param build The builder representing the current UI state.
     */
    override fun invoke(build: ServiceState.Builder) {
        // The loader goes on while the proceed request runs, and old errors are cleared so they do
        // not show over the new result.
        build.loader = true // Show the loader
        build.errorApi = null // Clear any error messages
        build.errorApiTitle = null // Clear any error titles
        build.renewVehicleBottomSheet = false // Hide the bottom sheet
    }
}
