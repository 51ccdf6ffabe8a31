/*
 * Both functions write the same shared MutableState: openAramexSheet stores the given type as the
 * current sheet, and closeAramexSheet stores null, so each call overwrites whatever was current
 * before.
 */
package com.cysaria.common.courier

import androidx.compose.runtime.MutableState

internal fun closeAramexSheet(
    currentBottomSheet: MutableState<CourierSheetType?>
) {
    currentBottomSheet.value = null
}

internal fun openAramexSheet(
    type: CourierSheetType,
    currentBottomSheet: MutableState<CourierSheetType?>
) {
    currentBottomSheet.value = type
}
