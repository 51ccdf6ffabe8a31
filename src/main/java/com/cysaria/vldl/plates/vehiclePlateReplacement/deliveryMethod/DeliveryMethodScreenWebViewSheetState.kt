/*
 * A factory whose every call returns a new MutableState<Boolean> that starts false. Callers must
 * keep the instance they get.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DeliveryMethodScreenWebViewSheetState: Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
