/*
 * Holds a listener for common events that does nothing with any event.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.events.CommonEvent
import kotlin.Unit

private val shippingCardEventListener: (CommonEvent) -> Unit = {
}
