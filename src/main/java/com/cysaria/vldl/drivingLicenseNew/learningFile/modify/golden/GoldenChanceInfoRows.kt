/*
 * Adds two full-width label-and-value rows to the calling Column. Each row puts a bold caption
 * title at one edge and a regular caption value at the other, because SpaceBetween pushes them
 * apart. Both rows use the same padding and styles so their titles and values line up as a pair.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.RowText
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
internal fun ColumnScope.GoldenChanceInfoRows() {

    // This row pairs the spr_passport_normal title with the common_from_label value.
    RowText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp, horizontal = 12.dp),
        titleStyle = RtaOneTheme.typography.caption1Bold,
        title = stringResource(R.string.spr_passport_normal),
        value = stringResource(R.string.common_from_label),
        valueStyle = RtaOneTheme.typography.caption1Regular,
        rowArrangement = Arrangement.SpaceBetween
    )

    // This row pairs the label_golden_chance title with the common_to_label value, and its styling
    // matches the row above.
    RowText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp, horizontal = 12.dp),
        titleStyle = RtaOneTheme.typography.caption1Bold,
        title = stringResource(R.string.label_golden_chance),
        value = stringResource(R.string.common_to_label),
        valueStyle = RtaOneTheme.typography.caption1Regular,
        rowArrangement = Arrangement.SpaceBetween
    )
}
