/*
 * Supplies default styling for experimental modal sheets, each value resolved from the current
 * MaterialTheme or ModalBottomSheetDefaults when read. Because the getters are @Composable, they
 * can only be read during composition and follow theme changes.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.cysaria.common.bottomsheet.custom.ExperimentalSheetApi

@ExperimentalSheetApi
object ModalSheetDefaults {
	val shape: Shape
		@Composable get() = MaterialTheme.shapes.large

	val elevation: Dp
		@Composable get() = ModalBottomSheetDefaults.Elevation

	val backgroundColor: Color
		@Composable get() = MaterialTheme.colors.surface

	val scrimColor: Color
		@Composable get() = ModalBottomSheetDefaults.scrimColor
}
