/*
 * Registers the courier delivery-method screen of the ownership-transfer flow and opens it with a
 * typed extra. navigateTo hands the extra to NavControllerUtils under ARG_EXTRA and then navigates
 * to ROUTE. The composable reads the extra back under the same key through getExtraArg. When the
 * screen reports a result, the code builds an invoice extra from it and, if the result carries an
 * active phase, passes that phase on to ScreenNavigationByActivePhases.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.changeVehicleOwnership.deliveryMethod.ChangeVehicleOwnershipCourierDeliveryMethodScreen
import com.cysaria.vldl.changeVehicleOwnership.deliveryMethod.ChangeVehicleOwnershipCourierDeliveryMethodScreenExtra

object ChangeVehicleOwnershipCourierDeliveryMethodScreenRoute:NavigationCommand {
    /**
     * ROUTE is both the destination registered in the graph and the target given to navigate, so
     * the two always match.
     */
    private const val ROUTE ="ChangeVehicleOwnershipCourierDeliveryMethodScreen"
    private const val ARG_EXTRA= "ChangeVehicleOwnershipCourierDeliveryMethodScreen_extra"

    override val destination: String = ROUTE

    /**
     * The extra is stored before navigate is called, so it is already in place when the new
     * destination first looks it up.
     */
    fun navigateTo(navController: NavController,extra: ChangeVehicleOwnershipCourierDeliveryMethodScreenExtra){
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addChangeVehicleOwnershipCourierDeliveryMethodScreenToNavGraph(navController: NavHostController){
        composable(
            route = destination,
        ){
            // rememberUpdatedState keeps the latest navController for the extra lookup and the
            // back action made from this destination.
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found under ARG_EXTRA, the lambda returns early and the destination
            // shows nothing.
            val extra = getExtraArg(currentNavController).takeIf { it != null }?: return@composable
            // The callback argument may be null. In that case every invoice text field falls back
            // to an empty string, the plates-only flag is false because null never equals
            // "PICKUP_PLATES_ONLY", and isNullOrEmpty on the phase is true, so no navigation
            // happens. With a non-empty phase, "BUYER_READY_FOR_PAYMENT" gets a confirmation extra
            // built from the invoice fields plus the buyer details, and any other phase gets the
            // invoice extra itself.
            ChangeVehicleOwnershipCourierDeliveryMethodScreen(
                extra = extra,
                onBackClicked = { currentNavController.navigateUp() },
                navigateToActivePhase = {
                    val invoiceExtra = SellerAndBuyerInvoiceViewScreenExtra(
                        extra.userType,
                        it?.manufacturer?.name ?: "",
                        it?.manufacturer?.model?.name ?: "",
                        it?.manufacturer?.model?.year?.toString() ?: "",
                        it?.color ?: "",
                        it?.journeyInfo?.chassisNumber ?: "",
                        it?.journeyInfo?.deliveryCategory == "PICKUP_PLATES_ONLY"
                    )

                    if (!it?.activePhase.isNullOrEmpty())
                        ScreenNavigationByActivePhases.navigateScreen(
                            navController = navController,
                            activePhase = it?.activePhase ?: "",
                            extra = when (it?.activePhase) {
                                // The buyer's payment phase opens the confirmation screen, whose branch reads its own extra.
                                "BUYER_READY_FOR_PAYMENT" -> BuyerSignatureConfirmationViewRExtra(
                                    make = invoiceExtra.make, model = invoiceExtra.model, year = invoiceExtra.year,
                                    color = invoiceExtra.color, chassisNumber = invoiceExtra.chassisNumber, userType = extra.userType,
                                    buyerName = it?.buyerDetail?.englishName.orEmpty(), buyerContact = it?.buyerDetail?.mobileNumber.orEmpty(),
                                    buyerTrafficFileNumber = it?.buyerDetail?.rtaUnifiedNo?.toString().orEmpty(),
                                    buyerNameInArabic = it?.buyerDetail?.arabicName.orEmpty()
                                )
                                else -> invoiceExtra
                            }
                        )
                }
            )
        }
    }
    /**
     * A null from the lookup passes through the nullable cast, but a stored value of another type
     * would throw ClassCastException.
     */
    private fun getExtraArg(navController: NavController): ChangeVehicleOwnershipCourierDeliveryMethodScreenExtra?{
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA,
        ) as ChangeVehicleOwnershipCourierDeliveryMethodScreenExtra?
    }
}
