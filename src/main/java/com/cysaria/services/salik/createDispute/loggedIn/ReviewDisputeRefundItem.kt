/*
 * Renders the refund-method field of the dispute review screen as a lazy list item: a 14dp spacer,
 * then a padded column holding a dropdown. The dropdown shows the description of the state's
 * selectedRefundMethod. When no method is chosen, it shows the common select placeholder instead.
 * Tapping it does not change the state here. It calls openSheet with a selection sheet for
 * DisputedSheetType.Method, so the caller must show that sheet and write the chosen method back
 * into the state.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.services.R

@Composable
internal fun LazyItemScope.ReviewDisputeRefundItem(
    openSheet: (ReviewDisputeSheets) -> Unit,
    state: State<ReviewDisputeDetailsState>,
) {
    Spacer(modifier = Modifier.height(14.dp))
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Reading state.value inside the composition makes this column recompose whenever the
        // dispute state, including the selected refund method, changes.
        val selectedRefundMethod = state.value.selectedRefundMethod
        // Label and value use the same body style at 14sp with font padding turned off. They
        // differ only in colour.
        CustomDropDown(
            label = stringResource(id = R.string.sv_refund_method),
            dropDownValue = selectedRefundMethod?.disputeRefundMethodDescription ?: "",
            dropDownPlaceHolder = stringResource(com.cysaria.common.R.string.common_select),
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            labelStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onClick = {
                openSheet(ReviewDisputeSheets.SelectionDisputeSheet(DisputedSheetType.Method))
            }
        )
    }
}
