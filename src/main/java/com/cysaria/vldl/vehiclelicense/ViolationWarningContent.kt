/*
 * Lays out a padded column holding one InfoComponent styled as a violation warning. It passes the
 * warning string, an error icon and two theme colors as primaryColor and secondaryColor. The
 * violation-sheet callback is forwarded as the component's action.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.ui.theme.color_F38992

/**
 * Differs from ClearFinesContent only in the string and in the iconId and color overrides passed
 * to InfoComponent.
 */
internal class ViolationWarningContent(private val item: VehicleLicenseResponse, private val viewModel: MainRenewVehicleViewModel, private val showViolationSheet: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Arrangement.Top and Alignment.Start are Column's defaults, so stating them changes
        // nothing. The padding values match ClearFinesContent.
        Column(modifier = Modifier.padding(start = 6.dp, top = 10.dp, end = 6.dp,
            bottom = 6.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = { //this: ColumnScope

                InfoComponent(item, viewModel, com.cysaria.vldl.R.string.vl_violation_warnig_text, actionClick = showViolationSheet, iconId = com.cysaria.common.R.drawable.ic_error, primaryColor = color_FDE7E9, secondaryColor = color_F38992)
            })
    }

}
