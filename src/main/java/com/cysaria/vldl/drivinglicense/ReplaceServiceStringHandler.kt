/*
 * Callback for a string picked in the sheet. It only closes the string sheet and never reads the
 * string.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState

internal class ReplaceServiceStringHandler(
    private val openStringSheet: MutableState<Boolean>
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        openStringSheet.value = false
    }
}
