/*
 * Builds the witness section of the Al Harees screen in Compose: saved witnesses appear as shaded
 * cards with a delete icon, and below them an add-witness card holds a form for name, job title,
 * country code and phone number. All state is read from the view model's uiState flow, and every
 * edit, focus, add, delete or code-sheet request goes back through handleCommonEventListener or
 * openSheet instead of being changed here. Witenesse lists the saved witnesses, then shows
 * WitnessExpandedListItemView, which hosts WitnessForm, while fewer than three are saved.
 * ExpandableContainerView is a separate lazy list built from the witness flow. Taps are ignored
 * while isLoading is true.
 */
package com.cysaria.alharees.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.alharees.AlHareesBottomSheetScreen
import com.cysaria.alharees.AlHareesState
import com.cysaria.alharees.AlHareesViewModel
import com.cysaria.alharees.data.WitnessExpandedListItem
import com.cysaria.alharees.data.WitnessSavedData
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.color_A7A9A9

/**
 * Lays out the saved-witness cards and then, space permitting, the add card in one padded column,
 * with every value taken from the view model.
 */
@Composable
fun Witenesse(
    viewModel: AlHareesViewModel,
    openSheet: (AlHareesBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit,) {
    // Collecting here makes the whole section recompose on each new uiState, so the list and the
    // form's visibility follow the view model with no local state.
    val state = viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .padding(16.dp)) {

        // takeIf turns an empty list into null so the safe call skips the loop. Each saved entry
        // is copied field by field into a WitnessSavedData, and that object is what a delete event
        // later carries back to the view model.
        state.value.witnessesState.witnessList.takeIf { it.isNotEmpty() }?.forEach {
            // The view model's handler is passed as the event sink, and the current state lets the
            // card block deletes while loading.
            WitnessAdded(
                witness = WitnessSavedData(
                    fullName = it.fullName,
                    jobTitle = it.jobTitle,
                    countryCode = it.countryCode,
                    phoneNumber = it.phoneNumber,
                ),
                events = viewModel::handleCommonEventListener, state.value
            )
            // A 5 dp gap follows every card, the last one included, so it also sits above the
            // add-witness card.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(5.dp))
        }
        // The add card and its form are shown only while fewer than three witnesses are saved:
        // with 2 saved it shows, once a third is added the size becomes 3 and the card goes on the
        // next recomposition, returning if one is deleted.
        if(state.value.witnessesState.witnessList.size<3)
        // The add click only posts AddNewWitnessOnClicked; reading the typed fields and appending
        // the witness is left to the view model's handler.
        WitnessExpandedListItemView(viewModel, {
            viewModel.handleCommonEventListener(
                CommonEvent.ComponentClickedEvent(
                    AlHareesEventsKeys.AddNewWitnessOnClicked.name
                )
            )
        }, state = state.value, openSheet = openSheet, closeSheet = closeSheet)
    }
}


/**
 * Wraps a scrolling list of collapsible witness cards, built from viewModel.witness, in a
 * full-width Material 3 Surface.
 */
@Composable
fun ExpandableContainerView(
    viewModel: AlHareesViewModel,
    openSheet: (AlHareesBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit
) {
    // The list items are built from the separate witness flow; the second collected state is the
    // form state each item reads.
    val state = viewModel.witness.collectAsState()
    val formState = viewModel.uiState.collectAsState()
    Surface(modifier = Modifier.fillMaxWidth()) {
        // The padding is content padding, so it scrolls with the items instead of framing the
        // viewport.
        LazyColumn(
            modifier = Modifier,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // The State objects themselves are passed, not their values, so the item builder reads
            // them when it builds each item.
            expandableContainerViewItems(state, viewModel, formState)
        }
    }
}


/**
 * Renders one collapsible witness card: a grey 50 dp header with the item's name and a plus or
 * minus icon chosen from item.expanded. Only the icon reacts, through expandedItemClick, which
 * sends the item's id, the opposite of its expanded flag and its index to onButtonClicked; with no
 * callback given the tap is dropped. No body is drawn, so expansion changes only the icon.
 */
@Composable
fun WitnessListItemView(
    viewModel: AlHareesViewModel,
    item: WitnessExpandedListItem,
    onButtonClicked: ((String, Boolean, Int) -> Unit)? = null,
    onClicked: @Composable () -> Unit = {},
    state: AlHareesState
) {
    Card(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(color_F6F6F6)
                    .noRippleClickable(onClick = witnessItemRowClick()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The name column weighs 0.8 against the icon box's 0.1, so it gets eight ninths
                // of the row width left for weighted children.
                Column(
                    modifier = Modifier
                        .weight(0.8f, fill = true)
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = item.data.name,
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }

                Box(
                    modifier = Modifier
                        .weight(0.1f)
                        .size(22.dp)
                        .padding(end = 16.dp)
                ) {
                    // Expanded shows the minus drawable and a scaleY of -1 also mirrors it
                    // vertically; collapsed shows the plus drawable unflipped.
                    Icon(
                        painter = painterResource(if (item.expanded) item.data.dropDownMinIcon else item.data.dropDownPlusIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(alignment = Alignment.TopEnd)
                            .graphicsLayer(
                                scaleX = 1f,
                                scaleY = if (item.expanded) -1f else 1f,
                            )
                            .noRippleClickable(onClick = expandedItemClick(item, onButtonClicked, state)),
                        tint = color_8B8DC7
                    )
                }
            }

        }
    }
}


/**
 * Draws the add-witness card: the same grey header as a list item, titled with a fixed string,
 * with the form always open beneath it. The plus icon acts as the add button and runs onAddClick
 * through witnessAddClick unless state.isLoading is true. That state is a snapshot from the
 * caller, so the check sees the value of the last recomposition.
 */
@Composable
fun WitnessExpandedListItemView(
    viewModel: AlHareesViewModel,
    onAddClick: () -> Unit,
    onClicked: @Composable () -> Unit = {},
    state: AlHareesState,
    openSheet: (AlHareesBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit

) {
    Card(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(color_F6F6F6)
                    .noRippleClickable(onClick = witnessRowClick()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .weight(0.8f, fill = true)
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = "Witness",
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }

                Box(
                    modifier = Modifier
                        .weight(0.1f)
                        .size(22.dp)
                        .padding(end = 16.dp)
                ) {
                    // The plus drawable is fixed and scaleY stays 1, so this icon never shows a
                    // collapsed or expanded look.
                    Icon(
                        painter = painterResource(com.cysaria.common.R.drawable.dropdown_plus),
                        contentDescription = null,
                        modifier = Modifier
                            .align(alignment = Alignment.TopEnd)
                            .graphicsLayer(
                                scaleX = 1f,
                                scaleY = 1f,
                            )
                            .noRippleClickable(onClick = witnessAddClick(state, onAddClick)),
                        tint = color_8B8DC7
                    )
                }
            }
            // WitnessForm collects uiState itself, so its fields stay current even though only a
            // snapshot was passed to this card.
            WitnessForm(viewModel,openSheet,closeSheet)
        }
    }
}

/**
 * Shows one saved witness as a rounded lavender card: name and job title on the first line,
 * country code and phone on the second, and a delete icon on the right. The delete icon sends
 * DeleteWitnessOnClicked with the witness object as payload, so the view model identifies what to
 * remove from that data.
 */
@Composable
fun WitnessAdded(witness: WitnessSavedData, events: (CommonEvent) -> Unit, viewState: AlHareesState) {
    Row(
        modifier = Modifier.fillMaxWidth()
            ) {
        // The 1 dp border is transparent, so only the 6 dp rounded background is visible.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = color_E8E8F4,
                    shape = RoundedCornerShape(6.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color.Transparent,
                    shape = RoundedCornerShape(6.dp)
                )
                ,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 12.dp,bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name is black and the rest grey at normal weight; the newline splits one
                // Text into two lines, so both share the font size and line height set below.
                val text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = color_black
                        )
                    ) {
                        append(witness.fullName)
                    }
                    append(", ")
                    withStyle(
                        style = SpanStyle(
                            color = color_75787B,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(witness.jobTitle)
                    }
                    append("\n")
                    withStyle(
                        style = SpanStyle(
                            color = color_75787B,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(witness.countryCode,witness.phoneNumber)
                    }

                }

                // Weights 0.6, 0.2 and 0.2 give the text three fifths of the weighted width and
                // the spacer and delete icon a fifth each; for 300 dp that is 180, 60 and 60 dp.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 15.dp)
                        .weight(0.6f),
                    text = text,
                    fontSize = 13.sp,
                    lineHeight = 18.sp, // Explicit line height
                    style = RtaOneTheme.typography.bodyRegular,
                )
                Spacer(Modifier.weight(0.2f))
                Icon(
                    modifier = Modifier
                        .wrapContentSize()
                        .noRippleClickable {
                            // viewState was captured at composition, so the guard uses the loading
                            // flag of the last recomposition, not a live read.
                            if (!viewState.isLoading)
                                events(
                                    CommonEvent.ComponentObjectChangedEvent(
                                        AlHareesEventsKeys.DeleteWitnessOnClicked.name,
                                        witness
                                    )
                                )
                        }
                        .weight(0.2f),
                    painter = painterResource(id = com.cysaria.common.R.drawable.delete_icon),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }

        }




    }
}

/**
 * Draws the input fields for a new witness from the witnessesState fields in uiState. Each text
 * field is controlled: it shows the stored value and reports edits and focus under its own event
 * key, so typed text appears only after the view model writes it back. All fields are disabled
 * while isLoading is true, and the country code is picked from a bottom sheet instead of typed.
 */
@Composable
fun WitnessForm(
    viewModel: AlHareesViewModel,
    openSheet: (AlHareesBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit,

) {
    val state = viewModel.uiState.collectAsState()
    // The four values are read on each recomposition, so a change to any field in uiState reruns
    // the whole form.
    val witnessFullName = state.value.witnessesState.witnessFullName
    val witnessJobTitle = state.value.witnessesState.witnessJobTitle
    val witnessCountryCode = state.value.witnessesState.witnessCountryCode
    val witnessPhoneNumber = state.value.witnessesState.witnessPhoneNumber
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),

        ) {
        Text(
            text = stringResource(com.cysaria.common.R.string.common_fullName_label),
            modifier = Modifier.padding(top = 24.dp),
            color = Color.Black,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )

        RTAOneTextField(
            modifier = Modifier.padding(top = 4.dp),
            placeholder = stringResource(id = com.cysaria.common.R.string.common_fullname_placeholder),
            value = witnessFullName,
            borderColor = state.value.fullNameReportedBorder,
            isError = false,
            viewEvent = viewModel::handleCommonEventListener,
            focusEvent = AlHareesEventsKeys.WitnessFullNameFocused.name,
            valueChangeEvent = AlHareesEventsKeys.WitnessFullNameChanged.name,
            enable = !state.value.isLoading,
        )
        Text(
            text = stringResource(com.cysaria.alharees.R.string.job_title_label),
            modifier = Modifier.padding(top = 16.dp),
            color = color_gray_fonc,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.bodyRegular
        )

        // ImeAction.Next here moves keyboard focus onward, while the phone field below uses Done
        // to end entry.
        RTAOneTextField(
            modifier = Modifier.padding(top = 4.dp),
            placeholder = stringResource(id = com.cysaria.alharees.R.string.job_placeholder),
            value = witnessJobTitle,
            borderColor = state.value.emailReportedBorder,
            isError = false,
            viewEvent = viewModel::handleCommonEventListener,
            focusEvent = AlHareesEventsKeys.WitnessJobTitleFocused.name,
            valueChangeEvent = AlHareesEventsKeys.WitnessJobTitleChanged.name,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            enable = !state.value.isLoading,

            )

        AnimatedVisibility(
            visible = false,
        ) {
        }
        // phone
        Row(modifier = Modifier
            .padding(bottom = 40.dp)) {
            // Code box and phone field sit side by side in the row, each column with its own small
            // label above it.
            Column {
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_code),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                // Zero elevation leaves the 1 dp grey border as the box's only outline.
                Card(
                    modifier = Modifier.padding(top = 4.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, color_A7A9A9), elevation = 0.dp,
                ) {

                    // A tap anywhere in the padded row opens the code sheet; the text is the
                    // stored witnessCountryCode, cut to one line with an ellipsis.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                            .noRippleClickable(onClick = countryCodeClick(viewModel, openSheet, state)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text =witnessCountryCode,
                            textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color,
                                fontSize = 13.sp
                            )
                        )

                        Icon(
                            painter = painterResource(id =  com.cysaria.common.R.drawable.ic_arrow_drop_down),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 10.dp)
                        )
                    }
                }
            }
            Column {
                Text(
                    text =  stringResource(com.cysaria.common.R.string.common_mobile_number_input_label),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )

                // The 8 dp start padding separates this field from the code box;
                // KeyboardType.Number asks for a digit keyboard, yet the value stays a string held
                // by the view model.
                RTAOneTextField(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    placeholder = stringResource(id = com.cysaria.common.R.string.common_mobile_number_input_placeholder),
                    value = witnessPhoneNumber,
                    borderColor = state.value.borderPhone,
                    isError = false,
                    viewEvent = viewModel::handleCommonEventListener,
                    focusEvent = AlHareesEventsKeys.WitnessPhoneNumberFocused.name,
                    valueChangeEvent = AlHareesEventsKeys.WitnessPhoneNumberChanged.name,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    enable = !state.value.isLoading,
                )
            }
        }
    }
}

// The click actions and list items that the composables above name (their compiled forms stand in
// no file).

/** The witness list's items: one collapsible card a witness, reading the form state. */
private fun LazyListScope.expandableContainerViewItems(
    items: State<List<WitnessExpandedListItem>>,
    viewModel: AlHareesViewModel,
    uiState: State<AlHareesState>,
) {
    // One item for each list entry, keyed by position by default; each item reads items.value
    // afresh, and gets uiState.value as a snapshot for its loading checks.
    items(items.value.size) { index ->
        WitnessListItemView(viewModel, items.value[index], state = uiState.value)
    }
}

/** A witness card's header row: the card opens and closes through its icon only. */
private fun witnessItemRowClick(): () -> Unit = {}

/** The expand icon asks for the opposite state of the item, unless a request is running. */
private fun expandedItemClick(
    item: WitnessExpandedListItem,
    onButtonClicked: ((String, Boolean, Int) -> Unit)?,
    state: AlHareesState,
): () -> Unit = {
    if (!state.isLoading) onButtonClicked?.invoke(item.data.id, !item.expanded, item.index)
}

/** The add-witness header row: its form stays open, so a tap on the row changes nothing. */
private fun witnessRowClick(): () -> Unit = {}

/** The plus icon adds the typed witness, unless a request is running. */
private fun witnessAddClick(state: AlHareesState, onAddClick: () -> Unit): () -> Unit = {
    if (!state.isLoading) onAddClick()
}

/** The witness's country code opens the shared code sheet, whose choice lands in the witness form. */
private fun countryCodeClick(
    viewModel: AlHareesViewModel,
    openSheet: (AlHareesBottomSheetScreen) -> Unit,
    state: State<AlHareesState>,
): () -> Unit = {
    if (!state.value.isLoading) {
        // The marker is written on the shared view model before the sheet opens, so it is already
        // set when a choice is made there.
        viewModel.countryCodeSectionType = "Witness"
        openSheet(AlHareesBottomSheetScreen.CodeCountryBottomSheetScreen)
    }
}
