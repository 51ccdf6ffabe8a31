/*
 * Adapts the view model's swapSections to a two-Int callback and passes both positions through in
 * the same order.
 */
package com.cysaria.dashboard.customise

/**
 * Forwards a section swap to [CustomiseDashboardViewModel.swapSections].
 */
internal class SwapSectionsAction(private val viewModel: CustomiseDashboardViewModel): (kotlin.Int, kotlin.Int) -> Unit {
    override fun invoke(first: kotlin.Int, second: kotlin.Int) {
        viewModel.swapSections(first, second)
        }
}
