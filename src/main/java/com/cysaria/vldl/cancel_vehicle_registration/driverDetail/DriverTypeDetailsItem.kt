/*
 * Chooses the driver-detail form for a lazy list item from the selected driver type's id. MY_SELF
 * shows DriveMySelfView with only the country-code sheet. ANOTHER_PERSON shows
 * DriveSomeOneElseView with both the emirates and country-code sheets.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DriverTypeDetailsItem(
    private val viewState: DriverDetailForVehicleState,
    private val viewModel: DriverDetailForVehicleVM,
    private val onOpenCountryCodeSheet: () -> Unit,
    private val onOpenEmiratesSheet: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(viewState) {
            // There is no else branch, so a null type or any other id draws nothing.
            when {
                selectedDriverType?.id == "MY_SELF" ->
                    DriveMySelfView(
                        vm = viewModel,
                        viewState = this,
                        onOpenCountryCodeSheet = onOpenCountryCodeSheet
                    )

                selectedDriverType?.id == "ANOTHER_PERSON" ->
                    DriveSomeOneElseView(
                        vm = viewModel,
                        viewState = this,
                        onOpenEmiratesSheet = onOpenEmiratesSheet,
                        onOpenCountryCodeSheet = onOpenCountryCodeSheet,
                    )
            }

        }
    }
}
