/*
 * Renders one lazy-list row per index as a radio button showing an export method. The row is
 * marked selected when it equals the state's chosen method, and clicks go to the view model's save
 * call.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ShippingMethodCancelRegistrationModel

internal class ScreenContentItemContent(
    private val items: MutableList<@JvmSuppressWildcards ShippingMethodCancelRegistrationModel>,
    private val viewState: ExportTypeForCancellationRegistrationState,
    private val viewModel: ExportTypeForCancellationRegistrationVM,
) : @Composable (@JvmSuppressWildcards LazyItemScope, @JvmSuppressWildcards Int) -> Unit {
    @Composable
    override fun invoke(
        scope: @JvmSuppressWildcards LazyItemScope,
        it: @JvmSuppressWildcards Int,
    ) {
        // The index comes from the lazy list and must lie within items, or this throws.
        val selectOption = items[it]

        RadioButtonBoxWithTextAndDescription(
            modifier = with(scope) { Modifier.padding(top = 8.dp).fillParentMaxWidth() },
            isSelected = selectOption == viewState.selectedExportMethod,
            onClick = { viewModel.saveSelectedExportMethod(selectOption) },
            title = selectOption.shippingMethodTitle.toString(),
            description = selectOption.shippingMethodDescription.toString()
        )
    }
}
