/*
 * Passes the emirate picked from the list straight to the view model's setEmirates, so the view
 * model holds the chosen source unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import com.cysaria.common.dao.GetFinePlateSource

internal class TransferToOtherEmiratesSelectEmirateAction(private val viewModel: TransferToOtherEmiratesVM) :
    Function1<GetFinePlateSource, Unit> {
    override fun invoke(it: GetFinePlateSource) {

        this.viewModel.setEmirates(it)

        }

}
