package com.cysaria.vldl.common.courier

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.manager.DeliveryManager

/**
 * The courier step of the renew/replace licence flows (route "courierDestination/{totalSteps}/{currentStep}"):
 * the user picks a shipping method, the delivery place, contact details and an address, accepts
 * the terms, and Continue sends the Aramex delivery for the current role; the view model then
 * creates the invoice and moves on to the payment summary.
 */
@Composable
fun CourierDeliveryMethodScreen(
    viewModel: CourierViewModel,
    navController: NavController,
    currentStep: Int,
    totalSteps: Int
) {
    val state = viewModel.uiState.collectAsState()
    val scrollState = rememberLazyListState()
    // Loads the delivery types once per entry; the first available type is preselected by the
    // view model.
    LaunchedEffect(viewModel) {
        viewModel.initNavController(navController)
        viewModel.getDeliveryTypes()
    }
    CommonScreen(
        screenTitle = stringResource(R.string.deliver_by_courier),
        onClickBackButton = NavigateBackAction(navController),
        showLoader = state.value.apiLoader || state.value.deliveryTypesLoader || state.value.fieldsLoader,
        isShowErrorBottomSheet = state.value.isRemoteErrorSheetVisible == true ||
            state.value.isFieldsUpdateErrorSheetVisible == true,
        onResetIsShowErrorBottomSheet = viewModel::resetRemoteErrorState,
        listErrorMessage = state.value.apiError?.takeIf { it.isNotEmpty() }?.let { listOf(it) }
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            LazyColumn(state = scrollState, modifier = Modifier.weight(1f)) {
                item(content = CourierDeliveryMethodProgressItem(totalSteps, currentStep))
                item(content = CourierDeliveryShippingItem(state.value, viewModel, scrollState, navController))
            }
            Button(
                onClick = {
                    viewModel.handleProcessAction(LicenseServiceTabMethodType.Courier, DeliveryManager.instance.role)
                },
                enabled = state.value.continueEnabled && !state.value.apiLoader,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .testTag("courierContinue")
            ) {
                Text(stringResource(R.string.common_proceed))
            }
        }
    }
}

/**
 * Leaves the courier step for the screen that opened it.
 */
internal fun navigateBack(navController: NavController) {
    navController.popBackStack()
}
