/*
 * Fills a lazy list with one radio-button row per plate return option from the view model, marks
 * the row equal to the state's current selection, and saves whichever row the user clicks.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription

internal class PlateSelectionListContent(
    private val viewModel: PlateSelectionForCancellationVM,
    private val context: Context,
    private val viewState: PlateSelectionForCancellationState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Fetched on every invocation, so the row count matches the list at the moment the lazy
        // content is built.
        val list = viewModel.getPlateReturnType(context)
        val state = viewState
        val vm = viewModel
        lazyColumn.items(
            count = list.size,
            key = null,
            contentType = { null }
        ) { index ->
            val it = list[index]
            RadioButtonBoxWithTextAndDescription(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillParentMaxWidth(),
                isSelected = (it == state.selectedPlateReturnType),
                onClick = { vm.savePlateReturnType(it) },
                title = it.shippingMethodTitle.toString(),
                description = it.shippingMethodDescription.toString()
            )
        }
    }
}
