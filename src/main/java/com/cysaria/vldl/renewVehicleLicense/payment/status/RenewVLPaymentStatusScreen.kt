/*
 * Shows the outcome of a vehicle license renewal payment and connects the result screen's actions
 * to two Hilt view models. On first composition it starts loads chosen by the renewal phase and
 * the payment result. The result screen then renders both view models' state flows and calls back
 * into them for downloads, navigation and the wallet. The wallet action reads card details that
 * only the success load fills in.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.AppConstants
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.loadWebPage
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel
import com.cysaria.vldl.dao.RenewVLDeliveryType

// Payment status screen of the vehicle license renewal: loads the related details once and
// passes the action callbacks to the result screen.
@Composable
fun RenewVehiclePaymentStatusScreen(
    navController: NavController,
    extra: RenewVehicleExtra
) {
    // Owns loading, error state, downloads and navigation for this flow; the wallet view model
    // handles only the wallet action.
    val renewVLPaymentViewModel: RenewVLPaymentStatusScreenVM = hiltViewModel()
    val walletViewModel: WalletViewModel = hiltViewModel()
    val state by renewVLPaymentViewModel.uiState.collectAsState()
    val walletState by walletViewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit so the loads run once rather than on every recomposition.
    LaunchedEffectOneTime(key1 = Unit) {
        // In the plate-receive phase, delivery and center details are loaded instead of card
        // details.
        if (extra.activePhase == RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name) {
            if (extra.basketCriteria?.plateDeliveryType == RenewVLDeliveryType.PDS.codeType)
                renewVLPaymentViewModel.loadAramexDetailsByReferenceNumber(extra)
            if (extra.basketCriteria?.plateCenter != null)
                // Without a current application, an empty reference number is passed.
                renewVLPaymentViewModel.getCenterDetails(extra.currentApplication?.basketRefNo ?: "")
        }
        // For example, SUCCESS in the RECEIVE_PLATE_FROM_CUSTOMER phase skips this, so only the
        // branch above runs.
        if (extra.paymentResultStatus == PaymentResultStatus.SUCCESS && extra.activePhase != RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name)
            renewVLPaymentViewModel.getVehicleCardDetails(extra)
    }

    // Info opens the center list when a plate center exists, otherwise the kiosks web page; the
    // wallet call sends empty strings for plate fields when no card model has loaded.
    MainPaymentResultScreen(
        state = state,
        walletState = walletState,
        extra = extra,
        onPaymentReceiptDownloadButtonClicked = {
            renewVLPaymentViewModel.downloadPaymentReceiptPdfFile(extra.rtaPaymentReference ?: "")
        },
        onResetIsShowErrorBottomSheet = { renewVLPaymentViewModel.updateErrorState(null, false) },
        onPositiveButtonClicked = {
            renewVLPaymentViewModel.navigateToService(navController)
        },
        onClickInfo = {
            if (extra.basketCriteria?.plateCenter != null) renewVLPaymentViewModel.navigateToCenterList(extra,navController)
            else context.loadWebPage(AppConstants.KIOSKS_LOCATION_URL)
        },
        downloadCard = {
            renewVLPaymentViewModel.downloadCard(
                extra
            )
        },
        viewCard = {
            renewVLPaymentViewModel.navigateToVehicleLicense(navController)
        },
        getVehicleWallet = {
            val vehicleLicenseCardModel = state.vehicleLicenseCardModel
            walletViewModel.getVehicleWallet(
                context = context,
                plateNumber = vehicleLicenseCardModel?.plateNumber
                    ?: "",
                plateCategoryName = vehicleLicenseCardModel?.plateCategory
                    ?: "",
                plateCode = vehicleLicenseCardModel?.plateCode ?: ""
            )
        }
    )
}
