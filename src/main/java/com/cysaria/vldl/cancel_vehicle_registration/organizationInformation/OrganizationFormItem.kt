/*
 * Builds a LazyItemScope item that renders OrganizationFormDetailView with the given view model,
 * state and sheet callback.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The arguments are captured when this is called, so a changed viewState needs a fresh lambda.
 */
private fun OrganizationFormItem(
    viewModel: OrganizationInformationFormVM,
    viewState: OrganizationInformationFormStates,
    onOpenCountryCodeSheet: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
            OrganizationFormDetailView(
                viewModel = viewModel,
                viewState = viewState,
                onOpenCountryCodeSheet = onOpenCountryCodeSheet,
            )
        }
