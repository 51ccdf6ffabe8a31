/*
 * Event handler that ignores every event, for slots that require a callback.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.events.CommonEvent

val MadinatiMainScreenNoOpEvents: (CommonEvent) -> Unit = {}
