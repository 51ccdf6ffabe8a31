/*
 * Builds the fine payment options screen in Compose. FinePaymentOptions hands the NavController
 * and arguments to the view model once, collects its uiState, and draws the content inside a
 * loader and a scaffold. An error reaches the user through the state's isErrorSheetVisible flag:
 * OpenErrorSheet opens a modal sheet and asks the view model to reset the flag. The sheet then
 * shows the remote message or a fallback string. Helper composables build a radio group of payment
 * options keyed by method name, and ButtonData for the pay and cancel actions.
 */
package com.cysaria.services.fines.paymentOptions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.components.PaymentOptionSelectionRadioButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

@Composable
fun FinePaymentOptions(
    viewModel: FinePaymentOptionViewModel,
    navController: NavController,
    argument: ServicesFinePaymentArguments
) {
    // Plain remember is lost when the composable leaves composition or its activity is recreated,
    // so setController can run again in those cases.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on the flag, so setting it to true restarts the effect once; the guard
    // makes that second run do nothing.
    LaunchedEffect(key1 = isInitialized, block = {
        if (isInitialized.not()) {
            viewModel.setController(navController, argument)
            isInitialized = true
        }
    })

    val state by viewModel.uiState.collectAsState()
    // rememberSaveable keeps an open sheet open across configuration changes. Only the sheet's
    // dismiss callback and OpenErrorSheet change this value.
    var isSheetVisible by rememberSaveable { mutableStateOf(false) }
    val modalSheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // The activity result is discarded. The launcher is only passed down to the content so it can
    // start activities.
    val smsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {}
    )

    // The loader wraps the whole scaffold and is driven by state.isLoading.
    CustomLoaderComponent(
        isLoading = state.isLoading,
        content = {
            Scaffold(
                topBar = { FinePaymentOptionsTopBar(navController) },
                backgroundColor = color_F6F6F6,
                content = { paddingValues ->
                    FinePaymentOptionsContent(
                        argument = argument,
                        viewState = state,
                        viewModel = viewModel,
                        smsLauncher = smsLauncher,
                        navController = navController
                    )
                }
            )
        },
    )


    // On dismiss, the sheet reports its new visibility and that value is stored directly.
    ModalSheet(
        isVisible = isSheetVisible,
        onDismissRequest = {
            isSheetVisible = it
        },
        shape = modalSheetShape,
        backgroundColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        val remoteErrorMessage = state.isError
        val errorDialogTitle = stringResource(id = R.string.common_something_wrong)
        val remoteMessage = state.remoteErrorMessage
        // For example, an empty remoteErrorMessage shows the generic fallback text, while any
        // non-empty message is shown unchanged.
        val errorDialogMessage =
            if (remoteMessage.isEmpty())
                stringResource(id = R.string.common_fail_loading_html_text)
            else
                remoteMessage
        AlertErrorMessage(
            errorState = remoteErrorMessage,
            title = errorDialogTitle,
            description = errorDialogMessage
        )
    }

    OpenErrorSheet(
        openSheet = {
            isSheetVisible = true
        },
        isVisible = state.isErrorSheetVisible,
        reset = {
            viewModel.resetErrorSheetState()
        }
    )

}

// Shows the error sheet once and clears the request flag
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean? = null,
    reset: () -> Unit = {}
) {
    // A null value counts as not visible. Both callbacks run directly during composition rather
    // than in an effect. The local sheet flag stays true after the view model flag is cleared, so
    // the sheet remains open until it is dismissed.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

@Composable
fun ListOfPaymentSelectionGroup(
    options: List<PaymentOptionData>,
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier.wrapContentHeight()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Selection compares each option's method name with selectedOption. A null selectedOption
        // leaves every option unselected, and two options with the same method would show as
        // selected together.
        options.forEach { option ->
            PaymentOptionSelectionRadioButton(
                selected = option.isMethod.name == selectedOption,
                onClick = {
                    onOptionSelected(option.isMethod.name)
                },
                price = option.price.toString(),
                lowBalanceTextColor = pure_blue_color,
                disabledTextColor = color_A9AAAC,
                isLowBalance = option.isLowBalance,
                isValueVisible = option.isPriceVisible,
                title = option.isMethod
            )
            // A spacer follows every option, including the last one.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
internal fun payButton(
    event: (CommonEvent) -> Unit = {},
    eventKey: String,
    title: String,
    isEnabled: Boolean,
    onClick: () -> Unit = {},
    tag: String,
): ButtonData {
    val style = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_white_color
    )
    return ButtonData(
        title = title,
        height = 52.dp,
        cornerRadius = 6.dp,
        customBackgroundColor = pure_blue_color,
        style = style,
        tag = tag,
        onClick = remember(event, eventKey) {
            {
                // A click emits a ComponentClickedEvent carrying eventKey. The lambda is
                // remembered on event and eventKey, so it is recreated only when either of them
                // changes.
                event.invoke(CommonEvent.ComponentClickedEvent(eventKey))
            }
        },
        isEnabled = isEnabled
    )
}

@Composable
fun toCancelButton(onClick: () -> Unit = {}): ButtonData {
    // The title comes from the shared cancel string, and the colours and style come from the
    // theme. Its tag is always the fixed value "custom".
    val title = stringResource(id = R.string.common_cancel)
    val borderColor = RtaOneTheme.colors.pureBlueColor
    val backgroundColor = RtaOneTheme.colors.pureWhiteColor
    val style = RtaOneTheme.typography.bodyRegular
    return ButtonData(
        title = title,
        height = 52.dp,
        isBorderVisible = true,
        cornerRadius = 6.dp,
        customBorderColor = borderColor,
        customBackgroundColor = backgroundColor,
        style = style,
        tag = "custom",
        onClick = remember(onClick) {
            {
                // The wrapper is remembered on onClick, so a new callback instance yields a new
                // wrapper.
                onClick.invoke()
            }
        }
    )
}
