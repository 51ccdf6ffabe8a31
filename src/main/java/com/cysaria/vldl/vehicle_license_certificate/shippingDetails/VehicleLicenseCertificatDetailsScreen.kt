/*
 * Renders the shipping-details step of the vehicle license certificate flow, where the user types
 * a shipping agent and then continues or goes back. The public entry point collects the view
 * model's state flow and passes plain values and callbacks down to private composables, so those
 * layers never touch the view model. Each keystroke goes to the view model's shipping-agent
 * handler, and the next state it emits redraws the field and the Continue button. Errors, retry
 * and the loader are handed to the shared certificate screen shell.
 */
package com.cysaria.vldl.vehicle_license_certificate.shippingDetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen

@Composable
fun VehicleLicenseCertificateShippingDetailsDetailsScreen(
    screenTitle: String?,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    viewModel: VehicleLicenseCertificateShippingDetailsViewModel
) {
    // Collecting here recomposes the whole subtree on every new state the view model emits.
    val uiState by viewModel.uiState.collectAsState()

    VehicleDriverShippingDetailsScreenContent(
        uiState = uiState,
        screenTitle = screenTitle,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        onShippingAgentUpdated = viewModel::onShippingAgentUpdated
    )
}

@Composable
private fun VehicleDriverShippingDetailsScreenContent(
    uiState: VehicleLicenseCertificateShippingDetailsUiState,
    screenTitle: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onShippingAgentUpdated: (String) -> Unit
) {
    // The State object stays the same across recompositions, so the remembered retry lambda below
    // is built once but still reads the latest onRetry. When onRetry is null, the safe call makes
    // a retry tap do nothing.
    val onRetryAction = rememberUpdatedState(newValue = uiState.onRetry)

    VehicleLicenseCertificateCommonScreen(
        screenTitle = screenTitle ?: stringResource(R.string.vl_certificates_screen_header_title),
        stepTitle = stringResource(R.string.vl_shipping_detail_step_title),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onRetryButtonClicked = remember(onRetryAction) { { onRetryAction.value?.invoke() } },
        errorEntity = uiState.errorEntity,
        showLoader = uiState.isLoading,
        toolbar = Color.White, // Solid White for Shipping Step
        content = {
            VehicleShippingDetailsContentScreen(
                uiState = uiState,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                onShippingAgentUpdated = onShippingAgentUpdated
            )
        }
    )
}

/**
 * Only forwards its arguments to the section layout.
 */
@Composable
private fun VehicleShippingDetailsContentScreen(
    uiState: VehicleLicenseCertificateShippingDetailsUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onShippingAgentUpdated: (String) -> Unit
) {
    VehicleShippingDetailsSectionLayout(
        uiState = uiState,
        onClickNextButton = onClickNextButton,
        onClickBackButton = onClickBackButton,
        onShippingAgentUpdated = onShippingAgentUpdated
    )
}

@Composable
private fun VehicleShippingDetailsSectionLayout(
    uiState: VehicleLicenseCertificateShippingDetailsUiState,
    onClickNextButton: () -> Unit,
    onClickBackButton: () -> Unit,
    onShippingAgentUpdated: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Weight 1f gives this scrolling area all the height the bottom buttons leave over, so the
        // buttons stay pinned below the form while a long form scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // A null agent is shown as an empty field. The change lambda is rebuilt only when the
            // callback passed in compares unequal to the previous one.
            GenericTextInputLayout(
                modifier = Modifier.padding(top = 15.dp),
                value = uiState.shippingAgent.orEmpty(),
                title = stringResource(R.string.vl_title_using_freight_required),
                placeholderValue = stringResource(R.string.vl_shipping_agent_placeholder),
                onValueChange = remember(onShippingAgentUpdated) { { onShippingAgentUpdated(it) } }
            )

            InfoComponent(
                infoId = R.string.vl_shipping_info_sheet_text,
                rowVerticalAlignment = Alignment.Top,
                boxModifier = Modifier.padding(top = 15.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Continue is enabled only for a non-empty agent: null and "" disable it, but " " enables
        // it because the text is not trimmed. The loading flag does not affect Continue.
        val enableButton = !uiState.shippingAgent.isNullOrEmpty()
        // Back is disabled while the state is loading, but Continue still follows only the agent
        // text.
        BottomActionsHorizontalWithContinueAndBack(
            isPositiveButtonEnabled = enableButton,
            isNegativeButtonEnabled = !uiState.isLoading,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

/**
 * Uses a default-constructed state, so the preview shows the layout with whatever field values
 * that constructor sets.
 */
@Preview(showBackground = true)
@Composable
private fun VehicleDetailsScreen_Preview() {
    VehicleDriverShippingDetailsScreenContent(
        uiState = VehicleLicenseCertificateShippingDetailsUiState(),
        screenTitle = stringResource(R.string.vl_certificates_screen_header_title),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {},
        onShippingAgentUpdated = {}
    )
}
