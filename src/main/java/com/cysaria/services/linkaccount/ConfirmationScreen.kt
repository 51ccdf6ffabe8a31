/*
 * Builds the Compose screens for confirming a linked account, plus the bottom sheets shown over
 * them. ConfirmationMainScreen owns the sheet state and which sheet is showing, and hands
 * openSheet and closeSheet down as callbacks. ConfirmationSheetContent picks the sheet body from a
 * BottomSheetConfirmation value: either the mobile-number mismatch form or the success notice. The
 * mismatch sheet's Save button hides the sheet and reopens it with the success notice. Navigation
 * actions from both the screen and the sheets go through LinkSalikViewModel, which is given the
 * NavController once on first composition.
 */
package com.cysaria.services.linkaccount

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.alertdialog.TitledAlertDialog
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E5E5E5
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.services.R
import kotlinx.coroutines.launch

/**
 * Hosts ConfirmationScreen inside a modal bottom sheet layout, keeping the sheet's visibility and
 * its current body in remembered state that lives as long as this composable stays in composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConfirmationMainScreen(viewModel: LinkSalikViewModel, navController: NavController) {

    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, and any move to HalfExpanded is refused, so the sheet only switches
    // between Hidden and Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    // The Unit key runs this once when the screen enters composition, so the view model has the
    // controller before any button can call its navigation methods.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }

    // Holds which sheet body to draw. It stays null until openSheet first runs, and until then the
    // sheet content is an empty box.
    val currentBottomSheet = remember { mutableStateOf<BottomSheetConfirmation?>(value = null) }

    // Hiding runs in a coroutine because hide() suspends until the animation ends. It leaves
    // currentBottomSheet unchanged, so the last body stays set for the next show.
    fun closeSheet() {
        coroutineScope.launch {
            modalSheetState.hide()
        }
    }

    val manager = LocalFocusManager.current

    // The body is swapped before show() is called, so the sheet animates in with the new content.
    // Clearing focus first drops any focused text field, which also dismisses its keyboard.
    fun openSheet(currentScreen: BottomSheetConfirmation) {
        coroutineScope.launch {
            currentBottomSheet.value = currentScreen
            manager.clearFocus()
            modalSheetState.show()
        }
    }

    // The sheet height is fixed at 80% of the screen height in dp, truncated to a whole number.
    // For example, a 731 dp tall screen gives 584.8, which becomes 584 dp.
    val bottomSheetHeight = (LocalConfiguration.current.screenHeightDp * 0.8f).toInt().dp

    ModalBottomSheetLayout(
        sheetState = modalSheetState,
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bottomSheetHeight)
            ) {
                // A null selection draws nothing inside the fixed-height box.
                currentBottomSheet.value?.let {
                    // The close callback hides the sheet. The sheet's buttons report to the
                    // view model themselves.
                    ConfirmationSheetContent(
                        it,
                        viewModel,
                        ::openSheet,
                        ::closeSheet
                    )
                }
            }
        },
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    ) {
        Scaffold(
            backgroundColor = color_F6F6F6
        ) {
            // The events callback passed here does nothing. Only openSheet is wired through to the
            // screen.
            ConfirmationScreen(viewModel, {}, ::openSheet)
        }
    }
}

/**
 * Maps the selected sheet type to its body. The mismatch form gets both callbacks so it can
 * replace itself with the success sheet. The success sheet only needs to close.
 */
@Composable
fun ConfirmationSheetContent(
    currentScreen: BottomSheetConfirmation,
    viewModel: LinkSalikViewModel,
    openSheet: (BottomSheetConfirmation) -> Unit,
    closeSheet: () -> Unit
) {
    // Any other BottomSheetConfirmation value falls to else and draws a 1 dp spacer, which leaves
    // the sheet visibly empty.
    when (currentScreen) {
        is BottomSheetConfirmation.MobileMismatche -> {
            MismatchNumberSheetContent(
                openSheet,
                closeSheet, viewModel
            )
        }

        is BottomSheetConfirmation.SuceessModifiy -> {
            SuccessLinkedBottomSheet(closeSheet, viewModel)
        }

        else -> {
            Spacer(modifier = Modifier.height(1.dp))
            Box {}
        }
    }
}

/**
 * Draws the confirmation page. It shows a details card, a choice between proceeding and creating a
 * new account, and a full-width complete button. The local openDialog flag drives a coming-soon
 * dialog.
 */
@Composable
fun ConfirmationScreen(
    viewModel: LinkSalikViewModel,
    events: (events: CommonEvent) -> Unit,
    openSheet: (BottomSheetConfirmation) -> Unit
) {
    // The flag is remembered per composition. Setting it to true shows the dialog, and the
    // dialog's dismiss lambda resets it to false.
    val openDialog = remember { mutableStateOf(false) }

    if (openDialog.value) {
        TitledAlertDialog(
            title = stringResource(id = com.cysaria.common.R.string.common_coming_soon),
        ) { openDialog.value = false }
    }

    val uiState by viewModel.uiState.collectAsState()

    // The bottom button has a fixed height, so the three weighted children share whatever height
    // is left in the ratio 3 : 2 : 2.5. That gives 40% to the details card, about 26.7% to the
    // spacer and about 33.3% to the choice block.
    Column(
        Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .padding(horizontal = 16.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .weight(3f),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White
        ) {
            DetailsHeader()
        }
        Spacer(
            modifier = Modifier.weight(2f)
        )
        Column(
            Modifier
                .weight(2.5f)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            Card(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = color_E8E8F4
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 24.dp,
                            end = 12.dp,
                            bottom = 16.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        stringResource(id = R.string.link_salik_confirmation_like_to_do),
                        color = Color.Black,
                        textAlign = TextAlign.Start,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp,
                        ),
                    )
                    Row(
                        modifier = Modifier.padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // "Yes, proceed" takes the same path as the complete button at the bottom:
                        // the view model's navigateToServices.
                        TextButton(
                            onClick = { viewModel.navigateToServices() },
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f),
                            enabled = true,
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.White,
                                disabledBackgroundColor = Color.White,
                                disabledContentColor = Color.White
                            ),
                            content = {
                                Text(
                                    text = stringResource(
                                        id = R.string.link_salik_confirmation_yes_proceed
                                    ),
                                    color = pure_blue_color,
                                    textAlign = TextAlign.Center,
                                    style = RtaOneTheme.typography.body1Bold.copy(
                                        fontSize = 14.sp
                                    )
                                )
                            }
                        )
                        // Both buttons have weight 1, so they split the row width evenly. The 8 dp
                        // start padding sits inside this button's half, so it narrows the button
                        // rather than shifting the split.
                        TextButton(
                            onClick = { openDialog.value = true },
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(start = 8.dp)
                                .weight(1f),
                            enabled = true,
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.White,
                                disabledBackgroundColor = Color.White,
                                disabledContentColor = Color.White
                            ),
                            content = {
                                Text(
                                    text = stringResource(
                                        id = R.string.link_salik_confirmation_no_create_new
                                    ),
                                    color = pure_blue_color,
                                    textAlign = TextAlign.Center,
                                    style = RtaOneTheme.typography.body1Bold.copy(
                                        fontSize = 14.sp
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
        TextButton(
            onClick = {
                viewModel.navigateToServices()
            },
            modifier = Modifier
                .padding(bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.link_salik_confirmation_complete),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.body1Bold
                )
            }
        )
    }
}

/**
 * Success sheet. Tapping the outer column, the handle row or the message block navigates to
 * services and hides the sheet. The Close button instead hides the sheet and reports closeClicked
 * to the view model.
 */
@Composable
fun SuccessLinkedBottomSheet(closeSheet: () -> Unit, viewModel: LinkSalikViewModel) {
    Column(
        Modifier
            .padding(top = 8.dp, bottom = 30.dp)
            .noRippleClickable {
                // In each tap handler, navigation is requested before closeSheet, and closeSheet
                // only launches the hide animation, so the sheet may still be animating out when
                // navigation runs.
                Log.e("CLICKABLE", "")
                viewModel.navigateToServices()
                closeSheet()
            }
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                Log.e("CLICKABLE", "")
                viewModel.navigateToServices()
                closeSheet()

            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A 32 by 3 dp divider, centred in a full-width row, is drawn as the sheet's drag
            // handle.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Column(
            modifier = Modifier.noRippleClickable {
                Log.e("CLICKABLE", "")
                viewModel.navigateToServices()
                closeSheet()

            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_success_alert),
                contentDescription = "",
                modifier = Modifier.padding(top = 8.dp),
                alignment = Alignment.Center
            )
            Text(
                stringResource(id = R.string.link_salik_confirmation_like_to_do),
                color = color_75787B,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp,
                ),
            )
            // The number is read straight from the shared LinkSalikManager instance when this
            // sheet composes, by joining code and number with one space. For example, code "+1"
            // and number "5550100" show as "+1 5550100".
            Text(
                LinkSalikManager.instance.phoneCode + " " + LinkSalikManager.instance.phoneNumber,
                color = Color.Black,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 4.dp),
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 14.sp,
                ),
            )
        }
        // The button handles its own click. It hides the sheet first and then calls closeClicked,
        // and it does not call navigateToServices.
        TextButton(
            onClick = {
                closeSheet()
                viewModel.closeClicked()
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(48.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent,
                disabledContentColor = Color.Transparent
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.link_salik_close),
                    color = color_E71425,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 14.sp
                    )
                )
            }
        )
    }
}

/**
 * Mismatch sheet. It shows the account details again, explains that the mobile numbers differ, and
 * offers a phone entry card with Save and Close actions.
 */
@Composable
fun MismatchNumberSheetContent(
    openSheet: (BottomSheetConfirmation) -> Unit,
    closeSheet: () -> Unit,
    viewModel: LinkSalikViewModel
) {
    Column(
        Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // This is the same 32 by 3 dp drag handle drawn on the success sheet.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.link_salik_mobile_numbers_mismatch_title),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = color_E71425,
            style = RtaOneTheme.typography.body1Bold.copy(
                fontSize = 16.sp,
            )
        )
        Card(
            Modifier
                .wrapContentSize()
                .padding(top = 16.dp),
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(width = 1.dp, color = color_E5E5E5)
        ) {
            DetailsHeader()
        }
        Text(
            stringResource(id = R.string.link_salik_mobile_mismatch_update_message),
            color = color_black,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(top = 32.dp),
            style = RtaOneTheme.typography.body1Bold.copy(
                fontSize = 14.sp,
            )
        )
        Card(
            Modifier
                .wrapContentSize()
                .padding(top = 17.dp),
            shape = RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp),
            backgroundColor = color_F6F6F6
        ) {
            CountryPhoneComposable()
        }
        // Save launches the hide and then calls openSheet with the success type, which sets the
        // new body and launches show on the same coroutine scope. The handler makes no view-model
        // call.
        TextButton(
            onClick = {
                closeSheet()
                openSheet(BottomSheetConfirmation.SuceessModifiy)
            },
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
                .height(48.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.link_salik_save),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 14.sp
                    )
                )
            }
        )
        // Close matches the success sheet's Close button: hide the sheet, then notify the view
        // model through closeClicked.
        TextButton(
            onClick = {
                closeSheet()
                viewModel.closeClicked()
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(48.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent,
                disabledContentColor = Color.Transparent
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.link_salik_close),
                    color = color_E71425,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 14.sp
                    )
                )
            }
        )
    }
}
