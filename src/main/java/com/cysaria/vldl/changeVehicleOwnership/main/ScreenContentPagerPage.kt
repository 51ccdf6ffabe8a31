/*
 * Composes one pager page and picks the registered or unregistered vehicle view from the pager's
 * currentPage. Both views receive the same shared view state and view model. The shown page index
 * is also written into the view model.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

internal class ScreenContentPagerPage(
    private val viewModel: VehicleListForTransferOwnerShipVM,
    private val tabs: TabsVehicleOwnerShip,
    private val viewState: VehicleListForTransferOwnerShipState
) : @Composable (PagerScope, Int) -> Unit {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    override fun invoke(
        p1: PagerScope,
        p2: Int
    ) {
        with(p1){
            val currentPage = this.currentPage
            // This runs on every composition of the page, so the view model's selectedTab follows
            // whichever page the pager reports as current.
            viewModel.selectedTab = currentPage
            // Branches are matched in order against the tabs values; a page equal to neither shows
            // nothing.
            when (currentPage) {
                tabs.registerView -> {
                    RegisteredView(
                        viewState,
                        viewModel
                    )
                }
                tabs.unRegisteredView -> {
                    UnRegisteredView(
                        viewState,
                        viewModel
                    )
                }
                else -> {
                }
            }
        }

    }
}
