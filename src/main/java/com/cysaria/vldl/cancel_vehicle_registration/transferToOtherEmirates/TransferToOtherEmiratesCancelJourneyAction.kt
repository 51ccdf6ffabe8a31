/*
 * Cancels the registration journey through the view model, handing it a callback that navigates
 * back with this same NavController.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.navigation.NavController

internal class TransferToOtherEmiratesCancelJourneyAction(private val viewModel: TransferToOtherEmiratesVM, private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {

        this.viewModel.cancelJourneyForCancelRegistration(TransferToOtherEmiratesCancelledNavigateBack(this.navController))

        }

}
