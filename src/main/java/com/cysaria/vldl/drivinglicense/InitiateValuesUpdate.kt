/*
 * Fills the builder's starting lists and defaults from the view model: the logged-in dropdown
 * list, the guest tab items and the preselected delivery method.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.manager.DeliveryManager

class InitiateValuesUpdate(private val viewModel: MainRenewDriverViewModel):(RenewReplaceDriverState.Builder) -> Unit {

    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            // The kiosk button is enabled only when DeliveryManager holds a Renew service, and any
            // other licence service type disables it.
            kioskButtonEnabled =
                DeliveryManager.instance.licenseService == LicenceServiceType.Renew
            loggedInDropDownList =
                viewModel.getLoggedInDropdownList()
            guestTabItemsList = viewModel.getGuestTabItems()
            defaultSelectedDeliveryMethod =
                viewModel.getDefaultSelectedMethod()
        }
    }

}
