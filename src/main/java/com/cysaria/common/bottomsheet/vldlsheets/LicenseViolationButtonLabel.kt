/*
 * Draws the label of the violation sheet's main button as white, bold 14sp text inside the
 * button's RowScope, looking up the string resource through getButtonStringRes.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.utils.vldl.LicenceServiceRole

internal class LicenseViolationButtonLabel(
    private val violationData: ViolationBottomSheetData,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = stringResource(
                getButtonStringRes(violationData, null, LicenceServiceRole.Driver)
            ),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
