/*
 * Opens the screen for one step of the vehicle ownership transfer, chosen by the phase string, and
 * hands that screen the extra the caller built. The single method maps each phase name to a
 * route's navigateTo. Many phases map to no screen and are ignored, and so is any name not listed.
 * Except for delivery type selection, each branch that navigates hard-casts the extra to that
 * route's type, so callers must pair each phase with the right extra.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehiclePlateOption
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDeliveryScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDeliveryScreenRouteViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSignatureConfirmationViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSignatureConfirmationViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenRoute

/**
 * Stateless object with no fields; navigateScreen is its only entry point.
 */
object ScreenNavigationByActivePhases {

    /**
     * Navigates only from inside a matching branch. For the empty branches and for unmatched
     * strings it returns without touching navController. Matching is exact and case-sensitive, so
     * "review_sell_detail" opens nothing.
     */
    fun navigateScreen(
        navController: NavController,
        activePhase: String,
        extra: Any
    ) {
        when (activePhase) {
            "BUYER_PURCHASE_AGREEMENT" -> {}
            "SELLER_SENT_FOR_PAYMENT" -> {}
            "SELECT_DELIVERY_TYPE" -> {
                // Safe cast: an extra of another type, such as the plate detail extra, becomes
                // null here instead of throwing.
                val plateNumberText = extra as? PlateDeliveryScreenRouteViewExtra
                // The route always gets pickup-plates-only for the seller. If the received extra
                // does not equal that pair, including when it is null, a fresh one is built and
                // passed.
                if (plateNumberText != PlateDeliveryScreenRouteViewExtra(
                        VehiclePlateOption.PICKUP_PLATES_ONLY.name,
                        UserType.SELLER.name
                    )) {
                    PlateDeliveryScreenRoute.navigateTo(
                        navController,
                        PlateDeliveryScreenRouteViewExtra(
                            VehiclePlateOption.PICKUP_PLATES_ONLY.name,
                            UserType.SELLER.name
                        )
                    )
                } else {
                    // Reached only when equals reports a match, so the caller's own object is
                    // passed. This cast cannot fail, because a null would not have matched.
                    PlateDeliveryScreenRoute.navigateTo(
                        navController,
                        extra as PlateDeliveryScreenRouteViewExtra
                    )
                }
            }
            "WAITING_FOR_REGISTRATION" -> {}
            "BUYER_SELECTION" -> {
                // Throws ClassCastException if the extra is of any other type.
                BuyerInformationViewScreenRoute.navigateTo(
                    navController = navController,
                    extra = extra as BuyerInformationViewScreenExtra
                )
            }
            "BUYER_READY_FOR_PAYMENT" -> {
                // Opens the same screen, with the same extra type, as the seller purchase
                // agreement phase below.
                BuyerSignatureConfirmationViewRoute.navigateTo(
                    navController,
                    extra = extra as BuyerSignatureConfirmationViewRExtra
                )
            }
            "REQUIRED_DOCUMENTS" -> {}
            "SELLER_PURCHASE_AGREEMENT",
            -> {
                // The trailing comma after the single label is allowed Kotlin syntax and adds no
                // phase.
                BuyerSignatureConfirmationViewRoute.navigateTo(
                    navController,
                    extra = extra as BuyerSignatureConfirmationViewRExtra
                )
            }
            "REJECTED_DOCUMENT_IN_ETRAFFIC" -> {}
            "REVIEW_SELL_DETAIL" -> {
                // Hard cast, so the caller must supply the summary extra for this phase.
                SellVehicleSummaryViewScreenRoute.navigateTo(navController, extra as SellVehicleSummaryViewScreenExtra)
            }
            "SELLER_READY_FOR_PAYMENT",
            -> {
                // Opens the invoice screen; the extra must be the seller and buyer invoice extra.
                SellerAndBuyerInvoiceViewScreenRoute.navigateTo(navController, extra as SellerAndBuyerInvoiceViewScreenExtra)
            }
            "BUYER_SENT_FOR_PAYMENT" -> {}
            "CHECK_PAYABLE_FINES" -> {}
            "VEHICLE_SELECTION" -> {}
            "COMPLETED" -> {}
            "SELLER_PLATE_ACTIONS" -> {
                // Throws ClassCastException if the extra is not the plate detail extra.
                PlateDetailChangeOwnershipViewScreenRoute.navigateTo(
                    navController,
                    extra = extra as PlateDetailChangeOwnershipViewScreenExtra
                )
            }
            "PLATE_DELIVERY" -> {}
            "CONFIRM_SELL_DETAIL_BUYER" -> {
                // Opens sell-side signature confirmation; an extra of the wrong type throws
                // ClassCastException.
                SellVehicleSignatureConfirmationViewRoute.navigateTo(
                    navController,
                    extra = extra as SellVehicleSignatureConfirmationViewExtra
                )
            }
        }
    }
}
