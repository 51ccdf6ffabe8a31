/*
 * Builds the card top-up screen, where the user enters a card tag ID or picks a saved card,
 * chooses a recharge amount, enters an email and submits. The screen reads everything it draws
 * from the state flow in `TopupViewModel`. It sends edits and focus changes back through
 * `handleEvents`, keyed by `TopUpNolEvents` names. `NolTagID` switches between the typed-ID field
 * and the saved-card picker using the `newCard` and `myCards` flags. `toCustomTextField` turns the
 * same state into the settings for an amount input field. The top-up button passes the current
 * `nolCardId` and `amount` to `topUpCardId`.
 */
package com.cysaria.nol.topup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.cache.UserType
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.nol.R

/**
 * Root composable of the screen: a column with an optional New card/My cards toggle row, a card
 * box holding the tag ID section and the amount grid, an email box and the top-up button, in that
 * order.
 */
@Composable
fun NolCardIDScreen(
    viewModel: TopupViewModel, openSheet: (CommonBottomSheetScreen) -> Unit,
    cardID: String = ""
) {
    // Can be null when no software keyboard controller is present, which is why the click handler
    // calls `hide` through `?.`.
    val keyboardController = LocalSoftwareKeyboardController.current
    // `collectAsState` recomposes the screen on each new state. Lambdas read `state.value` when
    // they run, so a click sees the state at that moment, not the state from when it was drawn.
    val state = viewModel.uiState.collectAsState()
    // Function reference to the view model's event handler, handed to child helpers as their only
    // way to report user actions.
    val events = viewModel::handleEvents
    val editTextStyle =
        RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
    // Called for the current style and state on every recomposition.
    toCustomTextField(editTextStyle, state.value)

    Column(modifier = Modifier.fillMaxSize()) {
        /*
        *New Card and My cards option
       * */
        AnimatedVisibility(
            visible = state.value.userType == UserType.LOGGED_IN.name
        ) {
            // Shown only when the state's `userType` string equals the `LOGGED_IN` enum name, so
            // guests get the typed-ID flow alone. The row is 62dp high with 16dp top padding,
            // which leaves 46dp for the 38dp buttons.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(62.dp)
                    .background(Color.White)
                    .padding(top = 16.dp),
            ) {
                // Both buttons use weight 1f, so they split the row width equally; the second
                // button's 8dp start padding is the gap between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Border and background colours come from the state, so which tab looks
                    // selected is decided in the view model, not here. `NewCardClick(events,
                    // state)` returns a function that the click invokes at once.
                    OutlinedButton(
                        onClick = { NewCardClick(events, state)() },
                        modifier = Modifier
                            .weight(1f)
                            .height(38.dp),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, state.value.newCardBorderColor),
                        colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = state.value.newCardBackgroundColor,
                            disabledBackgroundColor = color_CACBCB,
                            disabledContentColor = color_gray_fonc
                        ),
                    ) {
                        // `NewCardTitleText(state)` returns a function applied with this
                        // `RowScope` as its argument, which draws the button label.
                        NewCardTitleText(state)(this)
                    }
                    // Same pattern as the New card button, with `MyNolCardsClick` and the my-cards
                    // colours from the state.
                    OutlinedButton(
                        onClick = { MyNolCardsClick(events, state)() },
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp)
                            .height(38.dp),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, state.value.myCardsBorderColor),
                        colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = state.value.myCardsBackgroundcolor,
                            disabledBackgroundColor = color_white,
                            disabledContentColor = color_171C8F
                        ),
                    ) {
                        // Label drawn by applying the returned function to the button's
                        // `RowScope`, like the New card title.
                        MyCardsTitleText(
                            state
                        )(this)
                    }
                }
            }
        }

        //Tag Id number View
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 200.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)
        ) {
            // Header strip inset 4dp inside the white card. Only its top corners are rounded, so
            // it sits flush against the top of the card's 6dp rounded clip.
            Column(modifier = Modifier) {
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(
                            color_F6F6F6
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Title is read from this module's `R`, while the amount title below is read
                    // from the common module's `R`.
                    Text(
                        text = stringResource(id = R.string.top_up_tag_id_number_title),
                        modifier = Modifier.padding(start = 12.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }
            }

            // Nol Tag ID Number
            NolTagID(viewModel, openSheet, cardID)
            //recharge your account
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(120.dp),
            ) {
                // Heading for the amount grid that follows in the same 120dp-high column.
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_recharge_ammount_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )
                // Five fixed columns, so for example seven amounts lay out as one row of five and
                // one row of two. The column is fixed at 120dp, so the grid scrolls instead of
                // growing when rows exceed that height.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
                ) {
                    // The item lambda ignores `amount`. `ItemContent` gets the whole list plus the
                    // index and is applied with the grid item scope, so each cell finds its own
                    // amount by position.
                    itemsIndexed(state.value.amountList) { index, amount ->
                        ItemContent(
                            state.value.amountList, events, state
                        )(this, index)
                    }
                }
            }
        }

        //Online recharge
        //Email address view
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 120.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White),
        ) {
            // Single line, cut off with an ellipsis, so a long translated title cannot push the
            // field down.
            Text(
                text = stringResource(id = R.string.email_address_title),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 13.sp
                )
            )
            // Edits and focus are reported to `handleEvents` under the `EmailAddressChanged` and
            // `EmailAddressFocused` names. The field is disabled while either loader flag is set,
            // so the address cannot change mid-request.
            RTAOneTextField(
                placeholder = stringResource(id = R.string.enter_email_address_placeholder),
                value = state.value.emailAddress,
                borderColor = state.value.emailAddressBorder,
                onValueChange = viewModel::handleEvents,
                focusEvent = TopUpNolEvents.EmailAddressFocused.name,
                changeEvent = TopUpNolEvents.EmailAddressChanged.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                enabled = !state.value.loader && !state.value.loaderRechargeAmount,
            )
        }

        //Recharge button
        val isValidForm = state.value.isTopUpCardFormValid
        // The button is enabled only when the state reports a valid form. The loader check inside
        // `onClick` also drops clicks while a request or amount load is running, so a second tap
        // does not start a second top-up.
        TextButton(
            onClick = {
                if (!state.value.loader && !state.value.loaderRechargeAmount) {

                    // Hides the keyboard before the request so it does not stay over the screen
                    // during loading or the result.
                    keyboardController?.hide()
                    // Sends whatever nolCardId holds, even when the My cards tab is active; the
                    // card chosen from the list is expected to be reflected in nolCardId by the
                    // list sheet's selection.
                    viewModel.topUpCardId(state.value.nolCardId, state.value.amount)

                }
            },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = isValidForm,
            shape = RoundedCornerShape(6.dp),
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
        ) {
            // Text colour follows the same validity flag as `enabled`: white on the blue
            // background, grey on the disabled grey background.
            Text(
                text = stringResource(id = com.cysaria.common.R.string.common_topup),
                color = if (state.value.isTopUpCardFormValid) Color.White else color_gray_fonc,
                fontSize = 14.sp,
                fontWeight = FontWeight(700)
            )
        }
    }
}

/**
 * Draws the tag ID section as two separately animated blocks: a typed-ID field when `newCard` is
 * set, and a saved-card picker when `myCards` is set. The flags are read independently, so this
 * code shows both blocks if both are true and neither if both are false.
 */
@Composable
fun NolTagID(
    viewModel: TopupViewModel, openSheet: (CommonBottomSheetScreen) -> Unit,
    cardID: String = ""
) {
    // Collects the same `uiState` flow as the caller, so both composables draw from the same
    // emitted state.
    val state = viewModel.uiState.collectAsState()
    val events = viewModel::handleEvents
    AnimatedVisibility(
        visible = state.value.newCard
    ) {
        // Same 16/16/16/24dp padding as the picker block below, so switching tabs does not shift
        // the layout.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            Text(
                text = stringResource(id = R.string.nol_tag_id_title),
                modifier = Modifier.padding(bottom = 8.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 13.sp
                )
            )

            // Number keyboard with the Next action. Edits go to `handleEvents` as
            // `NolCardIdChanged` and focus as `NolCardIdFocused`, and the field locks while either
            // loader flag is set.
            RTAOneTextField(
                placeholder = stringResource(id = R.string.nol_tag_id_title),
                value = state.value.nolCardId,
                borderColor = state.value.nolCardBorder,
                onValueChange = events,
                focusEvent = TopUpNolEvents.NolCardIdFocused.name,
                changeEvent = TopUpNolEvents.NolCardIdChanged.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                enabled = !state.value.loaderRechargeAmount && !state.value.loader
            )
            // Gap between the field and the info note.
            Spacer(modifier = Modifier.height(16.dp))
            // Explanatory note shown under the typed-ID field.
            InfoComponent(infoId = R.string.tag_id_number_info)
        }
    }
    AnimatedVisibility(
        visible = state.value.myCards
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // Label above the picker, styled the same as the typed-ID label.
            Text(
                text = stringResource(id = R.string.nol_select_card),
                modifier = Modifier.padding(bottom = 8.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 13.sp
                )
            )
            // The picker displays `cardSelected` from the state, so once the view model updates
            // that value after a choice, the chosen card's text appears here.
            val selectPickerData = SelectPickerData(
                textData = SelectPickerDataTextData(
                    text = state.value.cardSelected,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                )
            )
            // TagIDSheetClick opens the card-list sheet passed in from the caller, unless a request
            // is loading.
            SelectListComponent(
                text = stringResource(id = R.string.select_nol_card_from_list),
                bottomSheetScreen = CommonBottomSheetScreen.TitleBottomSheet,
                openSheet = TagIDSheetClick(openSheet, state), data = selectPickerData
            )
            // Gap between the picker and its info note.
            Spacer(modifier = Modifier.height(16.dp))
            // Note under the picker, reusing the same string resource as the picker prompt.
            InfoComponent(infoId = R.string.select_nol_card_from_list)
        }
    }
}


@Composable
fun toCustomTextField(editTextStyle: TextStyle, state: TopupState): CustomEditTextInputData {
    // Copied into `errorVisible` below, so the view model's `isValidAmount` decides when the
    // amount error line is shown.
    val isValidAmount = state.isValidAmount
    val input = CustomEditTextInputData(

        labelVisible = false,
        errorVisible = isValidAmount,
        labelProperties = LabelProperties(
            text = "username_hint "
        ),
        errorProperties = ErrorProperties(
            text = "" + stringResource(id = R.string.amount_mutliple_of) + " " + stringResource(
                id = R.string.amount_mutliple_10
            ),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
        ),
        containerMargin = Margin(start = 0, end = 0),
        editText = EditTextData(
            placeholderText = "" + stringResource(id = R.string.amount_mutliple_of) + " " + stringResource(
                id = R.string.amount_mutliple_10
            ),

            placeholderColor = color_A7A9A9,
            keyboardType = KeyboardType.Number,
            borderStokeColor = state.amountFieldBorderColor,
            value = state.amountText,
            onEventKey = TopUpNolEvents.OnlineRechargeFieldAmount.name,
            onEventFocusedKey = TopUpNolEvents.OnlineRechargeFieldFocused.name,
            textStyle = editTextStyle,
            margin = Margin(0, 0, 0, 0),
            textPadding = Padding(12, 0, 13, 13),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            enable = !state.loaderRechargeAmount && !state.loader,
        )
    )

    // Returned to the caller; nothing is stored here.
    return input
}
