/*
 * Builds a lazy-list block of radio-button rows, one per plate-missing option that the view model
 * returns for this context. The checked row comes from the view state, and a click saves that item
 * through the view model, so the check mark follows the saved choice on the next recomposition.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription

/**
 * Returns a LazyListScope extension lambda, so the caller runs it inside its own lazy list's
 * content, and the options are fetched each time it runs.
 */
internal fun plateMissingItems(
    viewModel: PlateSelectionForCancellationVM,
    context: Context,
    viewState: PlateSelectionForCancellationState
):  LazyListScope.() -> Unit = {
    items(
        viewModel.getPlateMissingType(context)
    ) { item ->
        // Items with a description get an extra link line pointing to the police site
        if (!item.shippingMethodDescription.isNullOrEmpty()) {
            // Selection uses == against the stored option, so the match follows the item type's
            // equals.
            RadioButtonBoxWithTextAndDescription(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillParentMaxWidth(),
                isSelected = item == viewState.selectedPlateMissingType,
                onClick = { viewModel.savePlateMissingType(item) },
                title = item.shippingMethodTitle.toString(),
                description = context.getString(com.cysaria.vldl.R.string.spr_click_here),
                url = "https://www.dubaipolice.gov.ae",
                buildDescription = com.cysaria.common.R.string.spr_text_dubai_police
            )
        } else {
            // Calling toString on a null title shows the text "null".
            RadioButtonBoxWithTextAndDescription(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillParentMaxWidth(),
                isSelected = item == viewState.selectedPlateMissingType,
                onClick = { viewModel.savePlateMissingType(item) },
                title = item.shippingMethodTitle.toString()
            )
        }
    }
}
