package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for not granted permission
 *
 */
internal object PermissionNotGrantedSheetVisibleState : () -> MutableState<Boolean> {
    /**
     * A new state per call, starting hidden until a denied permission shows it.
     */
    override fun invoke() = mutableStateOf(false)
}
