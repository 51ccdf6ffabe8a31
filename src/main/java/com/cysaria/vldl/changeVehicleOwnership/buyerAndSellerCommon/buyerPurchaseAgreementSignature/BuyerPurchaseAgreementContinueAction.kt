/*
 * Runs one of three view-model calls, chosen from the user type and active phase in the extra. The
 * class implements () -> Unit, so an instance can be passed wherever a no-argument callback is
 * expected. Each branch builds its own handler or navigation object from the same nav controller
 * and extra, then hands it to the view model.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import android.content.Context

import androidx.navigation.NavController

import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra

internal class BuyerPurchaseAgreementContinueAction(
    private val extra: BuyerPurchaseAgreementSignatureViewExtra,
    private val viewModel: BuyerPurchaseAgreementSignatureVM,
    private val context: Context,
    private val navController: NavController,
) : () -> Unit {
    override operator fun invoke() {
        // A buyer confirming the sell details approves the checklist first; everyone else loads the SPA details
        if (extra.userType == "BUYER") {
            if (extra.activePhase == "CONFIRM_SELL_DETAIL_BUYER") {
                viewModel.buyerApproveChecklistForChangeVehicle(
                    JourneyInfoHandler(
                        viewModel = viewModel,
                        context = context,
                        extra = extra,
                        navController = navController
                    )
                )
            } else {
                viewModel.getSpaDetailsForChangeVehicle(
                    context,
                    BuyerSignatureNavigation(navController, extra),
                    extra.userType
                )
            }
        } else {
            // Any user type other than the exact string BUYER, including a differently cased one,
            // takes this seller path.
            viewModel.getSpaDetailsForChangeVehicle(
                context,
                SellerSignatureNavigation(navController, extra),
                extra.userType
            )
        }
    }
}
