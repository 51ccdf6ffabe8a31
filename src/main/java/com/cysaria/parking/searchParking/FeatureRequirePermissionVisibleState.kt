package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for required permission
 *
 */
internal object FeatureRequirePermissionVisibleState : () -> MutableState<Boolean> {
    /**
     * Unlike the other defaults, this sheet starts visible, so it shows right away.
     */
    override fun invoke() = mutableStateOf(true)
}
