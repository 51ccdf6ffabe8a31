/*
 * A click handler that opens the title bottom sheet, ignoring presses while either loading flag is
 * set.
 */
package com.cysaria.nol.topup

import androidx.compose.runtime.State
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

/**
 * Opens the title bottom sheet while nothing is loading.
 */
internal data class TagIDSheetClick(
    val openSheet: (CommonBottomSheetScreen) -> Unit,
    val stateDelegate: State<TopupState>
) : Function1<CommonBottomSheetScreen, Unit> {
    override fun invoke(p1: CommonBottomSheetScreen) {
        // Both flags must be false; a click during loading is dropped and nothing opens.
        if ((stateDelegate.value.loaderRechargeAmount == false) && (stateDelegate.value.loader == false)) {
            openSheet(CommonBottomSheetScreen.TitleBottomSheet)
        }
    }
}
