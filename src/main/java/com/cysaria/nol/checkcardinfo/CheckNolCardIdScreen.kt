/*
 * Compose screen where the user enters a card ID number and submits it for checking. The view
 * model's uiState is collected as Compose state, so each new emission recomposes the header card,
 * the labelled number field and the submit button. Focus and text changes in the field go to
 * handleEvents, tagged with TopUpNolEvents names. The button passes the current cardId to
 * checkCardInfo and is enabled only while the state's isValidCardId is true.
 */
package com.cysaria.nol.checkcardinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.PagerState
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.nol.R

@Composable
fun CheckNolCardIdScreen(
    viewModel: CheckCardInfoViewModel,
    pagerState: PagerState,
    openSheet: (screen: CommonBottomSheetScreen) -> Unit
) {

    // The by delegate reads the collected State on each access, so any read of state, including
    // those inside lambdas, sees the latest emitted value and triggers recomposition when it
    // changes.
    val state by viewModel.uiState.collectAsState()
    val events = viewModel::handleEvents
    // Modifier order matters here: padding comes before clip and background, so the 16dp margin
    // stays unpainted and only the inner area is rounded and white. heightIn keeps the card at
    // least 400dp tall, even though its content is only a 50dp header strip.
    val modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 400.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)

    // The outer column fills the screen and stacks three parts from the top: the header card, the
    // input section and the submit button.
    Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Column(modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Column(modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
            ) {
                // The header strip is inset 4dp on the top and sides, and only its top corners are
                // rounded, so it follows the card's 6dp top corners while its bottom edge stays
                // square against the card body.
                Box(modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(color_F6F6F6),
                        contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                            modifier = Modifier.padding(start = 12.dp),
                            text = stringResource(R.string.check_nol_card_scanning_title),
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }
            }

        }
        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // The label is capped to one line and ellipsized, so a long translated title cannot
            // push the field down.
            Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(R.string.nol_tag_id_title),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp, color = pure_black_color),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
            )
            // The field's value and border come only from state, so the view model owns both the
            // text and its styling. The two event names let handleEvents tell a focus change from
            // an edit. The keyboard is numeric and shows a Done action.
            RTAOneTextField(
                    hint = stringResource(R.string.nol_tag_id_title),
                    value = state.cardId,
                    border = state.cardIdBorder,
                    handleEvent = viewModel::handleEvents,
                    onFocus = TopUpNolEvents.NolCardIdFocused.name,
                    changeEvent = TopUpNolEvents.NolCardIdChanged.name,
                    keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                    )
            )
            Spacer(modifier = Modifier.height(16.dp))
            InfoComponent(infoId = R.string.tag_id_number_info)
        }
        // The click reads state.cardId when the button is pressed, not when the lambda is built,
        // so it sends whatever the view model currently holds.
        TextButton(onClick = { viewModel.checkCardInfo(state.cardId) },
                modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                        .fillMaxWidth()
                        .height(46.dp),
                enabled = state.isValidCardId,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                )
        ) {
            // The text colour is set here explicitly rather than taken from the button's content
            // colour, so it has to follow the same isValidCardId check as the button's enabled
            // flag: white when enabled, grey when disabled.
            Text(
                    text = stringResource(R.string.check_card_info_button),
                    color = if (state.isValidCardId) Color.White else color_gray_fonc,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
            )
        }
    }
}
