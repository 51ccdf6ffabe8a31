/*
 * Supplies the body of a bottom sheet as a composable ColumnScope extension function. On each
 * composition it hides the soft keyboard. It then renders MadinatiBottomSheetContent for the sheet
 * held in currentBottomSheet, passing events, closeSheet, the view model and the current viewState
 * value.
 */
package com.cysaria.alharees.madinati.madinati_main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.cysaria.alharees.madinati.madinati_main.components.MadinatiMainScreenBottomSheets
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

class MadinatiMainScreenSheetContent(
    private val currentBottomSheet: MutableState<MadinatiMainScreenBottomSheets?>,
    private val events: (MadinatiMainScreenEvents) -> Unit,
    private val closeSheet: () -> Unit,
    private val viewModel: MadinatiMainScreenViewModel,
    private val viewState: State<MadinatiMainScreenViewState>
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // This is called on every composition, before the sheet check, so it runs even when no
        // sheet body is drawn.
        HideSoftKeyboardKeyboard()
        // Info, look-up and map sheets are not rendered through this content
        if (!(
                    currentBottomSheet.value == MadinatiMainScreenBottomSheets.InfoBottomSheetScreen || currentBottomSheet.value == MadinatiMainScreenBottomSheets.LookUpBottomSheet || currentBottomSheet.value == MadinatiMainScreenBottomSheets.MapBottonSheet
                    )
            ) {
            // A null sheet draws nothing. The value is read during composition, so setting the
            // MutableState to another sheet recomposes this content with that sheet.
            currentBottomSheet.value?.let {
                MadinatiBottomSheetContent(
                    sheet = it,
                    events = events,
                    viewState = viewState.value,
                    viewModel = viewModel,
                    closeSheet = closeSheet
                )
            }
        }
    }

}
