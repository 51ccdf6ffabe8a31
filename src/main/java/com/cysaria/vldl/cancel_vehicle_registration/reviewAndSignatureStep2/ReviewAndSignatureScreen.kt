package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

// Screen entry point: resolves the view model, collects its state and renders
// the screen content together with the loader overlay.
@Composable
fun ReviewAndSignatureScreenView(
    vm: ReviewAndSignatureScreenVM = hiltViewModel(),
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController,
) {
    // Recomposes on every state emission, so the content and the loader read the same snapshot.
    val uiState = vm.uiState.collectAsState()
    ReviewAndSignatureScreenView(navController, onClickNextButton, extra,vm,uiState.value)
    // Emitted after the content so the loader sits above it; semi-transparent.
    AppLoaderLayout(
        isSemiTransparent = true,
        isVisible = uiState.value.loader
    )
}
