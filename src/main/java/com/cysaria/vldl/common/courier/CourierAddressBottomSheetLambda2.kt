/*
 * Draws the save-address button label as white, 14sp, W700-weight text, placed in a RowScope such
 * as a button's content slot.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cysaria.vldl.R

internal object CourierAddressBottomSheetLambda2 {
    @Composable
    operator fun RowScope.invoke() {
        // Unlike the error messages, this label resolves against com.cysaria.vldl.R, this module's
        // own resources.
        Text(
            text = stringResource(id = R.string.save_address_btn_label),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
        )
    }
}
