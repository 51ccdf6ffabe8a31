/*
 * Lets the user pick how a driving licence transfer is delivered, then asks the view model to act
 * on that choice. The public composable connects a Hilt view model's UI state and the caller's
 * selection to a stateless content composable. That content composable shows one radio option per
 * enum value, above a proceed and back bar. The selection is held twice: once by the caller, and
 * once in a saveable copy inside the content that resets whenever the caller passes a new value.
 * On proceed, the chosen method decides which view model call runs; only the courier path can pass
 * a transaction id onward.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody

@Composable
fun TransferringDrivingProfileDeliveryMethodScreen(
    extra: TransferringDrivingProfileDeliveryMethodScreenExtra,
    selectedDeliveryMethod: TransferDriverLicenseDeliveryMethod?,
    onDeliveryMethodSelected: (TransferDriverLicenseDeliveryMethod) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: (String?) -> Unit // string for transaction id
) {
    val viewModel = hiltViewModel<TransferringDrivingProfileDeliveryMethodViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // Reading the selection through this state means the proceed lambda always sees the caller's
    // latest value, not one captured in an earlier composition.
    val currentSelectedDeliveryMethod by rememberUpdatedState(newValue = selectedDeliveryMethod)
    TransferringDrivingProfileDeliveryMethodScreenContent(
        uiState = uiState,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        selectedDeliveryMethod = currentSelectedDeliveryMethod,
        onDeliveryMethodSelected = {
            onDeliveryMethodSelected(it)
        },
        onClickBackButton = {
            onClickBackButton()
        },
        onClickNextButton = {
            when (val selectedMethod = currentSelectedDeliveryMethod) {
                // The kiosk path sends a verify request built from the app reference number and
                // the chosen method, and then proceeds with null because this path produces no
                // transaction id.
                TransferDriverLicenseDeliveryMethod.COLLECT_FROM_KIOSKS -> {
                    viewModel.callTransferringDriverLicenseToDubaiVerifySelectedDeliveryMethod(
                        licensingAuth = extra.guestLicensingAuth,
                        requestBody = TransferDrivingProfileRequestBody.VerifyDeliveryMethodRequest(
                            appReferenceNo = extra.appReferenceNo,
                            deliveryOption = selectedMethod
                        ),
                        onProceedNext = {
                            onClickNextButton(null)
                        }
                    )
                }

                // The courier path creates a delivery transaction, passing the app reference
                // number as the journey reference. Whatever string the view model hands to
                // onProceedNext is forwarded as the transaction id.
                TransferDriverLicenseDeliveryMethod.DELIVERY_BY_COURIER -> {
                    viewModel.requestCreateDeliveryTransactionForCourier(
                        licensingAuth = extra.guestLicensingAuth,
                        journeyRefNo = extra.appReferenceNo,
                        onProceedNext = {
                            onClickNextButton(it)
                        }
                    )
                }

                // Reached only when the caller's selection is null. The proceed button's enabled
                // flag checks the local copy instead, so the two can disagree if the caller
                // ignores selection callbacks.
                null -> {
                    Unit.debugNotAllowedAccess()
                }
            }
        }
    )
}

@Composable
private fun TransferringDrivingProfileDeliveryMethodScreenContent(
    uiState: DeliveryMethodUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    selectedDeliveryMethod: TransferDriverLicenseDeliveryMethod?,
    onDeliveryMethodSelected: (TransferDriverLicenseDeliveryMethod) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    CommonScreen(
        screenTitle = stringResource(R.string.step_delivery_method_title),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity,
        showLoader = uiState.commonUiState.isLoading
    ) {
        // Keyed on the caller's value, so a new value from outside replaces the local one.
        // Otherwise the local choice survives recomposition and configuration changes. Example:
        // the caller passes null and the user taps courier; the radio shows courier at once,
        // before the caller recomposes.
        val currentSelectedDeliveryMethod = rememberSaveable(selectedDeliveryMethod) {
            mutableStateOf(selectedDeliveryMethod)
        }
        Column(modifier = Modifier.padding(top = 8.dp)) {
            HandleDeliveryMethodsRadioButtonGroup(
                selectedDeliveryMethod = currentSelectedDeliveryMethod.value
            ) {
                currentSelectedDeliveryMethod.value = it
                onDeliveryMethodSelected(it)
            }
            // Weighted spacer takes the leftover height, pushing the action bar to the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))
            // Proceed stays disabled until a local selection exists.
            BottomActionsHorizontalWithProceedAndBack(
                isPositiveButtonEnabled = currentSelectedDeliveryMethod.value != null,
                onClickBackButton = onClickBackButton
            ) {
                onClickNextButton()
            }
        }
    }
}

@Composable
private fun HandleDeliveryMethodsRadioButtonGroup(
    selectedDeliveryMethod: TransferDriverLicenseDeliveryMethod?,
    onDeliveryMethodSelected: (method: TransferDriverLicenseDeliveryMethod) -> Unit
) {
    // One option per enum constant, in declaration order; each constant supplies its own title and
    // description resource ids.
    TransferDriverLicenseDeliveryMethod.values().forEach {
        RadioButtonBoxWithTextAndDescription(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            title = stringResource(id = it.titleResId),
            description = stringResource(id = it.descriptionResId),
            isSelected = it == selectedDeliveryMethod,
            onClick = {
                if (selectedDeliveryMethod != it) {
                    onDeliveryMethodSelected(it)
                }
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun ScreenTest_Preview() {
    // The preview keeps its own selection so taps update the UI without a view model.
    val currentSelectedDeliveryMethod = rememberSaveable {
        mutableStateOf<TransferDriverLicenseDeliveryMethod?>(null)
    }
    TransferringDrivingProfileDeliveryMethodScreenContent(
        uiState = DeliveryMethodUiState(),
        onResetIsShowErrorBottomSheet = {},
        selectedDeliveryMethod = currentSelectedDeliveryMethod.value,
        onDeliveryMethodSelected = {
            currentSelectedDeliveryMethod.value = it
        },
        onClickBackButton = {},
        onClickNextButton = {}
    )
}
