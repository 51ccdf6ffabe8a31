/*
 * Passes every common event raised from a bottom sheet to the view model's
 * handleCommonEventListener, without filtering and without keeping any state.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import com.cysaria.common.events.CommonEvent
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel

internal class BottomSheetCommonEventHandler(
    private val viewModel: InternationalDrivingLicenseViewModel,
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
