/*
 * Calling an instance sets the passed-in boolean state to true, and repeated calls leave it true.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0

private class ShippingContentOpenAddressSheet(private val openAddressSheet: MutableState<Boolean>) :
    Function0<Unit> {
    override operator fun invoke() {
        openAddressSheet.value = true
    }
}
