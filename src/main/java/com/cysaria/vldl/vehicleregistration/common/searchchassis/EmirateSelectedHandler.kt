package com.cysaria.vldl.vehicleregistration.common.searchchassis

import com.cysaria.vldl.dao.vehicleregistration.VLDLState

/** Passes the selected emirate to the view model. */
internal class EmirateSelectedHandler(
    private val viewModel: SearchByChassisNumberVM,
) : (VLDLState) -> Unit {
    /**
     * Only forwards the state; selection handling and any sheet closing stay in the view model.
     */
    override fun invoke(state: VLDLState) = viewModel.onEmirateSelected(state)
}
