/*
 * Each call creates a new Compose MutableState flag starting at false, the kind PlateCodeInfoShow
 * and PlateCodeInfoHide flip.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PlateCodeInfoStateInit : Function0<androidx.compose.runtime.MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(false)

}
