/*
 * Shows a given bottom sheet by storing it as the current sheet and setting visibility to true,
 * the counterpart to closeSheet.
 */
package com.cysaria.alharees.madinati.madinati_main

import androidx.compose.runtime.MutableState

import com.cysaria.alharees.madinati.madinati_main.components.MadinatiMainScreenBottomSheets

fun openSheet(
    sheet: MadinatiMainScreenBottomSheets,
    currentBottomSheet: MutableState<MadinatiMainScreenBottomSheets?>,
    isBottomSheetVisible: MutableState<Boolean>
){
    currentBottomSheet.value = sheet
    isBottomSheetVisible.value = true
}
