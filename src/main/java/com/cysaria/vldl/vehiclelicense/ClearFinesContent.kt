/*
 * Lays out a padded column holding a single InfoComponent for one vehicle license item. It shows
 * the clear-total-fines string and passes the violation-sheet callback on as the component's
 * action.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.dao.vldl.VehicleLicenseResponse

/**
 * showViolationSheet is never called here. It is handed to InfoComponent as actionClick, and item
 * and viewModel go to it unchanged.
 */
internal class ClearFinesContent(private val item: VehicleLicenseResponse, private val viewModel: MainRenewVehicleViewModel, private val showViolationSheet: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(Modifier.padding(start = 6.dp, top = 10.dp, end = 6.dp,
            bottom = 6.dp),
            content = { //this: ColumnScope

                InfoComponent(item, viewModel, com.cysaria.common.R.string.clear_your_total_fines_text,
                    actionClick = showViolationSheet)
            })
    }

}
