/*
 * Defines two composable ColumnScope content slots of the same type: one shows the third-plate
 * delivery note as a bulleted list, the other shows nothing.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.BulletList
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.vldl.R

/**
 * Shows a single bullet, with the bullet and the text both in color_53565A at 12sp.
 */
internal val thirdPlateDeliveryInfoContent: @Composable ColumnScope.() -> Unit = {
  BulletList(
    items = listOf(stringResource(R.string.third_plate_delivery_info_details)),
    bulletColor = color_53565A,
    modifier = Modifier.padding(all = 12.dp),
    style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 12.sp),
    lineSpacing = 8.dp,
  )
}

/**
 * Draws nothing, for a slot where no body is wanted.
 */
internal val emptyCardContent: @Composable ColumnScope.() -> Unit = {}
