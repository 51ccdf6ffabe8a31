/*
 * Shows the outcome of a driving license payment: a generic status screen with the payment
 * reference, plus extra detail sections only when the payment succeeded. The public entry
 * composable gets a Hilt view model, starts one lookup of the issued card, collects the model's ui
 * state and turns user actions into view model calls. It hands everything to a stateless
 * ScreenContent, which the previews at the bottom also drive with test data. An error bottom sheet
 * and an optional happiness meter sheet are drawn next to the status screen.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.cards.driverLicense.DriverLicenseCardInSuccessScreenComponent
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.vldl.ExploreKiosksLocationsInfoBoxComponent
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.driverLicenseCardModelTestData
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.getCommonPaymentResultScreenExtraTestData
import com.cysaria.common.payment.common.getGeneralStatusMessage
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import com.cysaria.vldl.transferringDrivingProfile.common.Space

/**
 * Entry point that wires the view model to the stateless content; the guest authorisation from the
 * common extra goes with every server request made here.
 */
@Composable
fun RenewReplaceAmendDriverLicensePaymentResultScreen(
    extra : RenewReplaceAmendDriverLicensePaymentResultScreenExtra,
    navController: NavController,
    onDoneClicked : () -> Unit,
){
    val model = hiltViewModel<RenewReplaceAmendDriverLicensePaymentResultViewModel>()
    val guestLicensingAuth = extra.commonExtra.guestLicensingAuth
    // The card lookup runs inside an effect rather than in the composable body, because the body
    // runs again on every recomposition, including the ones caused by the state this lookup
    // produces.
    LaunchedEffectOneTime{
        model.getNewDriverLicenseCardInfo(guestLicensingAuth)
    }
    // Reading through collectAsState recomposes this function on each new emission, and the
    // delegated property means the lambdas below read the latest value when they are invoked.
    val uiState by model.uiState.collectAsState()

    ScreenContent(
        uiState = uiState,
        extra = extra,
        onPaymentReceiptDownloadButtonClicked = {
            model.downloadPaymentReceiptPdfFile(extra.commonExtra.rtaPaymentReference,guestLicensingAuth)
        },
        openMyDocsActionClicked = {
            onDoneClicked()
            model.navigateToMyDocsScreen(navController)
        },
        onErrorBottomSheetDismissed = model::resetIsShowErrorBottomSheet,
        onDoneClicked = onDoneClicked,
        onDownloadDriverLicenseClicked = {
            val licenseNumber = uiState.driverLicenseCardModel?.licenseNumber
                ?: extra.commonExtra.rtaPaymentReference
            model.requestDownloadDriverLicenseCard(
                guestLicensingAuth,
                licenseNumber
            )
        }
    )
}


/**
 * Stateless body: it takes all state and callbacks as parameters, so previews can render it
 * without a view model.
 */
@Composable
private fun ScreenContent(
    uiState : RenewReplaceAmendDriverLicensePaymentResultUiState,
    extra: RenewReplaceAmendDriverLicensePaymentResultScreenExtra,
    onPaymentReceiptDownloadButtonClicked : () -> Unit,
    openMyDocsActionClicked : () -> Unit,
    onErrorBottomSheetDismissed : () -> Unit,
    onDoneClicked : () -> Unit,
    onDownloadDriverLicenseClicked : () -> Unit
){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        ManagePaymentResultStatusScreen(
            status = extra.commonExtra.paymentResultStatus,
            message = getGeneralStatusMessage(extra.commonExtra.paymentResultStatus) {
                // Courier delivery gets the message about delivery; any other method, or missing
                // shipping details, gets the plain license-issued message.
                val deliveryBy = if(extra.shippingDetails?.selectedShippingMethod ==
                    CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER)
                    stringResource(id = R.string.info_license_issued_delivery)
                else
                    stringResource(id = R.string.success_message_your_driver_license_issued)
                deliveryBy
            },
            reference = extra.commonExtra.rtaPaymentReference,
            isLoading = uiState.commonUiState.isLoading,
            onDoneClicked = onDoneClicked
        ){
            // Shipping, payment, kiosk and card sections appear only on SUCCESS. For FAILED or
            // PENDING, only what the generic status screen draws is shown.
            if (extra.commonExtra.paymentResultStatus == PaymentResultStatus.SUCCESS){
                MainScreenContent(
                    driverLicenseCardModel = uiState.driverLicenseCardModel,
                    isDriverLicenseInfoLoading = uiState.isDriverLicenseInfoLoading,
                    paymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
                    openMyDocsActionClicked = openMyDocsActionClicked,
                    shippingDetails = extra.shippingDetails,
                    commonExtra = extra.commonExtra,
                    onDownloadDriverLicenseClicked = onDownloadDriverLicenseClicked
                )
            }
        }
    }
    // Placed outside the Box as a sibling, so the sheet is not laid out inside the status screen's
    // content.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        onErrorBottomSheetDismissed = onErrorBottomSheetDismissed,
        errorEntity = uiState.commonUiState.errorEntity
    )
    // The happiness meter appears only when a service is supplied. The previews pass null, so it
    // never shows there.
    extra.happinessService?.let{
        HappinessMeterHelper.HandleHappinessMeterSheet(it, extra.commonExtra.paymentResultStatus)
    }
}

@Composable
private fun ManagePaymentResultStatusScreen(
    status : PaymentResultStatus,
    message : String,
    reference : String,
    isLoading : Boolean,
    onDoneClicked : () -> Unit,
    content : @Composable ColumnScope.() -> Unit = {}
){

    // Remembered without keys, so status, message and reference are fixed at the first composition
    // and later values are ignored. Only isLoading is forwarded afterwards, through the effect
    // below that takes isLoading as its argument.
    val uiState = remember{
        GenericPaymentResultStatusUiState(
            paymentResultStatus = status,
            statusMessage = message,
            rtaPaymentReference = reference
        )
    }
    LaunchedEffectOneTime(isLoading){
        uiState.isLoading.value = isLoading
    }

    // The generic screen's positive button is mapped to the done callback.
    GenericPaymentResultStatusScreen(
        uiState = uiState,
        onPositiveButtonClicked=onDoneClicked,
        otherContent=content
    )
}

/**
 * When errorEntity is null, a null message is passed to the sheet.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onErrorBottomSheetDismissed: () -> Unit
){
    GeneralErrorBottomSheet(
        isShow = isShowErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        onDismiss = onErrorBottomSheetDismissed
    )
}


/**
 * Declared on ColumnScope so the loader below can use align(CenterHorizontally) inside the generic
 * screen's column.
 */
@Composable
private fun ColumnScope.MainScreenContent(
    driverLicenseCardModel: DriverLicenseCardModel?,
    isDriverLicenseInfoLoading : Boolean,
    shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails?,
    commonExtra: CommonPaymentResultScreenExtra,
    paymentReceiptDownloadButtonClicked : () -> Unit,
    openMyDocsActionClicked : () -> Unit,
    onDownloadDriverLicenseClicked: () -> Unit
){

    // The shipping rows are skipped when there are no shipping details. The address row is added
    // only for courier delivery, and getFullAddress is called even when courierDataResult is null.
    shippingDetails?.let{ details ->
        RowTextItemLayout(stringResource(R.string.label_shipping_method),
            stringResource(details.selectedShippingMethod.titleResId)
        )
        if (details.selectedShippingMethod == CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER)
            RowTextItemLayout(
                stringResource(R.string.label_address),
                details.courierDataResult?.selectedAddress.getFullAddress()
            )
    }
    ExtraSpacer()
    CommonPaymentDetailsSectionLayout(
        commonExtra.totalAmount,
        commonExtra.selectedPaymentMethod,
        paymentReceiptDownloadButtonClicked
    )
    // Keyed on the selected method, so the list check runs again only when the method changes. It
    // is true for DIGITAL_CARD and COLLECT_FROM_KIOSKS, and false for courier or for null details,
    // because contains(null) finds no match.
    val showExploreKiosksLocationsInfoBoxComponent = remember(shippingDetails?.selectedShippingMethod) {
        val condition = listOf(
            CommonDrivingLicenseDeliveryMethodsEnum.DIGITAL_CARD,
            CommonDrivingLicenseDeliveryMethodsEnum.COLLECT_FROM_KIOSKS
        )
        return@remember condition.contains(shippingDetails?.selectedShippingMethod)
    }

    if (showExploreKiosksLocationsInfoBoxComponent){
        Space()
        ExploreKiosksLocationsInfoBoxComponent()
    }


    Space(20.dp)

    // The loader is centred in the column and follows isDriverLicenseInfoLoading, which is
    // separate from the status screen's isLoading.
    AppLoaderLayout(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        isLoading = isDriverLicenseInfoLoading)

    // The card component is rendered only after a card model exists; until then only the loader
    // above can show.
    driverLicenseCardModel?.let {
        DriverLicenseCardInSuccessScreenComponent(
            it,
            true,
            openMyDocsActionClicked,
            onDownloadDriverLicenseClicked
        )
    }

    Space()
}


//region :: Test Screen

@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun ScreenTest_Success_Kiosks_Preview(){
    // Kiosk pickup should show the kiosk info box and no address row.
    TestScreen(
        status = PaymentResultStatus.SUCCESS,
        CommonDrivingLicenseDeliveryMethodsEnum.COLLECT_FROM_KIOSKS
    )
}


@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun ScreenTest_Success_Courier_Preview(){
    // Courier delivery should show the address row and the delivery message, and no kiosk box.
    TestScreen(
        status = PaymentResultStatus.SUCCESS,
        CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER
    )
}

@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun ScreenTest_Success_Digital_Preview(){
    // Digital card should also show the kiosk info box.
    TestScreen(
        status = PaymentResultStatus.SUCCESS,
        CommonDrivingLicenseDeliveryMethodsEnum.DIGITAL_CARD
    )
}

@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun ScreenTest_Failed_Preview(){
    // Non-success previews skip MainScreenContent, so their delivery method is the default and
    // does not change the detail sections.
    TestScreen(
        status = PaymentResultStatus.FAILED
    )
}

@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun ScreenTest_Pending_Preview(){
    TestScreen(
        status = PaymentResultStatus.PENDING
    )
}

/**
 * Builds a finished-loading state with test card data and an extra whose happiness service is
 * null, then renders ScreenContent with no-op callbacks.
 */
@Composable
private fun TestScreen(
    status : PaymentResultStatus = PaymentResultStatus.SUCCESS,
    cdldme : CommonDrivingLicenseDeliveryMethodsEnum = CommonDrivingLicenseDeliveryMethodsEnum.COLLECT_FROM_KIOSKS
){
    val uiState = RenewReplaceAmendDriverLicensePaymentResultUiState(
        driverLicenseCardModel = driverLicenseCardModelTestData,
        isDriverLicenseInfoLoading = false,
    )

    val extra = RenewReplaceAmendDriverLicensePaymentResultScreenExtra(
        getCommonPaymentResultScreenExtraTestData(status),
        RenewReplaceAmendDriverLicenseShippingDetails.getShippingDetailsTestData(cdldme),
        null
    )

    ScreenContent(
        uiState = uiState,
        extra = extra,
        onPaymentReceiptDownloadButtonClicked = {},
        onErrorBottomSheetDismissed = {},
        openMyDocsActionClicked = {},
        onDoneClicked = {},
        onDownloadDriverLicenseClicked = {}
    )
}

//endregion
