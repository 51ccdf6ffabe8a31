/*
 * Fills a lazy list for the visitor phone change screen; the second item builds an
 * EScooterChangePhoneVisitorItemContent from the shared sheet state, view state and view model.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.cysaria.vldl.electric_scooter_license.view_states.EScooterChangePhoneVisitorViewState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterChangePhoneVisitorViewModel

class EScooterChangePhoneVisitorLazyContent(
    private val isBottomSheetVisible: MutableState<Boolean>,
    private val viewState: State<EScooterChangePhoneVisitorViewState>,
    private val viewModel: EScooterChangePhoneVisitorViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item(
            ) {
            }
            // A new content object is created each time this item composes; this is the
            // LazyItemScope that item supplies.
            item(
                content = { EScooterChangePhoneVisitorItemContent(isBottomSheetVisible, viewState, viewModel)(this) },
            )
        }
    }
}
