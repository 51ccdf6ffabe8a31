/*
 * Forwards each invocation to the wrapped openDayOfWeekSheet callback and adds nothing.
 */
package com.cysaria.parking.common

private class BarChatOpenDayOfWeekAction(
    private val openDayOfWeekSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openDayOfWeekSheet()
    }

}
