/*
 * Each invoke makes a new, independent visibility flag starting false; keep one instance to share
 * it.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DocumentRejectedSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
