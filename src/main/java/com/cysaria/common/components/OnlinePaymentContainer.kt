/*
 * Shows a fixed-height white column where the user either picks a recharge amount from a
 * five-column grid of presets or types one into a text field. Each grid cell and the text field
 * share the one events callback the caller passes in. The amount list and field data come from the
 * caller and are only read here.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.Pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme

// Online payment container: amount title, a grid of recharge amounts,
// a custom amount text field and an info note.
@Composable
fun OnlinePaymentContainer(
    textField: CustomEditTextInputData,
    items: List<RechargeAmountData>,
    onEventKey: String = "",
    events: (CommonEvent) -> Unit = {},
    isEnabled:Boolean = true
) {
    Column(
        Modifier
            .fillMaxWidth()
            .height(370.dp)
            .background(color = Pure_white_color)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.common_recharge_ammount_title),
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            color = RtaOneTheme.colors.pureBlackColor
        )
       

        // GridCells.Fixed(5) splits the width into five equal columns, so ten amounts make two
        // rows. The grid is measured before the children below it, so a long list can use up the
        // remaining height of the column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            contentPadding = PaddingValues(
                horizontal = 0.dp,
                vertical = 8.dp
            ),
            content = {
                items(items) { item ->
                    PriceComponent(item, onEventKey, events, isEnabled)
                }
            })
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.common_or),
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            color = RtaOneTheme.colors.pureBlackColor
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.common_enter_ammount_above50),
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            color = RtaOneTheme.colors.grayColor100
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The field is not driven by isEnabled. It stays as configured by textField even when the
        // preset cells are disabled.
        CustomTextField(
            textField, false, events
        )
        Spacer(modifier = Modifier.height(16.dp))
        InfoComponent(R.string.common_multiple_of_50_info)
        // This bottom gap counts toward the fixed 370dp column height, along with every spacer
        // above it.
        Spacer(modifier = Modifier.height(60.dp))
    }

}
