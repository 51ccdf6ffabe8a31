/*
 * Builds a two-row caption for a change from the normal profile to the VIP profile, where each row
 * pairs a localized label with a localized value.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.RowText
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Holds the caption as a lambda value, so callers pass it as content rather than calling a
 * function.
 */
object ModifyProfileToVipCaptions {

    /**
     * Runs in a ColumnScope, so the two rows stack vertically. Both rows share the same width,
     * padding and styles, and SpaceBetween pushes the bold value to the far end from the
     * regular-weight title.
     */
    val caption1: @Composable (ColumnScope.() -> Unit) = {

        val normalProfileLabel = stringResource(id = R.string.label_normal_profile)

        RowText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            title = stringResource(id = R.string.common_from_label),
            titleStyle = RtaOneTheme.typography.caption1Regular,
            value = normalProfileLabel,
            rowArrangement = Arrangement.SpaceBetween,
            valueStyle = RtaOneTheme.typography.caption1Bold
        )

        val vipProfileLabel = stringResource(R.string.label_vip_profile)

        RowText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            title = stringResource(id = R.string.common_to_label),
            titleStyle = RtaOneTheme.typography.caption1Regular,
            value = vipProfileLabel,
            rowArrangement = Arrangement.SpaceBetween,
            valueStyle = RtaOneTheme.typography.caption1Bold
        )
    }
}
