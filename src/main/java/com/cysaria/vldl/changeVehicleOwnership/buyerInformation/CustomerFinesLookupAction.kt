/*
 * Starts the view model's fines and violations lookup for the ownership change. It hands the view
 * model a fresh callback that navigates to the buyer confirmation screen when given a buyer-detail
 * response.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import androidx.navigation.NavController

internal class CustomerFinesLookupAction(
    private val viewModel: BuyerInformationVM,
    private val viewState: BuyerInformationViewState,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.getCustomerFinesAndViolationsForChangeVehicle(
            ConfirmBuyerDetailNavigation(viewState, navController)
        )
    }
}
