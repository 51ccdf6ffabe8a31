/*
 * Builds Compose TextStyles from RtaOneTheme typography by copying a theme style and overriding
 * font size and colour. Every style also sets includeFontPadding to false, so the platform adds no
 * extra font padding above or below the text. These functions read the theme, so they must be
 * called from composable code.
 */
package com.cysaria.vldl.drivingTestScheduling.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A

object DrivingTestComposableHelpers {

	@Composable
	fun bodyRegularStyle(
		fontSize: Int,
		color: Color,
	): TextStyle {
		// The caller's Int is treated as sp, e.g. 16 becomes 16.sp.
		return RtaOneTheme.typography.bodyRegular.copy(
			fontSize = fontSize.sp,
			color = color,
			platformStyle = PlatformTextStyle(includeFontPadding = false),
		)
	}

	@Composable
	fun semiBoldStyle(
		fontSize: Int,
		color: Color,
	): TextStyle {
		return RtaOneTheme.typography.semiBoldHeading.copy(
			fontSize = fontSize.sp,
			color = color,
			platformStyle = PlatformTextStyle(includeFontPadding = false),
		)
	}

	@Composable
	fun dropDownLabelStyle(): TextStyle {
		// Fixed 14sp and color_53565A, with no parameters, so every drop-down label gets the same
		// look.
		return RtaOneTheme.typography.bodyRegular.copy(
			fontSize = 14.sp,
			color = color_53565A,
			platformStyle = PlatformTextStyle(includeFontPadding = false),
		)
	}
}
