/*
 * A no-argument callback that does nothing and returns Unit.
 */
package com.cysaria.parking.common

private object ActiveTicketBottomSheetEmptyAction1 : () -> Unit {
    override fun invoke() = Unit
}
