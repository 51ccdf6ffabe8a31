/*
 * Passes every advanced filter action it receives to the view model's handleAdvancedFilterAction,
 * so it can serve as a callback.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions

internal class AdvancedFilterActionForwarder(private val viewModel: FilterCategoryViewModel) : Function1<AdvancedFilterActions, Unit> {
    override fun invoke(action: AdvancedFilterActions): Unit {
        viewModel.handleAdvancedFilterAction(action)
        // The callback's result is always Unit, whatever the handler returns.
        Unit
    }

}
