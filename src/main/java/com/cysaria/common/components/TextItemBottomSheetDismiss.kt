/*
 * A shared no-op callback that does nothing and returns Unit.
 */
package com.cysaria.common.components

object TextItemBottomSheetDismiss : () -> Unit {
    override fun invoke() =
        Unit
}
