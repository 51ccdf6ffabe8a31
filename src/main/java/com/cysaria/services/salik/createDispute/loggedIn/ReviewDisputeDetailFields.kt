/*
 * Renders the toll account part of the dispute review form inside a column: a heading, an account
 * number field and a PIN field. Each field reads its text from the shared state and sends edits to
 * the view model. The PIN border colour comes from the state, and a red hint animates in below
 * while the PIN is partly typed.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.services.salik.createDispute.TextFieldWithTitle

/**
 * Declared on ColumnScope so the fields stack in the caller's column and the hint row can use
 * Modifier.align; it recomposes whenever state.value changes.
 */
@Composable
fun ColumnScope.ReviewDisputeDetailFields(state: State<ReviewDisputeDetailsState>,
                                           viewModel: ReviewDisputeDetailsVM) {
    // Section heading; the zero bottom padding keeps it close to the first field.
    Text(
        text = stringResource(id = com.cysaria.services.R.string.recharge_salik_details),
        modifier = Modifier.padding(start = 12.dp, top = 20.dp, bottom = 0.dp),
        color = RtaOneTheme.colors.pureBlackColor,
        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 16.sp),
    )
    // Each edit goes straight to onChangeTollAccountNo; the number keyboard offers a Next action
    // because the PIN field follows.
    TextFieldWithTitle(
        text = state.value.tollAccountNo,
        onDisputeChange = viewModel::onChangeTollAccountNo,
        title = stringResource(id = com.cysaria.services.R.string.link_salik_account_salik_account_no_lable) + "*",
        placeHolderTitle = stringResource(id = com.cysaria.common.R.string.common_enter_salik_acc),
        keyboardOption = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        ),
    )
    // PIN edits go to onchangePin; the Done action marks this as the last input in the group.
    TextFieldWithTitle(
        text = state.value.tollAccountPin,
        onDisputeChange = viewModel::onchangePin,
        title = stringResource(id = com.cysaria.common.R.string.common_salik_pin) + "*",
        placeHolderTitle = stringResource(id = com.cysaria.common.R.string.common_enter_salik_pin),
        borderColor = state.value.toTollPinBorder(),
        keyboardOption = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
    )

    // Hint is shown while a PIN has been started but is not 4 digits long
    AnimatedVisibility(
        visible = !(state.value.tollAccountPin.isEmpty() || state.value.tollAccountPin.length == 4),
        content = {
            Row(modifier = Modifier.align(Alignment.Start), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                // Visibility depends on length alone: "12" or "12345" show the hint, while "" or
                // "1234" hide it, and the digits themselves are not checked.
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_enter_valid_pin),
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                    color = Color_E71425,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )

            }

        })
}
