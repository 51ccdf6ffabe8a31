/*
 * Fills a lazy column with one radio-button row for each plate return type the view model gives
 * for this context. Each row shows that type's title and description. It is marked chosen when it
 * equals the view state's selected return type, and a click passes it to savePlateReturnType.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription

internal class PlateReturnTypeListContent(
    private val viewModel: PlateDetailChangeOwnerShipVM,
    private val context: Context,
    private val viewState: PlateDetailChangeOwnerShipViewState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The list is fetched again on every invoke. The selection is judged against the view
        // state captured when this object was built.
        lazyColumn.items(viewModel.getPlateReturnType(context)) { plateReturnType ->
            RadioButtonBoxWithTextAndDescription(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillParentMaxWidth(),
                isChosen = plateReturnType == viewState.selectedPlateReturnType,
                onItemClick = {
                    viewModel.savePlateReturnType(plateReturnType)
                },
                title = plateReturnType.shippingMethodTitle.toString(),
                description = plateReturnType.shippingMethodDescription.toString()
            )
        }
    }

}
