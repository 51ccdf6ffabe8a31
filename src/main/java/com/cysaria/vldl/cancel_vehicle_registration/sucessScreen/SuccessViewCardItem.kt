/*
 * Adapts the success card into a lazy-list item: invoked within a LazyItemScope, it draws
 * SuccessViewCard with the stored extra and view model.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

private class SuccessViewCardItem(
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val viewModel: CancelRegistrationSuccessVM
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SuccessViewCard(extra, viewModel)
    }
}
