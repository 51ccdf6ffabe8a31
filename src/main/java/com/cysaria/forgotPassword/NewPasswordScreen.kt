/*
 * Builds the Compose screen where the user enters a new password, driven by the uiState flow of
 * CreateNewPasswordViewModel. The screen wraps a Scaffold, holding the top bar and the main
 * content, inside a modal bottom sheet layout. On launch the view model receives the NavController
 * and the OTP arguments. From then on, each emitted state feeds the main content, the criteria
 * checklist in HintPassword and the match banner in PasswordMatchedOrNot. A non-empty errorApi
 * opens the error sheet, whose body CreatePasswordBottomSheetContent chooses from the sheet screen
 * that was last shown.
 */
package com.cysaria.forgotPassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.components.data.Margin
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.utils.LaunchedEffectOneTime
import kotlinx.coroutines.launch

@Composable
fun NewPasswordScreen(
    viewModel: CreateNewPasswordViewModel,
    navController: NavController,
    arguments: OtpVerificationArguments,
) {
    // Hands the NavController and OTP arguments to the view model before it is used. The empty key
    // array and the true flag go to LaunchedEffectOneTime, which decides how often this block
    // runs.
    LaunchedEffectOneTime(arrayOf<Any>(), true) {
        viewModel.setController(navController, arguments)
    }
    // Every new uiState emission recomposes the screen, and the rest of the screen reads viewState
    // from here.
    val viewState by viewModel.uiState.collectAsState()
    // Sheet animations are suspend calls, so they need a coroutine scope that is tied to this
    // composable.
    val scope = rememberCoroutineScope()
    // The sheet starts hidden and is opened only through openSheet.
    val sheetState: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Stays null until a sheet has been shown, and while it is null the sheet body is empty. It is
    // not cleared by closeSheet, so the last screen stays selected after closing.
    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    // Used by the sheet content as its dismiss action. It launches the hide step and returns at
    // once, without waiting for the animation.
    val closeSheet: () -> Unit =
        {
            scope.launch {
                hideBottomSheet(sheetState)
            }
        }
    // The focus manager is read here, during composition, because CompositionLocals cannot be read
    // inside the launched coroutine.
    val focusManager = LocalFocusManager.current
    // Shared by the error path below and by anything else that needs to show a sheet screen.
    val openSheet: (CommonBottomSheetScreen) -> Unit =
        {
            scope.launch {
                // currentBottomSheet is assigned only in the onShow callback, so the sheet body
                // shows nothing until showBottomSheet calls it.
                showBottomSheet(
                    it,
                    focusManager,
                    sheetState,
                    onShow = {
                        currentBottomSheet = it
                    },
                )
            }
        }

    // Sheet takes 70% of the screen height, truncated to whole dp
    val sheetHeight = (LocalConfiguration.current.screenHeightDp.dp * 0.7f).value.toInt().dp
    // This check runs on every recomposition. So while errorApi stays non-empty, each
    // recomposition launches another openSheet call for the error sheet.
    if (viewState.errorApi.isNotEmpty()) {
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
    }

    // The sheet body is a fixed-height box using sheetHeight. For example, a 731dp screen gives
    // 731 × 0.7 = 511.7, which becomes 511dp.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(sheetHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                // When no sheet screen has been chosen yet, the box stays blank.
                currentBottomSheet?.let { bottomSheetScreen ->
                    CreatePasswordBottomSheetContent(bottomSheetScreen, viewModel, closeSheet)
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
    ) {
        // The top bar and content are drawn on color_F6F6F6. The Scaffold's padding is passed to
        // the content so it is not hidden under the top bar.
        Scaffold(
            topBar = {
                NewPasswordTopBar(navController)()
            },
            backgroundColor = color_F6F6F6,
            content = { contentPadding ->
                NewPasswordContent(viewState = viewState, viewModel = viewModel, contentPadding = contentPadding)
            },
        )
    }
}

/**
 * Shows six password rules, each with an icon that switches between the green selected circle and
 * the gray unselected circle. Each rule reads its own flag from the view state, so the checklist
 * updates as the state changes.
 */
@Composable
fun HintPassword(viewState: CreateNewPasswordState) {
    // The 16dp start padding here adds to each row's own 12dp start padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .background(Color.Transparent),

    ) {
        Column {
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
            ) {
                // tint is Color.Unspecified, so the drawable keeps its own colours instead of the
                // default icon tint.
                Icon(
                    painter = painterResource(
                        id = if (viewState.isFirstPasswordConditionValid) {
                            CommonR.drawable.circle_green_selected_icon
                        } else {
                            CommonR.drawable.circle_gray_unselected_icon
                        },
                    ),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.padding(4.dp))
                Text(
                    text = stringResource(R.string.password_criteria_8long),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
            }
            // Rule two follows isSecondPasswordConditionValid, with the at-least-one-letter text.
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
            ) {
                Icon(
                    painter = painterResource(
                        id = if (viewState.isSecondPasswordConditionValid) {
                            CommonR.drawable.circle_green_selected_icon
                        } else {
                            CommonR.drawable.circle_gray_unselected_icon
                        },
                    ),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.padding(4.dp))
                Text(
                    text = stringResource(R.string.password_criteria_at_least_one_letter),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
            }
            // Rule three follows isThirdPasswordConditionValid, with the at-least-one-number text.
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
            ) {
                Icon(
                    painter = painterResource(
                        id = if (viewState.isThirdPasswordConditionValid) {
                            CommonR.drawable.circle_green_selected_icon
                        } else {
                            CommonR.drawable.circle_gray_unselected_icon
                        },
                    ),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.padding(4.dp))
                Text(
                    text = stringResource(R.string.password_criteria_at_least_one_number),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
            }
            // Rule four follows isFourthPasswordConditionValid, with the special-character text.
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
            ) {
                Icon(
                    painter = painterResource(
                        id = if (viewState.isFourthPasswordConditionValid) {
                            CommonR.drawable.circle_green_selected_icon
                        } else {
                            CommonR.drawable.circle_gray_unselected_icon
                        },
                    ),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.padding(4.dp))
                Text(
                    text = stringResource(R.string.password_criteria_at_special_character),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
            }
            // Rule five follows isLastPasswordConditionValid, with the text from
            // password_critirea_username.
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
            ) {
                Icon(
                    painter = painterResource(
                        id = if (viewState.isLastPasswordConditionValid) {
                            CommonR.drawable.circle_green_selected_icon
                        } else {
                            CommonR.drawable.circle_gray_unselected_icon
                        },
                    ),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.padding(4.dp))
                Text(
                    text = stringResource(R.string.password_critirea_username),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
            }
            // This rule is the inverse of the others: the green icon shows when isArabicCharacters
            // is false. For example, a state with isArabicCharacters set to true shows the gray
            // circle.
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
            ) {
                Icon(
                    painter = painterResource(
                        id = if (!viewState.isArabicCharacters) {
                            CommonR.drawable.circle_green_selected_icon
                        } else {
                            CommonR.drawable.circle_gray_unselected_icon
                        },
                    ),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.padding(4.dp))
                // The listed symbols are joined to the localized text at runtime, so they appear
                // after the translation in every language.
                Text(
                    text = stringResource(R.string.password_critirea_noarabic_letter) + " £β¥©€®™",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
            }
        }
    }
}

/**
 * Chooses the icon, message, background and border all from isProceedButtonEnable, not from
 * comparing the two password fields. The match style therefore appears exactly when the view model
 * allows proceeding.
 */
@Composable
fun PasswordMatchedOrNot(viewState: CreateNewPasswordState) {
    val icon = if (viewState.isProceedButtonEnable) {
        CommonR.drawable.success_message_filled_icon
    } else {
        CommonR.drawable.error_message_info_icon
    }
    val message = if (viewState.isProceedButtonEnable) {
        R.string.password_match_message
    } else {
        R.string.password_mismatch_message
    }
    val backgroundColor = if (viewState.isProceedButtonEnable) {
        color_EDF7EF
    } else {
        color_FDE7E9
    }
    val borderColor = if (viewState.isProceedButtonEnable) {
        color_A7D7AE
    } else {
        color_F38992
    }
    // Nothing is drawn while confirmPassword is empty or only whitespace. Once it has content, the
    // banner shows either the match or the mismatch style.
    if (viewState.confirmPassword.isNotBlank()) {
        GenericInfoComponent(
            infoId = message,
            backgroundColor = backgroundColor,
            borderStroke = borderColor,
            resId = icon,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(color = RtaOneTheme.colors.pureBlackColor, fontSize = 14.sp),
            margin = Margin(16, 16, 16, 0),

        )
    }
}

/**
 * Draws the body for the sheet screen chosen in NewPasswordScreen. It collects uiState itself, so
 * the error text stays current while the sheet is open.
 */
@Composable
fun CreatePasswordBottomSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: CreateNewPasswordViewModel,
    closeSheet: () -> Unit,
) {
    val viewState by viewModel.uiState.collectAsState()
    // Only ErrorBottomSheet has content. Any other CommonBottomSheetScreen value draws an empty
    // body.
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            // The title is the common something-wrong string, and the message is the errorApi text
            // from the view state.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(CommonR.string.common_something_wrong),
                messageAlert = viewState.errorApi ?: "",
            )
        }

        else -> {}
    }
}
