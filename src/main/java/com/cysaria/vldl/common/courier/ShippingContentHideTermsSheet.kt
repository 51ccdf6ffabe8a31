package com.cysaria.vldl.common.courier

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Only ever sets visibility to false; repeated calls leave the sheet hidden.
 */
private class ShippingContentHideTermsSheet(private val isTermsSheetVisible: MutableState<Boolean>) :
    Function0<Unit> {
    override operator fun invoke() {
        isTermsSheetVisible.value = false
    }
}
