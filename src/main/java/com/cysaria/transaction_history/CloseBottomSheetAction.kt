/*
 * Wraps a close-sheet callback and the screen it applies to, so that later invocation needs no
 * arguments.
 */
package com.cysaria.transaction_history

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class CloseBottomSheetAction(private val closeSheet: (CommonBottomSheetScreen) -> Unit, private val screen: CommonBottomSheetScreen) : () -> Unit
{
    override fun invoke()
    {
        closeSheet.invoke(screen)
    }
}
