/*
 * Private no-op handler that accepts any CommonEvent and simply ignores it.
 */
package com.cysaria.services.fines.paymentOptions

import com.cysaria.common.events.CommonEvent

private object DefaultPayButtonEventHandler : (CommonEvent) -> Unit by {}
