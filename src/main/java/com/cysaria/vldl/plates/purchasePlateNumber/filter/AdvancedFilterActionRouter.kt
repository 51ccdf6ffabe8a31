/*
 * Hands each advanced filter action to the view model's handleAdvancedFilterAction, packaged as a
 * one-argument callback object.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions

internal class AdvancedFilterActionRouter(private val viewModel: FilterCategoryViewModel) : Function1<AdvancedFilterActions, Unit> {
    override fun invoke(action: AdvancedFilterActions): Unit {
        viewModel.handleAdvancedFilterAction(action)
        // The callback always returns Unit, regardless of the handler's result.
        Unit
    }

}
