/*
 * A callback that accepts a bottom-sheet screen and ignores it entirely.
 */
package com.cysaria.services.viewbalance

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private object TabsLinkIgnoreSheet : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(it: CommonBottomSheetScreen) {}
}
