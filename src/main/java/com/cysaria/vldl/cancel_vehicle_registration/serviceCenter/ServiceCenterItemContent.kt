package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

/**
 * Renders DriverDetailsView as a lazy list item, passing the click handler, extra and current view
 * state through unchanged.
 */
private class ServiceCenterItemContent(
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val viewState: ServiceCenterCancelRegistrationState,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * Composable invoke on LazyItemScope lets this object be passed directly as an item content
     * lambda.
     */
    @Composable
    override fun LazyItemScope.invoke() =
        DriverDetailsView(
            onClickNextButton,
            extra,
            viewState = viewState
        )
}
