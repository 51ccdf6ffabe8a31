/*
 * Writes true into the held MutableState on every invoke, letting any composable observing that
 * state recompose.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

private class InfoSheetOpener(private val isInfoSheetOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isInfoSheetOpen.value = true
    }
}
