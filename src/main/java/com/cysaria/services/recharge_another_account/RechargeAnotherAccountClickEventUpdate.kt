/*
 * Handles button clicks on the recharge-another-account screen. Every click clears errorApi, a
 * scan click changes nothing else, and a summary pay click starts rechargeByEPayPlate with the
 * vehicle details and amount.
 */
package com.cysaria.services.recharge_another_account

import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.services.linkaccount.LinkSalikManager

class RechargeAnotherAccountClickEventUpdate(
    private val key: String,
    private val viewModel: RechargeAnotherAccountViewModel
) : (RechargeAnotherAccountState.Builder) -> Unit {

    override fun invoke(state: RechargeAnotherAccountState.Builder) {
        // Clear any previous API error
        state.errorApi = ""

        when {
            key == ServicesSalikRechargeEvents.ScanButtonClicked.name ->  {
                // Scan click needs no state change here
            }
            key == ServicesSalikRechargeEvents.SummaryPayButtonClicked.name ->  {
                // Payment values come from LinkSalikManager, not from the builder, so they are
                // whatever the event updates last copied there; card number and pin are not
                // passed.
                viewModel.rechargeByEPayPlate(
                    phoneNumber = LinkSalikManager.instance.phoneNumber,
                    country = LinkSalikManager.instance.vehicleCountry,
                    emirate = LinkSalikManager.instance.emirate,
                    vehicleCategory = LinkSalikManager.instance.vehicleCategory,
                    plateCode = LinkSalikManager.instance.plateCode,
                    plateNumber = LinkSalikManager.instance.plateNumber,
                    amount = LinkSalikManager.instance.amount
                )
            }
        }
    }
}
