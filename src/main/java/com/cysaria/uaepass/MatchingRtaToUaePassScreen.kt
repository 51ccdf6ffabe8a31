/*
 * Renders the screen where the user picks which existing account to link, drawn inside a modal
 * bottom sheet layout. MatchingRtaToUaePassScreen reads `viewModel.uiState` and, whenever
 * `isShowBottomSheet` is set, hides the keyboard, opens the error sheet and calls
 * `resetBottomsheet`. The sheet's body is whatever `currentBottomSheet` holds, and `openSheet`
 * sets it through `showBottomSheet`. UsernameList shows a title, the users held by the
 * LinkUaePassManager singleton and a proceed button enabled from `uiState`. Each row is drawn by
 * SingleRadioButtonUserWithBackground with a radio button and masked contact details, or with a
 * fallback label.
 */
package com.cysaria.uaepass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.applyMaskToEmailOrPhone
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.dao.User
import com.cysaria.manager.LinkUaePassManager
import kotlinx.coroutines.launch

/**
 * Screen entry point: hosts the error bottom sheet over a Scaffold whose top bar and body get the
 * same viewModel and navController.
 */
@Composable
fun MatchingRtaToUaePassScreen(
    viewModel: UaePassViewModel,
    navController: NavController
) {
    // Sheet show and hide are suspend calls, so they run in this composition-bound scope, which is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Collecting as Compose state makes every new uiState emission recompose the readers of
    // `uiState.value` below.
    val uiState = viewModel.uiState.collectAsState()
    //------------------------------------------------
    //                Bottom sheet
    //------------------------------------------------
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the controller is handed to the view model once per entry into
        // composition, not on each recomposition.
        viewModel.setController(navController)
    }
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Holds the sheet to render and stays null until the first openSheet call, so the sheet body
    // is empty before then.
    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    // Only hides the sheet; `currentBottomSheet` keeps its last value until another sheet is
    // opened.
    val closeSheet: () -> Unit = {
        scope.launch { sheetState.hide() }
    }
    val focusManager = LocalFocusManager.current
    // Delegates to showBottomSheet with the focus manager and sheet state, and passes a callback
    // that stores the chosen sheet so `sheetContent` can render it.
    val openSheet: (CommonBottomSheetScreen) -> Unit = { sheet ->
        scope.launch {
            showBottomSheet(sheet, focusManager, sheetState) {
                currentBottomSheet = it
            }
        }
    }
    // The sheet takes 70% of the screen height, truncated to whole dp. For example, 731 dp × 0.7 =
    // 511.7, which gives 511 dp.
    val height = LocalConfiguration.current.screenHeightDp
    val bottomSheetHeight = (height * 0.7f).toInt().dp

    // This check runs during composition, not in an effect. If the flag stayed true, every
    // recomposition would launch another openSheet, so `resetBottomsheet` follows right after.
    if (uiState.value.isShowBottomSheet) {
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetBottomsheet()
    }
    // Only the top corners are rounded, so the sheet sits flush with the bottom edge.
    val bottomSheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bottomSheetHeight)
            ) {
                // Nothing is drawn inside the fixed-height box until a sheet has been chosen.
                currentBottomSheet?.let { bottomSheetScreen ->
                    UaePassSheetContent(bottomSheetScreen, viewModel, closeSheet)
                }
            }
        },
        sheetState = sheetState,
        sheetShape = bottomSheetShape,
        content = {
            Scaffold(
                topBar = {
                    MatchingRtaToUaePassTopBar(navController, viewModel)
                },
                backgroundColor = color_F5F5F5,
                content = {
                    MatchingRtaToUaePassContent(viewModel, openSheet, navController, uiState)
                }
            )
        }
    )

}

/**
 * Card with the selection title, the list of linkable users and the proceed button. The selection
 * and the button state both come from the view model's uiState.
 */
@Composable
fun UsernameList(viewModel: UaePassViewModel, openSheet: (CommonBottomSheetScreen) -> Unit,navController: NavController) {
    val uiState = viewModel.uiState.collectAsState()
    val commonEvent = viewModel::handleCommonEventListener
    Card(
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        backgroundColor = pure_white_color,
        elevation = 8.dp,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp),

        ) {
        // Side padding and vertical scrolling apply to the title, list and button sections
        // together.
        Column(
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier.weight(0.25f)
            ) {
                Text(
                    text = stringResource(R.string.choose_username_uaepass_link_title),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 16.sp,
                    modifier = Modifier.padding(top = 24.dp),
                    color = Color.Black
                )
                Text(
                    text = stringResource(R.string.choose_username_uaepass_link_subtitle),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(top = 8.dp),
                    color = color_75787B
                )
            }
            // The options come from the LinkUaePassManager singleton, not from uiState. Only the
            // highlighted entry, `selectedOption`, comes from uiState, and each tap is forwarded
            // to usernameSelected with the view model.
            ListOfUsernames(
                options = LinkUaePassManager.getInstance().listUsername,
                user = uiState.value.selectedOption,
                onOptionSelected = { user -> usernameSelected(viewModel,user = user) },
                modifier = Modifier
                    .weight(1.5f)
                    .padding(top = 24.dp)
            )

            Column(
                modifier = Modifier.weight(0.25f)
            ) {
                // Enablement is driven by uiState. While it is false, the button shows the
                // `color_CACBCB` background and `color_gray_fonc` content.
                val isProceedButtonEnable = uiState.value.isProceedButtonEnable
                TextButton(
                    onClick = {onProceedClicked(viewModel)},
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    enabled = isProceedButtonEnable,
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB ,
                        disabledContentColor =  color_gray_fonc
                    )
                ) {
                    // The label is chosen by ProceedButtonText from the same uiState.
                    ProceedButtonText(uiState)
                }
            }

        }
    }
}

/**
 * Lazily emits one item per index of `options`, and an empty list yields no rows. Each item gets
 * the whole list, the current selection and its index, and picks its own entry.
 */
@Composable
fun ListOfUsernames(
    options: List<User>,
    user: User?,
    onOptionSelected: (User) -> Unit,
    modifier: Modifier = Modifier.wrapContentHeight()
) {
    LazyColumn(
        modifier = modifier
    ) {
        items(options.size){index ->
            ListOfUsernamesItem(options, user, onOptionSelected, index)
        }
    }
}

/**
 * One selectable row. Tapping anywhere on it, or on the radio button itself, calls `onSelected`,
 * so both paths lead to the same handler.
 */
@Composable
fun SingleRadioButtonUserWithBackground(
    isSelected: Boolean = true,
    onSelected: () -> Unit = {},
    user: User? = null,
    selectedColor: Color = pure_blue_color,
    unSelectedColor: Color = color_gray
) {
    val modifier = Modifier
    // The background and the border both use 6 dp rounded corners so their outlines match. The
    // border is `pure_blue_color` when selected and `gray_color_50` otherwise, and the row is at
    // least 50 dp tall.
    Row(
        modifier = modifier
            .noRippleClickable { onSelected() }
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 50.dp)
            .then(
                Modifier.background(color = pure_white_color, shape = RoundedCornerShape(6.dp))
            )
            .then(
                Modifier.border(
                    width = 1.dp,
                    color = if (isSelected) pure_blue_color else gray_color_50,
                    shape = RoundedCornerShape(6.dp)
                )
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        // The radio's own colors come from the `selectedColor` and `unSelectedColor` parameters,
        // which default to `pure_blue_color` and `color_gray`.
        RadioButton(
            selected = isSelected,
            onClick = onSelected,
            colors = RadioButtonDefaults.colors(
                selectedColor = selectedColor,
                unselectedColor = unSelectedColor
            ),
            modifier = Modifier
                .size(18.dp)
                .padding(start = 20.dp, top = 20.dp, end = 15.dp)
        )

        // A fixed 15 dp gap separates the radio button from the text column.
        Box(modifier = Modifier.width(15.dp))
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
        ) {
            // Details appear only when the user is non-null and username, email and mobileNumber
            // are all non-empty. A null user, or a user with just an empty mobileNumber, falls
            // through to the generic label in the else branch.
            if (user!= null && user.username.isNotEmpty() && user.email.isNotEmpty() && user.mobileNumber.isNotEmpty()) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_username),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, lineHeight = 0.sp),
                    color = RtaOneTheme.colors.grayColor100,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 10.dp, bottom = 0.dp)
                )
                // The username is shown as stored, while the email and mobile below go through
                // applyMaskToEmailOrPhone.
                Text(
                    text = user.username,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp, lineHeight = 0.sp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 10.dp, top = 0.dp, bottom = 0.dp),
                )
                // A 1 dp `color_EEEEEE` line divides the username block from the email block.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color_EEEEEE)
                        .padding(top = 8.dp, end = 12.dp)
                )
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_email),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, lineHeight = 0.sp),
                    color = RtaOneTheme.colors.grayColor100,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 10.dp, top = 8.dp, bottom = 0.dp)
                )
                // The email is shown only through the masking helper, never raw.
                Text(
                    text = applyMaskToEmailOrPhone(user.email),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp, lineHeight = 0.sp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 10.dp, top = 0.dp, bottom = 0.dp),
                )
                // A second 1 dp divider separates the email block from the mobile block.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color_EEEEEE)
                        .padding(top = 8.dp, end = 12.dp)
                )
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_mobile),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, lineHeight = 0.sp),
                    color = RtaOneTheme.colors.grayColor100,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 10.dp, top = 8.dp, bottom = 0.dp)
                )
                // The mobile number goes through the same masking helper as the email.
                Text(
                    text = applyMaskToEmailOrPhone(user.mobileNumber),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp, lineHeight = 0.sp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 10.dp, top = 0.dp),
                )
            }else{
                // Fallback row text for a null user or one missing any of the three fields. It
                // uses the link_another_account_title string.
                Text(
                    text = stringResource(R.string.link_another_account_title),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, lineHeight = 0.sp),
                    color = RtaOneTheme.colors.grayColor100,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 10.dp),
                    textAlign = TextAlign.Center,
                )
            }
        }

    }
}
