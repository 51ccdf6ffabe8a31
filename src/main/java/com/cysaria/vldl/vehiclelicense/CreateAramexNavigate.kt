/*
 * State update that hides the loader and calls navigateToCourier with the builder's current step
 * count and step index.
 */
package com.cysaria.vldl.vehiclelicense

class CreateAramexNavigate(private val viewModel: MainRenewVehicleViewModel) : (RenewReplaceVehicleState.Builder) -> Unit  {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.loader = false
        viewModel.navigateToCourier(builder.numberOfSteps ,builder.currentLicenceServiceStep)
    }

}
