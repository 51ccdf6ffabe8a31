/*
 * A no-argument callback that does nothing and returns Unit.
 */
package com.cysaria.parking.common

private object ActiveTicketBottomSheetEmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
