/*
 * Forwards each advanced filter action to the view model's handleAdvancedFilterAction, acting as a
 * reusable one-argument callback.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions

internal class AdvancedFilterActionDispatcher(private val viewModel: FilterCategoryViewModel) : Function1<AdvancedFilterActions, Unit> {
    override fun invoke(action: AdvancedFilterActions): Unit {
        viewModel.handleAdvancedFilterAction(action)
        // Always returns Unit, whatever the handler call produced.
        Unit
    }

}
