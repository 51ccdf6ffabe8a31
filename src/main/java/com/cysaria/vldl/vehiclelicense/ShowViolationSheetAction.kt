/*
 * Invoking sets the held visibility flag to true; this class never sets it back to false.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState

class ShowViolationSheetAction(private val violationSheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        violationSheetVisible.value = true
    }
}
