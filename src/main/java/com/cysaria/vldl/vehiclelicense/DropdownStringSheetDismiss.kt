/*
 * String callback that closes the dropdown sheet by clearing its shared open flag and ignores the
 * string it receives.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState

internal class DropdownStringSheetDismiss(
    private val openStringSheet: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        setLoggedInOpenStringSheet(openStringSheet, false)
    }
}
