package com.cysaria.uaepass

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.dao.User

/*
 * The pieces of the UAE PASS link steps (the user picks which of the RTA accounts found for the UAE PASS profile
 * to link, or names a new one) that their screens call.
 */

/** Hands the chosen sheet to the screen first, then clears focus and shows the sheet. */
internal suspend fun showBottomSheet(
    sheet: CommonBottomSheetScreen,
    focusManager: FocusManager,
    sheetState: ModalBottomSheetState,
    onShow: (CommonBottomSheetScreen) -> Unit,
) {
    onShow(sheet)
    focusManager.clearFocus()
    sheetState.show()
}

/** Back returns to the previous step; cancel goes back to the sign-in. A screen that shows the subtitle in its body passes "". */
@Composable
fun MatchingRtaToUaePassTopBar(
    navController: NavController,
    viewModel: UaePassViewModel,
    subTitle: String = stringResource(R.string.link_uaepass_subtitle),
) {
    RTATopAppbarTitleWithBackAndClose(
        title = stringResource(R.string.link_uaepass_title),
        subTitle = subTitle,
        onNavigationUp = { navController.popBackStack() },
        rightText = stringResource(com.cysaria.common.R.string.common_cancel),
        rightAction = { viewModel.closeClicked() },
        backgroundColor = color_F5F5F5,
    )
}

@Composable
fun MatchingRtaToUaePassContent(
    viewModel: UaePassViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    navController: NavController,
    uiState: State<UaePassState>,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        UsernameList(viewModel, openSheet, navController)
    }
}

internal fun usernameSelected(viewModel: UaePassViewModel, user: User) {
    viewModel.onOptionSelected(user)
}

/** Proceed opens the sign-in form of the chosen account. */
internal fun onProceedClicked(viewModel: UaePassViewModel) {
    viewModel.navigateToLinkUaeByUsername()
}

@Composable
fun RowScope.ProceedButtonText(uiState: State<UaePassState>) {
    Text(
        text = stringResource(com.cysaria.common.R.string.common_proceed),
        color = if (uiState.value.isProceedButtonEnable) Color.White else color_gray_fonc,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
    )
}

/** One account of the list; it is selected when it is the state's chosen account. */
@Composable
fun ListOfUsernamesItem(options: List<User>, user: User?, onOptionSelected: (User) -> Unit, index: Int) {
    val option = options[index]
    SingleRadioButtonUserWithBackground(
        isSelected = option == user,
        onSelected = { onOptionSelected(option) },
        user = option,
    )
    Spacer(modifier = Modifier.height(12.dp))
}

/** Top bar of the step that creates an RTA account for the UAE PASS profile: back returns, cancel goes to sign-in. */
@Composable
fun LinkRtaToUaePassTopBar(navController: NavController, viewModel: UaePassViewModel) {
    MatchingRtaToUaePassTopBar(navController, viewModel, subTitle = "")
}

@Composable
fun LinkRtaToUaePassContent(
    viewModel: UaePassViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    navController: NavController,
    uiState: State<UaePassState>,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        PasswordForm(viewModel, openSheet, navController)
    }
}
