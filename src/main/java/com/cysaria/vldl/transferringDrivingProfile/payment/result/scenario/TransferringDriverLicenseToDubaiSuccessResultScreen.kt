/*
 * Shows the result screen after paying to transfer a driver license to Dubai, and loads the newly
 * issued license card to show with it. The entry composable gets the view model, asks it once for
 * the new card info, collects its UI state and hands that state plus the navigation extra's fields
 * and callbacks to a stateless content composable. The content passes the status, reference number
 * and error-sheet reset to the shared payment result screen, together with a success message and
 * the success body. The body shows delivery type, payment details, a kiosk notice only for kiosk
 * pickup, a loader, and the card once it exists. Previews drive the stateless content with test
 * data for each payment status.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.AppConstants
import com.cysaria.common.R
import com.cysaria.common.cards.driverLicense.DriverLicenseCardBackFace
import com.cysaria.common.cards.driverLicense.DriverLicenseCardFrontFace
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.buttons.RtaPrimaryTextButtonWithEndIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.driverLicenseCardModelTestData
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.loadWebPage
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentResultScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.common.Space
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferDriverLicenseDeliveryMethod
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.ShippingDetails
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.getShippingDetailsTestData
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultUiState
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultViewModel

@Composable
fun TransferringDriverLicenseToDubaiSuccessResultScreen(
    navController: NavController,
    extra: TransferringDrivingProfilePaymentResultScreenExtra.TransferringDriverLicenseToDubaiExtra,
    onDoneClicked: () -> Unit,
) {
    // hiltViewModel scopes the view model to the current navigation back stack entry, so the load
    // call, the receipt download and the my-docs navigation below all use one instance and one
    // uiState.
    val screenViewModel = hiltViewModel<TransferringDrivingProfilePaymentResultViewModel>()
    val guestLicensingAuth = extra.guestLicensingAuth

    // Run inside an effect so recomposition does not send the card request again, as a call placed
    // straight in the composable body would.
    LaunchedEffectOneTime {
        screenViewModel.getNewDriverLicenseCardInfo(guestLicensingAuth)
    }

    // Read here because LocalContext.current can only be read during composition, not inside the
    // plain kiosk click lambda that uses it.
    val context = LocalContext.current

    // Each new uiState emission triggers recomposition, which is how the loader and card below
    // change once the card request finishes.
    val uiState by screenViewModel.uiState.collectAsState()

    // The receipt download uses the same rtaPaymentReference shown as the reference number. The
    // my-docs action calls onDoneClicked before asking the view model to navigate, so the caller's
    // done handling runs first.
    TransferringDriverLicenseToDubaiSuccessResultScreenContent(
        uiState = uiState,
        paymentResultStatus = extra.paymentResultStatus,
        referenceNumber = extra.rtaPaymentReference,
        totalAmount = extra.totalAmount,
        selectedPaymentMethod = extra.selectedPaymentMethod,
        shippingDetails = extra.shippingDetails,
        onPaymentReceiptDownloadButtonClicked = {
            screenViewModel.downloadPaymentReceiptPdfFile(
                rtaPaymentReference = extra.rtaPaymentReference,
                guestLicensingAuth = guestLicensingAuth
            )
        },
        openKiosksLocations = { context.loadWebPage(AppConstants.KIOSKS_LOCATION_URL) },
        openMyDocsActionClicked = {
            onDoneClicked()
            screenViewModel.navigateToMyDocsScreen(navController)
        },
        onResetIsShowErrorBottomSheet = screenViewModel::resetIsShowErrorBottomSheet,
        onDoneClicked = onDoneClicked
    )

}

/**
 * Stateless apart from the resource lookups: every value and action arrives as a parameter, so
 * previews can call it without a view model.
 */
@Composable
private fun TransferringDriverLicenseToDubaiSuccessResultScreenContent(
    uiState: TransferringDrivingProfilePaymentResultUiState,
    paymentResultStatus: PaymentResultStatus,
    referenceNumber: String,
    totalAmount: Double,
    selectedPaymentMethod: PaymentMethod,
    shippingDetails: ShippingDetails,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    openKiosksLocations: () -> Unit,
    openMyDocsActionClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onDoneClicked: () -> Unit
) {
    // The card model and loading flag given to ScreenContent come from the same uiState passed to
    // the common screen, so both see one snapshot.
    TransferringDrivingProfilePaymentResultCommonScreen(
        uiState = uiState,
        paymentResultStatus = paymentResultStatus,
        referenceNumber = referenceNumber,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        getSuccessStatusMessage = {
            stringResource(R.string.success_message_your_driver_license_issued)
        },
        successStatusContent = {
            ScreenContent(
                driverLicenseCardModel = uiState.driverLicenseCardModel,
                isDriverLicenseInfoLoading = uiState.isDriverLicenseInfoLoading,
                shippingDetails = shippingDetails,
                totalAmount = totalAmount,
                selectedPaymentMethod = selectedPaymentMethod,
                onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
                openKiosksLocations = openKiosksLocations,
                openMyDocsActionClicked = openMyDocsActionClicked
            )
        },
        onDoneClicked = onDoneClicked
    )
}

/**
 * Declared on ColumnScope because the loader uses align(Alignment.CenterHorizontally), which
 * exists only in a Column. Sections render top to bottom in the order written.
 */
@Composable
internal fun ColumnScope.ScreenContent(
    driverLicenseCardModel: DriverLicenseCardModel?,
    isDriverLicenseInfoLoading: Boolean,
    shippingDetails: ShippingDetails,
    totalAmount: Double,
    selectedPaymentMethod: PaymentMethod,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    openKiosksLocations: () -> Unit,
    openMyDocsActionClicked: () -> Unit,
) {
    // Delivery Method
    RowTextItemLayout(
        title = stringResource(R.string.label_delivery_type),
        value = stringResource(shippingDetails.shippingMethod.titleResId)
    )
    // Separates the delivery row from the payment section that follows.
    ExtraSpacer()

    // Payment Receipt
    CommonPaymentDetailsSectionLayout(
        totalAmount = totalAmount,
        paymentMethod = selectedPaymentMethod,
        onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked
    )

    // Only kiosk pickup adds the notice and the locations button. Any other delivery method goes
    // straight from the payment section to the 20dp space.
    if (shippingDetails.shippingMethod == TransferDriverLicenseDeliveryMethod.COLLECT_FROM_KIOSKS) {
        Space()

        GenericInfoBoxComponent(
            modifier = Modifier.fillMaxWidth(),
            alertText = stringResource(R.string.label_print_your_driver_license_from_any_kiosk),
            otherContent = {
                RtaPrimaryTextButtonWithEndIcon(
                    modifier = Modifier.align(Alignment.End),
                    text = stringResource(R.string.label_kiosks_locations),
                    onClicked = openKiosksLocations
                )
            }
        )
    }

    Space(20.dp)

    // The loader depends only on isDriverLicenseInfoLoading. It is not tied to whether a card
    // model is present, so both can be drawn in the same pass.
    AppLoaderLayout(
        modifier = Modifier
            .align(Alignment.CenterHorizontally),
        isLoading = isDriverLicenseInfoLoading
    )

    // A null card model draws nothing, leaving just the two spaces around where the card would be.
    driverLicenseCardModel?.let { cardModel ->
        DriverLicenseCardComponent(
            driverLicenseCardModel = cardModel,
            openMyDocsActionClicked = openMyDocsActionClicked
        )
    }

    Space()
}

/**
 * Stacks the back face, a gray overlay, the front face and an icon column in one Box, where each
 * later child draws over the earlier ones.
 */
@Composable
private fun DriverLicenseCardComponent(
    driverLicenseCardModel: DriverLicenseCardModel,
    openMyDocsActionClicked: () -> Unit
) {
    Box(
        modifier = Modifier
    ) {
        // Held in remembered state so a provider handed up by a card face survives recomposition.
        var frontBitmapCallback by remember { mutableStateOf<(() -> Bitmap)?>(null) }
        var backBitmapCallback by remember { mutableStateOf<(() -> Bitmap)?>(null) }
        // Drawn first, so every later child paints over it. Its empty trailing lambda drops
        // whatever this face hands back.
        DriverLicenseCardBackFace(
            driverLicenseCardModel = driverLicenseCardModel
        ) { }
        // Gray overlay covering the back face so only the front face is visible
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(COLOR_BACKGROUND_GRAY)
        )
        // Drawn after the overlay, so it is the visible face. The bitmap provider it hands up is
        // stored in frontBitmapCallback.
        DriverLicenseCardFrontFace(
            driverLicenseCardModel = driverLicenseCardModel
        ) { provider ->
            frontBitmapCallback = provider
        }
        // Top-end alignment plus the 14dp top and 26dp end padding places the icon near the card's
        // top-right corner, over the front face.
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 14.dp, end = 26.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()

            val openMyDocs = painterResource(id = R.drawable.ic_open_my_docs)
            // A tap calls openMyDocsActionClicked. In the entry composable that runs onDoneClicked
            // and then the view model's navigation to My Docs.
            Image(
                painter = openMyDocs,
                contentDescription = "Open My Docs Screen",
                modifier = Modifier
                    .size(32.dp)
                    .noRippleClickable {
                        openMyDocsActionClicked()
                    }
            )
        }
    }
}

/**
 * The three previews differ only in payment status, so each status branch of the common screen can
 * be viewed with identical content.
 */
@Preview
@Composable
private fun ScreenTest_Success_Preview() {
    TestScreen(paymentResultStatus = PaymentResultStatus.SUCCESS)
}

@Preview
@Composable
private fun ScreenTest_Failed_Preview() {
    TestScreen(paymentResultStatus = PaymentResultStatus.FAILED)
}

@Preview
@Composable
private fun ScreenTest_Pending_Preview() {
    TestScreen(paymentResultStatus = PaymentResultStatus.PENDING)
}

/**
 * Kiosk shipping is chosen so the kiosk notice appears, and loading is false with a test card
 * model, so the preview shows the card rather than the loader.
 */
@Composable
private fun TestScreen(paymentResultStatus: PaymentResultStatus = PaymentResultStatus.SUCCESS) {
    TransferringDriverLicenseToDubaiSuccessResultScreenContent(
        uiState = TransferringDrivingProfilePaymentResultUiState(
            driverLicenseCardModel = driverLicenseCardModelTestData,
            isDriverLicenseInfoLoading = false
        ),
        paymentResultStatus = paymentResultStatus,
        referenceNumber = "555444333",
        totalAmount = 300.0,
        selectedPaymentMethod = PaymentMethod.DUBAI_PAY,
        shippingDetails = getShippingDetailsTestData(
            shippingMethod = TransferDriverLicenseDeliveryMethod.COLLECT_FROM_KIOSKS
        ),
        onPaymentReceiptDownloadButtonClicked = {},
        openKiosksLocations = {},
        openMyDocsActionClicked = {},
        onResetIsShowErrorBottomSheet = {},
        onDoneClicked = {}
    )
}
