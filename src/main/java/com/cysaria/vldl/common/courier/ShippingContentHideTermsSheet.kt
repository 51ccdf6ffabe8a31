/*
 * Calling an instance sets the shared boolean state to false, so any composable reading that state
 * recomposes.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState
import kotlin.Unit

internal class ShippingContentHideTermsSheet(private val isTermsSheetVisible: MutableState<Boolean>) :
    Function0<Unit> {
    override operator fun invoke() {
        isTermsSheetVisible.value = false
    }
}
