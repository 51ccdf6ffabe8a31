/*
 * Builds the delivery-method step of vehicle registration as a Compose screen driven by
 * DeliveryMethodVM. The screen reads two state flows from the view model: one for the loading,
 * selection and proceed state, and one for the error sheet. It hands the NavController and
 * registration extra to the view model once. It then lists every DeliveryType as a radio option
 * and forwards the selection and proceed taps back to the view model.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.vldl.vehicleregistration.utils.DeliveryType

@Composable
fun DeliveryMethodScreen(
    viewModel: DeliveryMethodVM,
    navController: NavController,
    onBackButtonClicked: () -> Unit,
    vehicleRegistrationExtra: VehicleRegistrationExtra
) {
    // Holds the loading flag, the selected method and whether proceed is enabled; MethodItem
    // collects the same flow.
    val uiState by viewModel.uiDeliveryMethodState.collectAsState()
    // Supplies the error bottom sheet's visibility and its message.
    val uivStata by viewModel.uiState.collectAsState()

    // Kept by remember, so the flag survives recomposition but resets if the screen leaves
    // composition.
    var isInitialized by remember { mutableStateOf(false) }

    // Once the flag is true the effect restarts on the key change but skips the body, so
    // setController runs once per composition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController, vehicleRegistrationExtra)
            isInitialized = true
        }
    }
    // Dismissing clears the error entity and hides the sheet through updateErrorState(null,
    // false).
    GeneralErrorBottomSheet(
        title = stringResource(id = com.cysaria.vldl.R.string.vr_title),
        showError = uivStata.isShowErrorBottomSheet,
        errorEntity = uivStata.errorEntity?.errorMessage,
        onDismiss = {
            viewModel.updateErrorState(null,false)
        }
    )
    CustomLoaderComponent(showLoader = uiState.isLoading) {
        // The weights give the list 85% of the height and the buttons 15%, which keeps the button
        // row on screen.
        Column {
            Column(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .weight(0.85f)
            ) {
                LazyColumn(
                    modifier = Modifier.padding(top = 16.dp),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Options are indexed into DeliveryType.entries, so they appear in enum
                    // declaration order.
                    items(DeliveryType.entries.size) {
                        MethodItem(
                            DeliveryType.entries.toTypedArray()[it],
                            { viewModel.onMethodSelected(DeliveryType.entries.toTypedArray()[it]) },
                            viewModel
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp,bottom = 24.dp)
                    .weight(0.15f)
            ) {
                ActionButtonsRow(
                    { onBackButtonClicked() },
                    stringResource(R.string.common_back),
                    false,
                    uiState.proceedEnabled,
                    stringResource(R.string.common_proceed)
                ) {
                    // Stops a second selectDeliveryMethod call while a request is still loading,
                    // even if proceed is enabled.
                    if (!uiState.isLoading) {
                        viewModel.selectDeliveryMethod(vehicleRegistrationExtra = vehicleRegistrationExtra)
                    }
                }
            }
        }
    }
}

@Composable
internal fun MethodItem(type: DeliveryType, onClick: () -> Unit, viewModel: DeliveryMethodVM) {
    val uiState by viewModel.uiDeliveryMethodState.collectAsState()
    // An option shows as selected when its code matches selectedMethod in the view model state.
    RadioButtonBoxWithTextAndDescription(
        isSelected = type.code == uiState.selectedMethod,
        onSelected = { onClick() },
        title = stringResource(type.title), // String resource ID
        description = stringResource(type.subtitle) // String resource ID
    )
}
