/*
 * Passes each common event from the screen to the view model's handleCommonEventListener; it
 * behaves the same as the bottom-sheet handler.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import com.cysaria.common.events.CommonEvent
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel

internal class ScreenCommonEventHandler(
    private val viewModel: InternationalDrivingLicenseViewModel,
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
