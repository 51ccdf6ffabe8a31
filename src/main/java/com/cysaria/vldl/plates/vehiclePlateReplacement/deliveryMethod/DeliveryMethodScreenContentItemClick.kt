/*
 * A click handler that ties one delivery method item to a selection callback held in Compose
 * State.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import androidx.compose.runtime.State

class DeliveryMethodScreenContentItemClick constructor(private val item: PlateManagementDeliveryMethods,
                                                       private val onSelectedDeliveryMethodState: State<(PlateManagementDeliveryMethods) -> Unit>) :
    Function0<Unit> {
    override operator fun invoke() {
        // The State is read at click time, so the latest callback receives this item.
        onSelectedDeliveryMethodState.value(item)
    }
}
