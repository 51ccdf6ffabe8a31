/*
 * Draws one row of the missing-plate option list as a radio button box, finding the item by index
 * in the list it was built with. A row whose shipping description is non-empty also gets a
 * clickable description line. Every row saves its selection through the view model.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription

class MissingTypeItemContent(
    private val items: List<Any>,
    private val viewState: PlateDetailChangeOwnerShipViewState,
    private val context: Context,
    private val viewModel: PlateDetailChangeOwnerShipVM
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the list holds anything other than
        // ShippingMethodChangeOwnerShip, so callers must pass only that type.
        val item = items[index] as ShippingMethodChangeOwnerShip
        // Null and empty descriptions both take the plain branch, so a description of "" shows
        // only the title.
        if (item.shippingMethodDescription!=null && !item.shippingMethodDescription.isNullOrEmpty()){
            RadioButtonBoxWithTextAndDescription(
                modifier = with(lazyItemScope) { Modifier.padding(top = 8.dp).fillParentMaxWidth() },
                isSelected = item == viewState.selectedPlateMissingType,
                onClick = SavePlateMissingTypeWithDescription(viewModel, item),
                title = "${item.shippingMethodTitle}",
                descriptionText = context.getString(R.string.spr_click_here),
                descriptionLink = "https://www.dubaipolice.gov.ae",
                resource = R.string.spr_text_dubai_police,
            )
        }else{
            RadioButtonBoxWithTextAndDescription(
                modifier = with(lazyItemScope) { Modifier.padding(top = 8.dp).fillParentMaxWidth() },
                isSelected = item == viewState.selectedPlateMissingType,
                onClick = SavePlateMissingTypeWithoutDescription(viewModel, item),
                title = "${item.shippingMethodTitle}",
            )
        }

    }
}
