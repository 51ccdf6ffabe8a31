/*
 * Takes a CommonEvent and ignores it; invoking it has no effect.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.events.CommonEvent

private val PlatesEventIgnorer: (CommonEvent) -> Unit = {
}
