/*
 * Binds a close-sheet callback to one sheet, giving a no-argument action that closes that sheet
 * when invoked.
 */
package com.cysaria.nol.checkcardinfo

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class CardInfoCloseSheetAction(
    private val closeSheet: (CommonBottomSheetScreen) -> Unit,
    private val sheet: CommonBottomSheetScreen
): () -> Unit {
    override fun invoke() {
        closeSheet.invoke(sheet)
    }

}
