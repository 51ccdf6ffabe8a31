/*
 * Builds the Compose delete-account screen: a scrolling page with a note listing linked accounts,
 * a password field and Delete/Cancel buttons, plus three modal sheets driven by
 * DeleteAccountViewModel's uiState. Delete on the page opens a confirmation sheet through
 * showDeleteSheet(true), and that sheet's Delete calls deleteAccount. State flags such as
 * isErrorDeleteSheet, isErrorSheetVisible, isCancelable, isError and remoteErrorMessage then
 * decide which result sheet shows and what it says. The screen keeps two saveable booleans of its
 * own for the result sheets, and hands the NavController to the view model once, on first
 * composition. Taps on the page and sheet buttons are ignored while showLoader is true.
 */
package com.cysaria.dashboard.more.deleteaccount

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.CustomTextField
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeleteAccountEventsKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.customfielddata.customPasswordFieldData
import com.cysaria.dashboard.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
fun DeleteAccountScreen(navController: NavController, viewModel: DeleteAccountViewModel) {
    // collectAsState turns uiState into a Compose State, and every read of state.value below
    // subscribes this composable, so each new state recomposes the whole screen.
    val state = viewModel.uiState.collectAsState()
    // Only the top corners are rounded; all three ModalSheets share this shape.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    // rememberSaveable keeps these flags across configuration changes; isSheetVisible drives the
    // second result sheet, and isSheetErrorVisible is written from several places below.
    var isSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isSheetErrorVisible by rememberSaveable { mutableStateOf(false) }
    // Plain remember, not saveable, so the flag starts false again whenever the screen re-enters
    // composition and the controller is handed over again.
    var isInitialized by remember { mutableStateOf(false) }
    // Keyed on the flag, the effect runs on first composition and once more after the flag flips
    // to true, where the guard makes that second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // onDispose runs when the key changes, before the effect restarts, and when the screen leaves
    // composition, reading state.value as it is at that moment. The net result is that
    // isSheetVisible ends true only if isErrorSheetVisible is true and showDeleteSheet is also
    // true; for example, isErrorSheetVisible=true with showDeleteSheet=false leaves it false.
    DisposableEffect(state.value.isErrorSheetVisible) {
        onDispose {
            isSheetVisible = state.value.isErrorSheetVisible == true
            if (!state.value.showDeleteSheet && isSheetVisible) {
                isSheetVisible = false
            }
        }
    }

    // Reassigned on every recomposition, so a value written by the first sheet's
    // onVisibilityChange lasts only until the next recomposition.
    isSheetErrorVisible = state.value.isErrorDeleteSheet

    // This result sheet's visibility comes straight from isErrorDeleteSheet rather than the local
    // flag, and it always uses full height.
    ModalSheet(
        isVisible = state.value.isErrorDeleteSheet,
        onVisibilityChange = { isSheetErrorVisible = it },
        fullHeight = true,
        shape = shape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // isError picks the message: false shows the fixed success text, and true shows the server
        // message, or an empty string when that message is null.
        AlertErrorMessage(
            state.value.isError,
            stringResource(R.string.more_delete_account_label),
            if (state.value.isError.not()) {
                stringResource(R.string.more_delete_account_success_text)
            } else {
                state.value.remoteErrorMessage.orEmpty()
            }
        )
    }

    // Called directly in composition, not inside an effect, so every recomposition either sets
    // isSheetErrorVisible to true or calls showDeleteError(false); a null isCancelable counts as
    // false.
    OpenErrorDeleteSheet(
        openSheet = {
            isSheetErrorVisible = true
        },
        isVisible = state.value.isCancelable,
        reset = {
            viewModel.showDeleteError(false)
        }
    )

    // The second result sheet is shown by the local isSheetVisible, which OpenErrorSheet and the
    // dispose block set, and it takes full height only when isError is true.
    ModalSheet(
        isVisible = isSheetVisible,
        onVisibilityChange = { isSheetVisible = it },
        fullHeight = state.value.isError,
        shape = shape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // Same message choice as the first result sheet: the success text unless isError,
        // otherwise remoteErrorMessage or an empty string.
        AlertErrorMessage(
            state.value.isError,
            stringResource(R.string.more_delete_account_label),
            if (state.value.isError.not()) {
                stringResource(R.string.more_delete_account_success_text)
            } else {
                state.value.remoteErrorMessage.orEmpty()
            }
        )
    }

    // Unlike the call above, this acts only when isErrorSheetVisible changes. A null or false
    // value calls resetRemoteErrorState, and true opens the sheet once.
    OpenErrorSheet(
        openSheet = {
            isSheetVisible = true
        },
        isVisible = state.value.isErrorSheetVisible,
        reset = {
            viewModel.resetRemoteErrorState()
        }
    )

    // Confirmation sheet: onVisibilityChange ignores every change, so this sheet's visibility
    // follows showDeleteSheet alone and closes only when the view model sets it false.
    ModalSheet(
        isVisible = state.value.showDeleteSheet,
        onVisibilityChange = { },
        fullHeight = false,
        shape = shape,
        tonalElevation = 0.dp,
        containerColor = pure_white_color
    ) {
        // wrapContentHeight sizes the sheet to its content, and the 25 dp bottom padding keeps the
        // buttons off the sheet edge.
        Box(
            modifier = Modifier
                .padding(bottom = 25.dp)
                .wrapContentHeight()
        ) {
            DeleteAccountConfirmationSheet(
                state = state.value,
                model = viewModel
            )
        }
    }

    // The loader wraps the whole Scaffold and uses showLoader, the same flag the click handlers
    // check before acting.
    CustomLoaderComponent(showLoader = state.value.showLoader) {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    modifier = Modifier,
                    title = {
                        Text(
                            stringResource(R.string.more_delete_account_label),
                            color = color_white,
                            overflow = TextOverflow.Ellipsis,
                            fontSize = 18.sp,
                            lineHeight = 24.sp,
                            style = RtaOneTheme.typography.subTitleBold
                        )
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = color_171C8F
                    ),
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            // The back arrow pops the back stack without checking showLoader,
                            // unlike the page's Cancel button; contentDescription is null, so
                            // screen readers get no label.
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null,
                                tint = color_white
                            )
                        }
                    }
                )
            },
            backgroundColor = color_F6F6F6,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                ) {
                    // The Column above applies Scaffold's PaddingValues (it), which keeps this
                    // content below the top app bar.
                    DeleteAccountContent(state = state.value, viewModel = viewModel, navController = navController)
                }
            }
        )
    }
}

/**
 * Lays out the page body in one vertically scrolling column: the note card, the password card,
 * then the buttons. Cancel pops the back stack, and Delete scrolls back to the top and asks the
 * view model to show the confirmation sheet; both do nothing while showLoader is true.
 */
@Suppress("LongMethod")
@Composable
fun DeleteAccountContent(
    state: DeleteAccountState,
    viewModel: DeleteAccountViewModel,
    navController: NavController
) {
    val scroll: ScrollState = rememberScrollState()
    // Needed because scrollTo is a suspend function, while the click handlers are plain lambdas;
    // the scope is cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeleteAccountNoteCard()
        DeleteAccountPasswordVerification(
            state = state,
            model = viewModel
        )
        // The 80 dp top padding sets the buttons apart from the password card; the modifier is
        // passed in so the confirmation sheet can reuse the same row with its own spacing.
        DeleteAccountButtons(
            state = state,
            onCancelClicked = {
                if (!state.showLoader) {
                    navController.popBackStack()
                }
            },
            onDeleteClicked = {
                if (!state.showLoader) {
                    // The scroll is launched and not awaited, so showDeleteSheet(true) runs at
                    // once rather than after the scroll ends.
                    coroutineScope.launch {
                        scroll.scrollTo(0)
                    }
                    viewModel.showDeleteSheet(true)
                }
            },
            modifier = Modifier.padding(
                start = 16.dp,
                top = 80.dp,
                end = 16.dp,
                bottom = 40.dp
            )
        )
    }
}

/**
 * A white, flat card with 6 dp corners holding the linked-accounts list, inset 16 dp on each side.
 */
@Composable
private fun DeleteAccountNoteCard() {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_white,
        elevation = 0.dp
    ) {
        LinkedAccountColumn()
    }
}

/**
 * Shows a heading and a bulleted list of three account titles from string resources; it is used
 * both on the page and inside the confirmation sheet.
 */
@Composable
private fun LinkedAccountColumn() {
    // replace removes every "*" from the first title, so a title such as "Number*" would show as
    // "Number"; the other two titles are used as they are.
    val list = listOf(
        stringResource(CommonR.string.common_traffic_code_number).replace("*", ""),
        stringResource(CommonR.string.common_salik_account_title),
        stringResource(CommonR.string.parking_account)
    )
    Column {
        Text(
            text = stringResource(R.string.more_delete_linked_acc),
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 24.dp,
                    end = 12.dp
                ),
            color = pure_black_color,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        Column(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp,
                    bottom = 24.dp
                ),
            horizontalAlignment = Alignment.Start
        ) {
            // Each item becomes one AnnotatedString made of a bold bullet, a plain space and the
            // title in regular weight, all at 12 sp; the FontFamily objects are rebuilt for each
            // item on each composition.
            list.forEach { item ->
                val string: AnnotatedString = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontFamily = FontFamily(
                                Font(
                                    resId = CommonR.font.rta_bold,
                                    FontWeight.Bold
                                )
                            )
                        )
                    ) {
                        append("•")
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontFamily = FontFamily(
                                Font(
                                    resId = CommonR.font.rta_regular,
                                    FontWeight.Normal
                                )
                            )
                        )
                    ) {
                        append(item)
                    }
                }
                // The 2.5 dp bottom padding spaces out the bullet rows, and lineHeight is set here
                // because the spans set only size and font.
                Text(
                    text = string,
                    modifier = Modifier
                        .padding(bottom = 2.5.dp),
                    lineHeight = 18.sp
                )
            }
        }
    }
}

/**
 * A card with a bold prompt above a password-only CustomTextField whose value, validity and border
 * come from the state.
 */
@Composable
private fun DeleteAccountPasswordVerification(
    state: DeleteAccountState,
    model: DeleteAccountViewModel
) {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, top = 9.dp, end = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_white,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.more_delete_password_comfirm),
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 24.dp),
                color = pure_black_color,
                fontSize = 14.sp,
                lineHeight = 17.sp,
                textAlign = TextAlign.Start,
                style = RtaOneTheme.typography.subTitleBold
            )

            // The field gets the validity, border and current text from the state, plus two
            // event-name strings. It reports changes through handleCommonEventListener under the
            // PasswordChanged and PasswordFocused names, and it is disabled while showLoader is
            // true.
            CustomTextField(
                data = customPasswordFieldData(
                    RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 13.sp
                    ),
                    state.isValidPassword,
                    state.passwordBord,
                    state.password,
                    eventName = DeleteAccountEventsKeys.PasswordChanged.name,
                    freezeEventName = DeleteAccountEventsKeys.PasswordFocused.name,
                    enableState = !state.showLoader
                ),
                renderOnlyPassword = true,
                events = model::handleCommonEventListener
            )
        }
    }
}

/**
 * A full-width row whose text, when tapped, emits a ComponentClickedEvent named after
 * ForgotPasswordClicked; with the default events lambda the tap does nothing.
 */
@Composable
private fun ForgotUsernameOrPassword(
    events: (CommonEvent) -> Unit = {}
) {
    Box(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 28.dp,
                end = 0.dp,
                bottom = 24.dp
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // align(CenterEnd) overrides the Box's TopStart alignment for this text only, so the link
        // sits at the end edge of the row.
        Text(
            text = stringResource(CommonR.string.common_forget_password_text),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 0.dp)
                .noRippleClickable {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            DeleteAccountEventsKeys.ForgotPasswordClicked.name
                        )
                    )
                },
            color = RtaOneTheme.colors.pureBlueColor,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}

/**
 * A row of two equal buttons, Delete then Cancel, with an 8 dp gap; the caller supplies the click
 * actions and the outer padding.
 */
@Composable
private fun DeleteAccountButtons(
    state: DeleteAccountState,
    onCancelClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Delete is enabled by isButtonEnabled; when it is disabled, both the border and the label
        // turn white over the A7A9A9 disabled background.
        TextButton(
            onClick = onDeleteClicked,
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            enabled = state.isButtonEnabled,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(
                1.dp,
                if (state.isButtonEnabled) color_171C8F else pure_white_color
            ),
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor = pure_white_color,
                disabledBackgroundColor = color_A7A9A9,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // The label colour is set explicitly, so it takes precedence over the content colours
            // from ButtonDefaults, including disabledContentColor.
            Material3Text(
                text = stringResource(CommonR.string.common_delete_text),
                color = if (state.isButtonEnabled) color_171C8F else pure_white_color,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 16.8.sp
            )
        }

        // Cancel is always enabled, and its callers decide whether to act, such as ignoring taps
        // while loading.
        TextButton(
            onClick = onCancelClicked,
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F
            )
        ) {
            // Only the colour is set here, so this label keeps the default font size and weight,
            // unlike the Delete label.
            Material3Text(
                text = stringResource(CommonR.string.common_cancel_text),
                color = pure_white_color
            )
        }
    }
}

/**
 * Content of the confirmation sheet: a handle bar, the failure icon, a red title, the note text,
 * the linked-accounts card and the same two buttons wired to the view model.
 */
@Composable
private fun DeleteAccountConfirmationSheet(
    state: DeleteAccountState,
    model: DeleteAccountViewModel
) {
    // Hides the soft keyboard when the sheet content composes, so the password field's keyboard
    // does not stay over the sheet.
    HideSoftKeyboardKeyboard()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(height = 10.dp))
        // A 32 by 3 dp Divider drawn as a short bar at the top of the sheet.
        Divider(
            modifier = Modifier
                .height(3.dp)
                .width(32.dp),
            color = RtaOneTheme.colors.grayColor70
        )
        Spacer(modifier = Modifier.height(height = 8.dp))
        Image(
            painter = painterResource(id = CommonR.drawable.failure_icon),
            contentDescription = null
        )
        // The title uses color_E71425 and is centred, like the icon above it, by the column's
        // horizontal alignment.
        Text(
            text = stringResource(R.string.more_delete_account_title),
            modifier = Modifier
                .padding(top = 4.dp),
            color = color_E71425,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.subTitleBold
        )
        // Every "..\n" in the note becomes a single space, which joins those lines into one
        // centred paragraph.
        Text(
            text = stringResource(R.string.more_delete_account_note).replace("..\n", " "),
            modifier = Modifier
                .padding(start = 15.dp, top = 12.dp, end = 15.dp),
            color = pure_black_color,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.headingTwoRegular
        )


        // Reuses the linked-accounts list, here on an F6F6F6 card so it stands out from the white
        // sheet.
        Card(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = color_F6F6F6,
            elevation = 0.dp
        ) {
            LinkedAccountColumn()
        }

        // In the sheet, Cancel only hides the sheet and Delete calls deleteAccount; both are
        // ignored while showLoader is true.
        DeleteAccountButtons(
            state = state,
            onCancelClicked = {
                if (!state.showLoader) {
                    model.showDeleteSheet(false)
                }
            },
            onDeleteClicked = {
                if (!state.showLoader) {
                    model.deleteAccount()
                }
            },
            modifier = Modifier.padding(
                start = 16.dp,
                top = 31.dp,
                end = 16.dp,
                bottom = 20.dp
            )
        )
    }
}

// Opens the sheet when visible, otherwise resets the related state.
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // Keyed on isVisible, so it runs on first composition and again on each change, and a null
    // value takes the reset branch.
    LaunchedEffect(isVisible) {
        if (isVisible == true) {
            openSheet()
        } else {
            reset()
        }
    }
}

/**
 * Same branch as OpenErrorSheet but without an effect: it runs inside composition, so openSheet or
 * reset fires on every recomposition of the caller, not just when isVisible changes.
 */
@Composable
private fun OpenErrorDeleteSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    if (isVisible == true) {
        openSheet()
    } else {
        reset()
    }
}
