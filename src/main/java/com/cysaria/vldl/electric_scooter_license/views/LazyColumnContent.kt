/*
 * Fills a lazy list with three items in a fixed order: two fixed item contents first, then a card
 * built from the current failure-screen state.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.cysaria.vldl.electric_scooter_license.view_states.EscooterFailureScreenStates

private class LazyColumnContent(private val viewState: State<EscooterFailureScreenStates>) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = lambda2)
        lazyColumn.item(content = lambda3)
        // The state is read inside the item's content rather than when the list is built, so the
        // card uses whatever value holds when it composes.
        lazyColumn.item { CardFailureResultView(viewState.value) }
    }
}
