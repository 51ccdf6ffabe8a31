/*
 * Builds the bottom-sheet body for the no-fines case by calling HideSoftKeyboardKeyboard and then
 * NoFinesFoundView, in that order.
 */
package com.cysaria.services.fines.pay_public_fines.main_Screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.cysaria.common.utils.HideSoftKeyboardKeyboard

@Composable
fun ColumnScope.NoFinesFoundSheetContent() {
    HideSoftKeyboardKeyboard()
    NoFinesFoundView()
}
