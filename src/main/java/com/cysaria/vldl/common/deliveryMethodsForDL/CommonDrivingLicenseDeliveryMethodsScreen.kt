/*
 * Shows a screen where the user picks one driving-licence delivery method and then confirms it.
 * The parent owns the selected method. The view model owns the loading state and the error sheet.
 * The top-level composable turns the Next tap into a view model request that depends on the chosen
 * method. ScreenContent keeps a local copy of the selection so the radio buttons and the Next
 * button react at once. Each option in the extra's list becomes a radio box. The box shows the
 * option's title and its composable description.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndContent
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum.COLLECT_FROM_KIOSKS
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum.DIGITAL_CARD

import kotlinx.coroutines.flow.Flow

/**
 * Entry point the host screen calls. The parent owns selectedDeliveryMethod and hears about
 * changes through onDeliveryMethodSelected. onClickNextButton is called only from the success
 * callbacks passed to the view model, never directly by this code.
 */
@Composable
fun CommonDrivingLicenseDeliveryMethodsScreen(
    extra: CommonDrivingLicenseDeliveryMethodsScreenExtra,
    selectedDeliveryMethod: CommonDrivingLicenseDeliveryMethodsEnum?,
    onDeliveryMethodSelected: (CommonDrivingLicenseDeliveryMethodsEnum) -> Unit,
    verifySelectedDeliveryMethodRequestFlow: (CommonDrivingLicenseDeliveryMethodsEnum) -> Flow<NetworkResult<*>>,
    onClickBackButton: () -> Unit,
    /* the parameter is filled just for case of `DELIVERY_BY_COURIER`, else it is null*/
    onClickNextButton: (courierTransactionRef: String?) -> Unit,
) {
    // The view model comes from hiltViewModel(), so it is scoped to the current navigation or
    // ViewModelStore owner, not to this call.
    val viewModel: CommonDrivingLicenseDeliveryMethodsViewModel = hiltViewModel()
    // Loading and error-sheet flags come from this state and are passed on to CommonScreen through
    // ScreenContent.
    val uiState by viewModel.uiState.collectAsState()

    // region SIDE EFFECT - START
    val dm = rememberUpdatedState(newValue = selectedDeliveryMethod)
    // endregion SIDE EFFECT - END

    // region NAVIGATION CALLS - START
    val onDismissErrorBottomSheet =
        remember(viewModel) { viewModel::resetIsShowErrorBottomSheet }

    // the `dm` is not expected to be null at this step
    val onVerifyOrNext: () -> Unit = remember(
        dm,
        viewModel,
        verifySelectedDeliveryMethodRequestFlow,
        extra,
        onClickNextButton
    ) {
        {
            // Reads the method through the updated-state holder. The remembered lambda is not
            // rebuilt when the selection changes, so this read is what gives it the latest value
            // instead of the one captured first.
            val currentDeliveryMethod = dm.value
            // Next is enabled only when a method is selected, so a null here means the lambda ran
            // outside that rule.
            if (currentDeliveryMethod == null) {
                Unit.debugNotAllowedAccess()
            } else {
                // Shared success callback for the methods that need no courier reference. It
                // passes null, matching the parameter's contract.
                val callOnRequestSucceed = {
                    onClickNextButton(null)
                }
                when (currentDeliveryMethod) {
                    DELIVERY_BY_COURIER -> {
                        // The courier path creates a delivery transaction from the extra's
                        // licensing auth, reference number and courier journey type. The string
                        // handed to onProceedNext is forwarded unchanged as courierTransactionRef.
                        viewModel.requestCreateDeliveryTransactionForCourier(
                            licensingAuth = extra.guestLicensingAuth,
                            journeyRefNo = extra.appReferenceNo,
                            courierJourneyType = extra.courierJourneyType,
                            onProceedNext = {
                                onClickNextButton(it)
                            }
                        )
                    }
                    DIGITAL_CARD, COLLECT_FROM_KIOSKS -> {
                        // For the other two methods the caller builds the request flow. Example:
                        // with COLLECT_FROM_KIOSKS selected, a Next tap calls
                        // verifySelectedDeliveryMethodRequestFlow(COLLECT_FROM_KIOSKS). That flow
                        // goes to the view model together with callOnRequestSucceed, so a success
                        // leads to onClickNextButton(null).
                        viewModel.callVerifySelectedDeliveryMethod(
                            verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow(
                                currentDeliveryMethod
                            ),
                            onProceedNext = callOnRequestSucceed
                        )
                    }
                }
            }
        }
    }
    // endregion NAVIGATION CALLS - END

    ScreenContent(
        extra = extra,
        state = uiState,
        onDismissErrorBottomSheet = onDismissErrorBottomSheet,
        selectedDeliveryMethod = dm.value,
        onDeliveryMethodSelected = onDeliveryMethodSelected,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onVerifyOrNext
    )
}

// region CONTENT - START
@Composable
private fun ScreenContent(
    extra: CommonDrivingLicenseDeliveryMethodsScreenExtra,
    state: CommonDrivingLicenseDeliveryMethodsUiState,
    onDismissErrorBottomSheet: () -> Unit,
    selectedDeliveryMethod: CommonDrivingLicenseDeliveryMethodsEnum?,
    onDeliveryMethodSelected: (CommonDrivingLicenseDeliveryMethodsEnum) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) = CommonScreen(
    screenTitle = extra.screenTitle,
    hideToolbar = extra.hideToolbar,
    stepTitle = extra.stepTitle?.let { stringResource(id = it) },
    onClickBackButton = onClickBackButton,
    isShowErrorBottomSheet = state.commonUiState.isShowErrorBottomSheet,
    errorEntity = state.commonUiState.errorEntity,
    onResetIsShowErrorBottomSheet = onDismissErrorBottomSheet,
    showLoader = state.commonUiState.isLoading,
    content = {
        val selectedMethodState = rememberSaveable(selectedDeliveryMethod) {
            // Keyed by the incoming selection, so a new value from the parent replaces the local
            // copy. Otherwise the local copy survives recomposition and saved-state restore.
            mutableStateOf(selectedDeliveryMethod)
        }
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The local state is written first and the parent is told second. This way the radio
            // group and the Next button's enabled flag update even before the parent's new value
            // comes back in.
            HandleDeliveryMethodsRadioButtonGroup(
                extra = extra,
                selectedDeliveryMethod = selectedMethodState.value,
                onDeliveryMethodSelected = remember(selectedMethodState, onDeliveryMethodSelected) {
                    {
                        selectedMethodState.value = it
                        onDeliveryMethodSelected(it)
                    }
                })
            // In the Column this spacer takes the leftover height, which pushes the action buttons
            // below it.
            Spacer(modifier = Modifier.weight(1f))
            // The positive button title comes from the extra. Enabling depends on the local
            // selection, not on the parent's value.
            BottomActionsHorizontalLayout(
                positiveButtonTitle = stringResource(id = extra.positiveButtonTextResId),
                isPositiveButtonEnabled = selectedMethodState.value != null,
                negativeButtonTitle = stringResource(id = R.string.common_back),
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }
    }
)

/**
 * Draws one padded radio box for each entry in the extra's list, in list order. A method not in
 * the list cannot be chosen here.
 */
@Composable
private fun HandleDeliveryMethodsRadioButtonGroup(
    extra: CommonDrivingLicenseDeliveryMethodsScreenExtra,
    selectedDeliveryMethod: CommonDrivingLicenseDeliveryMethodsEnum?,
    onDeliveryMethodSelected: (CommonDrivingLicenseDeliveryMethodsEnum) -> Unit,
) {
    extra.deliveryMethodsList.forEach { deliveryMethod ->
        // The description is a composable of the enum, so the box that takes content shows it.
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            RadioButtonBoxWithTextAndContent(
                isSelected = deliveryMethod == selectedDeliveryMethod,
                onClick = remember(selectedDeliveryMethod, deliveryMethod, onDeliveryMethodSelected) {
                    {
                        // A tap on the option that is already selected does nothing. The callback
                        // fires only when the selection actually changes.
                        if (selectedDeliveryMethod != deliveryMethod) onDeliveryMethodSelected(
                            deliveryMethod
                        )
                    }
                },
                optionTitle = stringResource(id = deliveryMethod.titleResId),
                content = {
                    Box(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
                        // Each enum constant supplies its own composable description, drawn inside
                        // the radio box's content area.
                        deliveryMethod.description()
                    }
                },
            )
        }
        // Puts 12 dp under every option, the last one included, so there is also a gap above the
        // weighted spacer.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
// endregion CONTENT - END

// region PREVIEWS - START
@Preview(device = "spec:parent=pixel_5")
@Composable
private fun ScreenTest_AllOptions_Preview() {
    // Preview with every enum constant, in declaration order.
    ScreenTest_Preview(
        deliveryMethodsList = CommonDrivingLicenseDeliveryMethodsEnum.values().toList()
    )
}

@Preview(device = "spec:parent=pixel_5")
@Composable
private fun ScreenTest_allOptionsExceptDigitalCard_Preview() {
    // Same preview without DIGITAL_CARD: minus returns a new list that lacks that constant.
    ScreenTest_Preview(
        deliveryMethodsList = CommonDrivingLicenseDeliveryMethodsEnum.values()
            .toList()
            .minus(DIGITAL_CARD)
    )
}

@Composable
private fun ScreenTest_Preview(deliveryMethodsList: List<CommonDrivingLicenseDeliveryMethodsEnum>) {
    // The preview keeps its own selection, starting at DELIVERY_BY_COURIER, so Next shows as
    // enabled. The view model and network callbacks are left out.
    val selectedMethod = rememberSaveable {
        mutableStateOf(DELIVERY_BY_COURIER)
    }
    ScreenContent(
        extra = CommonDrivingLicenseDeliveryMethodsScreenExtra(
            guestLicensingAuth = null,
            screenTitle = "",
            appReferenceNo = "",
            courierJourneyType = "",
            deliveryMethodsList = deliveryMethodsList
        ),
        state = CommonDrivingLicenseDeliveryMethodsUiState(),
        onDismissErrorBottomSheet = remember { {} },
        selectedDeliveryMethod = selectedMethod.value,
        onDeliveryMethodSelected = remember(selectedMethod) {
            {
                // Writing here feeds the new value back as selectedDeliveryMethod. That changes
                // the rememberSaveable key in ScreenContent, just as a real parent would.
                selectedMethod.value = it
            }
        },
        onClickBackButton = remember { {} },
        onClickNextButton = remember { {} }
    )
}
// endregion PREVIEWS - END
