/*
 * Returns an event callback forwarding each CommonEvent to the view model's handleEvents.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.events.CommonEvent

internal fun ShippingAddressEventHandler(viewModel : CourierViewModel): (CommonEvent) -> Unit =
    { viewModel.handleEvents(it) }
