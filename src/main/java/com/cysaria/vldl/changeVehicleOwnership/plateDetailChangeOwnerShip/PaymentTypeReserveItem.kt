/*
 * Draws one lazy-list row as a radio button for the shipping method at the given index. The row is
 * marked chosen when that method equals the view state's reserve payment type, and a tap sends it
 * to savePlatePaymentTypeForReserve.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription

public class PaymentTypeReserveItem(
    private val items: List<Any?>,
    private val viewState: PlateDetailChangeOwnerShipViewState,
    private val viewModel: PlateDetailChangeOwnerShipVM,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The unchecked cast throws ClassCastException for any entry that is not a
        // ShippingMethodChangeOwnerShip, so items must hold only that type.
        val plateReturnType: ShippingMethodChangeOwnerShip =
            items[index] as ShippingMethodChangeOwnerShip
        RadioButtonBoxWithTextAndDescription(
            modifier = with(scope) {
                Modifier
                    .padding(top = 8.dp)
                    .fillParentMaxWidth()
            },
            isChosen = plateReturnType == viewState.selectedPlatePaymentTypeForReserve,
            onItemClick = {
                viewModel.savePlatePaymentTypeForReserve(plateReturnType)
            },
            title = plateReturnType.shippingMethodTitle.toString(),
        )
    }
}
