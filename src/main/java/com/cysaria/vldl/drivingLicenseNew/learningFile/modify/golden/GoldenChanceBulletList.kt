/*
 * Shows a bulleted list of four localized strings inside the calling Column, in the theme's
 * regular caption style recoloured black, with 4dp between lines and 4dp above the list.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.BulletList
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The ColumnScope receiver means this can only be called from within a Column's content lambda.
 */
@Composable
internal fun ColumnScope.GoldenChanceBulletList() {

    // Bullets appear in the same order as the items list, and copy changes only the style's
    // colour.
    BulletList(
        modifier = Modifier.padding(top = 4.dp),
        items = listOf(
            stringResource(R.string.label_active_test_point_one),
            stringResource(R.string.label_active_payment_point_two),
            stringResource(R.string.label_active_request_point_three),
            stringResource(R.string.label_active_restriction_point_four),
        ),
        style = RtaOneTheme.typography.caption1Regular.copy(color = Color.Black),
        lineSpacing = 4.dp
    )
}
