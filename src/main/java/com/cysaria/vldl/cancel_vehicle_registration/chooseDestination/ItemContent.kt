/*
 * Draws one row of a lazy list of shipping methods as a radio button box. Whether the row is
 * checked comes from the view state, and a click saves that method through the view model.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription

class ItemContent(
    private val items: List<ShippingMethodCancelRegistrationModel>,
    private val viewState: ChooseDestinationForCancelRegistrationState,
    private val viewModel: ChooseDestinationForCancelRegistrationVM,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        // The lazy list supplies the index, which must be within items or the lookup throws.
        val method = items[index]
        // A row is checked when its method equals viewState.selectedShippingMethod. viewState is
        // fixed at construction, so a new ItemContent is needed to show a new selection.
        RadioButtonBoxWithTextAndDescription(
            Modifier
                .padding(top = 8.dp)
                .fillParentMaxWidth(),
            method == viewState.selectedShippingMethod,
            SaveShippingMethodAction(viewModel, method),
            "${method.shippingMethodTitle}",
            "${method.shippingMethodDescription}",
        )
    }
}
