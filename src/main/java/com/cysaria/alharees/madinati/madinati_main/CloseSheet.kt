/*
 * Hides the main screen's bottom sheet by clearing which sheet is selected and setting visibility
 * to false, undoing what openSheet writes.
 */
package com.cysaria.alharees.madinati.madinati_main

import androidx.compose.runtime.MutableState

import com.cysaria.alharees.madinati.madinati_main.components.MadinatiMainScreenBottomSheets

fun closeSheet(
        currentBottomSheet: MutableState<MadinatiMainScreenBottomSheets?>,
        isBottomSheetVisible: MutableState<Boolean>
    ) {
        currentBottomSheet.value = null
        isBottomSheetVisible.value = false
    }
