/*
 * Calls closeSheet with the sheet type held in the MutableState when invoked, not when built, so
 * it passes whichever type is current then, or null.
 */
package com.cysaria.common.courier

import androidx.compose.runtime.MutableState

internal class AramexCloseSheetAction(
    private val closeSheet: (CourierSheetType?) -> Unit,
    private val currentBottomSheetDelegate: MutableState<CourierSheetType?>
) : () -> Unit {
    override fun invoke() = closeSheet(currentBottomSheetDelegate.value)
}
