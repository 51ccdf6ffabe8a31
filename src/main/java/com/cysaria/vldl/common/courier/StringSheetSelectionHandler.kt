/*
 * Returns a selection callback that ignores the chosen string and closes the sheet.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState

internal fun StringSheetSelectionHandler(openStringSheet : MutableState<Boolean>): (String) -> Unit =
    { openStringSheet.value = false }
