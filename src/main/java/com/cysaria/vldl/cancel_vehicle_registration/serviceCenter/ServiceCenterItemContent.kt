/*
 * Holds the inputs that DriverDetailsView needs, so that a lazy list item can render that view
 * through an extension invoke. The next-button callback, screen extra and view state are passed
 * through unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

/**
 * Keeps no state of its own, and each invoke calls DriverDetailsView with the three values fixed
 * at construction.
 */
internal class ServiceCenterItemContent(
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val viewState: ServiceCenterCancelRegistrationState,
) {
    /**
     * Called inside a lazy list item, as with(ServiceCenterItemContent(...)) { invoke() }.
     */
    @Composable
    operator fun LazyItemScope.invoke() =
        DriverDetailsView(
            onClickNextButton,
            extra,
            viewState = viewState
        )
}
