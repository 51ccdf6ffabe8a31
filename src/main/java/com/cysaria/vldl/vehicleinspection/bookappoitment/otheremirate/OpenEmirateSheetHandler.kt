/*
 * Opens the emirate sheet by setting the shared flag to true, whichever CommonBottomSheetScreen is
 * passed; CloseEmirateSheetHandler sets the same flag back to false.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import androidx.compose.runtime.MutableState
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private class OpenEmirateSheetHandler(
    private val openEmirateSheetDelegate: MutableState<Boolean>
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(it: CommonBottomSheetScreen) {
        openEmirateSheetDelegate.value = true
    }
}
