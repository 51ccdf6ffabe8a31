/*
 * Holds a private event handler that ignores every event it receives.
 */
package com.cysaria.common.cards

import com.cysaria.common.events.CommonEvent

private val HourItemOnEvent: (CommonEvent) -> Unit = { _ -> }
