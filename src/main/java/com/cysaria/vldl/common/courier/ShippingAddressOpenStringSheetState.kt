/*
 * Each invocation of this object creates a new, separate Compose boolean state whose value starts
 * as false.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0

private object ShippingAddressOpenStringSheetState : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
