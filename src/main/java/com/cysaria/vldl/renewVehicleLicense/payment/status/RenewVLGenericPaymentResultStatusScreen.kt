/*
 * Composables for the vehicle-license renewal payment result screen, wrapping shared payment
 * widgets. RenewVLGenericPaymentResultStatusScreen turns the status, message, description and
 * payment reference into a remembered GenericPaymentResultStatusUiState and hands it, with the
 * caller's button callback and extra content, to GenericPaymentResultStatusScreen.
 * CourierDetailsSectionLayout adds delivery rows from RenewVLPaymentStatusState. The preview
 * renders a failed payment through MainPaymentResultScreen.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R

@Composable
internal fun Space() {
  // Fixed 24dp vertical gap used to separate sections.
  Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun ManageErrorBottomSheet(
  isShowErrorBottomSheet: Boolean,
  errorEntity: ErrorEntity?,
  onResetIsShowErrorBottomSheet: () -> Unit
) {
  // Visibility depends only on the flag passed in, and closing the sheet calls the reset callback.
  // A null errorEntity yields a null message.
  GeneralErrorBottomSheet(
    isShowErrorBottomSheet = isShowErrorBottomSheet,
    errorMessage = errorEntity?.errorMessage,
    onCloseBottomSheetCallback = onResetIsShowErrorBottomSheet
  )
}

@Composable
internal fun CourierDetailsSectionLayout(uiState: RenewVLPaymentStatusState) {
  // When there is no delivery response, no rows are emitted and the section takes no space.
  uiState.aramexDeliveryResponse?.let {
    // The date is shown through its type's toString, so its display format follows that type
    // rather than any locale formatting here.
    RowTextItemLayout(
      title = stringResource(R.string.expected_delivery_text),
      value = it.deliveryDate.toString()
    )
    RowTextItemLayout(
      title = stringResource(R.string.address_text),
      value = it.address.getFullAddress()
    )
  }
}

/**
 * Callers supply the outcome as plain values. otherContent defaults to empty and runs in the
 * generic screen's column scope.
 */
@Composable
internal fun RenewVLGenericPaymentResultStatusScreen(
  paymentStatus: PaymentResultStatus,
  paymentStatusMessage: String,
  paymentStatusDescription: String,
  rtaPaymentReference: String,
  isLoading: Boolean,
  onPositiveButtonClicked: () -> Unit,
  otherContent: @Composable ColumnScope.() -> Unit = {},
) {
  // Built once per composition with no keys, so later changes to status, message, description or
  // reference are not picked up. Only isLoading is pushed in afterwards, by the effect below.
  val state = remember {
    GenericPaymentResultStatusUiState(
      paymentResultStatus = paymentStatus,
      statusMessage = paymentStatusMessage,
      statusDescription = paymentStatusDescription,
      rtaPaymentReference = rtaPaymentReference,
    )
  }
  // Keep the remembered state's loading flag in sync with the caller
  LaunchedEffectOneTime(isLoading) {
    state.isLoading.value = isLoading
  }
  GenericPaymentResultStatusScreen(
    uiState = state,
    onPositiveButtonClicked = onPositiveButtonClicked,
    otherContent = otherContent
  )
}

@PreviewLightDark
@Composable
private fun RenewVLGenericPaymentResultStatusScreen_Preview_Failure() {
  // Uses a default state, a sample reference and no-op callbacks, so only the FAILED layout is
  // exercised.
  MainPaymentResultScreen(
    state = RenewVLPaymentStatusState(
    ),
    walletState = com.cysaria.common.wallet.WalletScreenUiState(),
    extra = com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra(
      rtaPaymentReference = "12344444",
      paymentResultStatus = PaymentResultStatus.FAILED
    ),
    onPaymentReceiptDownloadButtonClicked = {},
    onResetIsShowErrorBottomSheet = {},
    onPositiveButtonClicked = {},
    onClickInfo = {},
    downloadCard = {},
    viewCard = {},
    getVehicleWallet = {}
  )
}
