/*
 * Each call sets the shared visibility state to true; nothing here ever sets it back to false.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import androidx.compose.runtime.MutableState

private class ShowTrafficFileSheetAction(private val isTrafficFileSheetVisible: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isTrafficFileSheetVisible.value = true
    }
}
