/*
 * Each call makes a new Compose Boolean state that starts false, so separate calls never share
 * one.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsErrorSheetVisibleState : () -> MutableState<Boolean> {
  override fun invoke(): MutableState<Boolean> {
    return mutableStateOf(false)
  }
}
