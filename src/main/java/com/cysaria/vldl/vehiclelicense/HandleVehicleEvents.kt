/*
 * Adapts the view model so its handleEvents can be passed wherever a (VLDLEvents) -> Unit callback
 * is expected.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.events.VLDLEvents

class HandleVehicleEvents(private val viewModel: MainRenewVehicleViewModel) : (VLDLEvents) -> Unit {
    override fun invoke(event: VLDLEvents) {
        viewModel.handleEvents(event)
    }
}
