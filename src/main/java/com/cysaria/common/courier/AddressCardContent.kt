/*
 * Draws the saved address as a padded column: a top row with the address type at the start and an
 * edit link at the end, then the full address text below. It only reads CourierState and reports
 * the edit click through the two callbacks, so the caller owns both the form state and the sheet.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_black

/**
 * The saved shipping address inside the courier card: its type and full text, and an edit action that
 * resets the address form to the saved type and opens the address sheet again.
 */
@Composable
fun AddressCardContent(
    state: CourierState,
    initSelectAddressType: (AddressDetailsData) -> Unit,
    openSheet: (CourierSheetType) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // SpaceBetween pushes the edit link to the far end of the row however short the type label
        // is.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = state.addressSaved.addressType,
                style = RtaOneTheme.typography.body1Bold.copy(color = color_black),
            )
            Text(
                text = stringResource(R.string.common_edit),
                style = RtaOneTheme.typography.bodyRegular.copy(color = color_171C8F),
                modifier = Modifier.clickable {
                    // Called first, so the form is set from the saved address before the sheet is
                    // asked to open.
                    initSelectAddressType(state.addressSaved)
                    openSheet(CourierSheetType.Address)
                },
            )
        }
        Text(
            text = state.fullAddressAdded,
            modifier = Modifier.padding(top = 8.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A),
        )
    }
}
