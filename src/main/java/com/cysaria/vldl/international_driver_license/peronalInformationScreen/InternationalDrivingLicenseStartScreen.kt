/*
 * Lays out a full-size scrolling list of three items: a fixed leading item, the
 * personal-information section, and a fixed trailing item. The view model, sheet-opening callback
 * and nullable auth are passed straight through to that section.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel

@Composable
fun InternationalDrivingLicenseStartScreen(
    openSheet: (InternationalDrivingBottomSheetScreen) -> Unit,
    viewModel: InternationalDrivingLicenseViewModel,
    auth: LicensingAuth?,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        item(content = ComposableSingletons.InternationalDrivingLicenseStartScreenKt.lambda1)

        item {
            // A null auth is forwarded unchanged as the guest licensing auth.
            InternationalDrivingLicensePersonalInformationScreen(
                model = viewModel,
                openSheet = openSheet,
                guestLicensingAuth = auth,
            )
        }

        item(content = ComposableSingletons.InternationalDrivingLicenseStartScreenKt.lambda2)
    }
}
