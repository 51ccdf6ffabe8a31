/*
 * Adds one radio-button row per reserve payment option from the view model, checking the row equal
 * to the state's saved choice.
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
 * Each row gets its own SavePlatePaymentTypeForReserveAction, built with the view model and that
 * item, as its click handler.
 */
internal fun plateReserveItems(
    viewModel: PlateSelectionForCancellationVM,
    context: Context,
    viewState: PlateSelectionForCancellationState
): LazyListScope.() -> Unit = {
    items(
        viewModel.getPlatePaymentTypeForReserve(context)
    ) { item ->
        RadioButtonBoxWithTextAndDescription(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillParentMaxWidth(),
            isSelected = item == viewState.selectedPlatePaymentTypeForReserve,
            onClick = SavePlatePaymentTypeForReserveAction(viewModel, item),
            title = item.shippingMethodTitle.toString()
        )

    }
}
