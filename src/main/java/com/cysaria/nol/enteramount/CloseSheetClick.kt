/*
 * Binds one screen to a close callback, giving a no-argument click handler that passes that screen
 * on each call.
 */
package com.cysaria.nol.enteramount

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private class CloseSheetClick(
    private val closeSheet: (CommonBottomSheetScreen) -> Unit,
    private val screen: CommonBottomSheetScreen
) : () -> Unit {
    override fun invoke() {
        closeSheet(screen)
    }

}
