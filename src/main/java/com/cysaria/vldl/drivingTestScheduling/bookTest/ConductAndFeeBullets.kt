/*
 * Renders two bullet points, the test-conduct text followed by the fee text, with 10dp between
 * lines.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.BulletList

/**
 * The RowScope receiver means this can only be called from inside a Row.
 */
@Composable
fun RowScope.ConductAndFeeBullets() {
    BulletList(
        items = listOf(stringResource(R.string.dta_conduct_test), stringResource(R.string.dta_fee_info)),
        lineSpacing = 10.dp
    )
}
