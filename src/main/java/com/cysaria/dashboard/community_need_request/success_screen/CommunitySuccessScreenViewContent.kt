/*
 * Shows the success card, then fetches and displays the reference number once. referenceNumber
 * starts empty. The LaunchedEffect asks the view model for the number, and its callback writes
 * into that remembered state. The write recomposes only the row that shows the number, while the
 * icon, title and message come straight from resources.
 */
package com.cysaria.dashboard.community_need_request.success_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.dashboard.R
import com.cysaria.dashboard.community_need_request.main_fourm.CommunityNeedRequestViewModel

/**
 * The card of the success screen: the request is sent, with the case number that the form stored
 * when the case was filed.
 */
@Composable
fun CommunitySuccessScreenViewContent(viewModel: CommunityNeedRequestViewModel) {
    // This is remember, not rememberSaveable, so the number is not kept across recreation. Each
    // time the composable re-enters composition, the value starts empty again and the effect below
    // fetches it again.
    var referenceNumber by remember { mutableStateOf("") }
    // The effect is keyed on the view model instance. It runs once when the card enters
    // composition and restarts only if a different view model is passed in, not on ordinary
    // recompositions.
    LaunchedEffect(viewModel) {
        // The callback only assigns the state. Whatever the view model passes in is shown as it
        // is, with no formatting or empty check here.
        viewModel.getCommunityNeedRequestRefNumber { referenceNumber = it }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.ic_success_alert), contentDescription = "")
        Text(
            text = stringResource(R.string.spr_community_need_request),
            modifier = Modifier.padding(top = 12.dp),
            color = color_4FAE5E,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.body1Bold
        )
        Text(
            text = stringResource(R.string.spr_your_request_has_been_sent_to_desp),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            color = color_53565A,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular
        )
        // SpaceBetween pins the label to the start and the number to the end of the full-width
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = stringResource(R.string.spr_reference_no), color = color_53565A, style = RtaOneTheme.typography.bodyRegular)
            // Until the callback runs, this Text holds the initial value, so the row shows only
            // the label.
            Text(text = referenceNumber, color = Color.Black, style = RtaOneTheme.typography.body1Bold)
        }
    }
}
