/*
 * Builds the screen where a user reviews the violations chosen for a dispute, and the card that
 * shows one violation with its dispute reason. ReviewDisputeDetailScreen reads a violation list
 * and customer details from the previous back-stack entry's saved state and passes them, with the
 * nav controller, to a Hilt view model. It then renders a Scaffold inside a modal bottom sheet
 * layout. Content callbacks choose which ReviewDisputeSheets value the sheet shows.
 * DisputeDetailSection is a stateless card: it receives the violation and selected reason, and
 * reports taps on the reason dropdown through onClickSheet.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.ToastUtils
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.services.R
import com.cysaria.services.dao.violation.DisputeReason
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.dao.violation.dummyViolation
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.createDispute.CustomerDetailBundle
import com.cysaria.services.salik.violations.InfoRow
import kotlinx.coroutines.launch

/**
 * Shows a general error sheet or a toast from the view model's ui state, and hosts the sheet and
 * the content in one ModalBottomSheetLayout so any content callback can open a sheet.
 */
@Composable
fun ReviewDisputeDetailScreen(navController: NavController) {

    // hiltViewModel() scopes the view model to the current navigation entry, so the sheet content
    // and the page body share the same instance.
    val viewModel: ReviewDisputeDetailsVM = hiltViewModel()
    // collectAsState turns the view model's state flow into Compose state, so each new uiState
    // recomposes this function.
    val uiState by viewModel.uiState.collectAsState()

    // Show bottom sheet logic
    val coroutineScope = rememberCoroutineScope()

    // The sheet starts hidden. With skipHalfExpanded set to false, the sheet may also rest
    // half-expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = false
    )

    // Keyed on Unit with isOneTime = true. The block reads the navigation arguments and passes
    // them to the view model.
    LaunchedEffectOneTime(
        key1 = Unit,
        isOneTime = true
    ) {
        // Yields null if there is no previous entry or the key "bundleArgument" was never set.
        // setController then receives null.
        val bundle =
            navController.previousBackStackEntry?.savedStateHandle?.get<List<Violation>?>("bundleArgument")
        val customerDetailsBundle =
            navController.previousBackStackEntry?.savedStateHandle?.get<CustomerDetailBundle?>("customerDetailsBundle")
        // The view model gets the nav controller along with both bundles, so it can navigate from
        // its own logic.
        viewModel.setController(navController, bundle, customerDetailsBundle)
    }

    // Records which sheet is open. While it is null, the sheet layout has no content to draw.
    val bottomSheetSR = remember {
        mutableStateOf<ReviewDisputeSheets?>(null)
    }

    // hide() is a suspend call that runs the closing animation, so it is launched in the
    // remembered coroutine scope.
    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch {
            modalSheetState.hide()
        }
    }

    val focusManager = LocalFocusManager.current
    // Focus is cleared first so the keyboard goes away. The sheet type is set before show(), so
    // the content already exists when the sheet animates in.
    val openBottomSheet: (ReviewDisputeSheets) -> Unit = {
        coroutineScope.launch {
            focusManager.clearFocus()
            bottomSheetSR.value = it
            modalSheetState.show()
        }
    }

    // The error sheet stays composed while isDisplayErrorSheet is true. Its dismiss callback is
    // the view model's reset.
    if (uiState.isDisplayErrorSheet) {
        hideKeyboard()
        GeneralErrorBottomSheet(
            errorMessage = uiState.errorMessage,
            onDismissRequest = viewModel::resetRemoteErrorState,
        )
    }

    // Checked on every recomposition. A non-empty infoMessage hides the keyboard, shows a toast
    // with the current context, and then calls the view model's reset.
    if (!uiState.infoMessage.isNullOrEmpty()) {
        hideKeyboard()
        val context = LocalContext.current
        with(ToastUtils) { context.showToast(uiState.infoMessage) }
        viewModel.resetRemoteErrorState()
    }

    // Sheet content is composed only after a ReviewDisputeSheets value is set. Only the top
    // corners are rounded (20dp), because the sheet rises from the bottom edge.
    ModalBottomSheetLayout(
        sheetState = modalSheetState,
        sheetContent = {
            bottomSheetSR.value?.let {
                ReviewDisputeDetailSheets(
                    currentScreen = it,
                    viewModel = viewModel,
                    closeSheet = closeBottomSheet
                )
            }
        },
        sheetShape = RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp,
            bottomStart = 0.dp, bottomEnd = 0.dp
        ),
    ) {
        // The Scaffold draws the top bar and the light grey background. Its inner padding is
        // forwarded to the content so it is not laid out under the bar.
        Scaffold(
            topBar = {
                ReviewDisputeTopBar(navController = navController)
            },
            containerColor = color_F6F6F6,
        ) {
            // The openBottomSheet and viewModel arguments are passed by position, after the named
            // uiState.
            ReviewDisputeContent(
                uiState = uiState,
                openBottomSheet,
                viewModel,
                it
            )
        }
    }
}

/**
 * The defaults (dummyViolation, a no-op callback, no reason) let the card compose with no
 * arguments, as the preview below does.
 */
@Composable
internal fun DisputeDetailSection(
    violation: Violation = dummyViolation,
    onClickSheet: (DisputedSheetType) -> Unit = {},
    selectedReason: DisputeReason? = null
) {

    // The card's content color is white, so each Text below sets its own color to stay readable on
    // the white container.
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = RtaOneTheme.colors.pureWhiteColor,
            contentColor = RtaOneTheme.colors.pureWhiteColor,
        ),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp)
        ) {

            // The grey header strip is clipped only at its top corners, which match the card's 6dp
            // radius.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color = color_F6F6F6)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The paid label is chosen from violation.paid and joined to the ticket number
                    // with a space. For a paid violation with ticket 123, this gives the sv_paid
                    // text, a space, then 123.
                    val disputeTicketText = if (violation.paid) {
                        stringResource(id = R.string.sv_paid)
                    } else {
                        stringResource(R.string.sv_not_paid)
                    } + ' ' + violation.ticketNumber

                    Text(
                        modifier = Modifier.padding(start = 12.dp, top = 0.dp, bottom = 0.dp),
                        text = disputeTicketText,
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp
                        )
                    )
                }
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 12.dp, end = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // There is no separator between the sv_number label and the ticket number, so any
                // spacing must come from the string resource itself.
                val cardPaidText = stringResource(R.string.sv_number) + violation.ticketNumber
                // Plate color and plate number are joined with one space. For example, a color "A"
                // and number "12345" show as "A 12345".
                val cardPlatNumber = violation.plateColor + ' ' + violation.plateNumber
                InfoRow(
                    title = cardPaidText,
                    titleColor = pure_blue_color,
                    labelStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    ),
                    value = cardPlatNumber,
                    valueStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = pure_blue_color,
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp, start = 12.dp, end = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Forces left-to-right layout for the date alone, so it keeps the same order under
                // right-to-left locales.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    ViolationDateText(
                        violation = violation,
                    )
                }

                val status = violation.violationStatus

                // The first matching branch wins. Paid and not-paid are compared
                // case-insensitively against the localized labels, while "Failed" is a
                // case-sensitive substring test. For example, a status of "PAID", when sv_paid
                // reads "Paid", comes out green, and "Payment Failed" comes out red.
                val color = when {
                    status.equals(stringResource(R.string.sv_paid), ignoreCase = true) -> {
                        color_4FAE5E
                    }

                    status.equals(stringResource(R.string.sv_not_paid), ignoreCase = true) -> {
                        color_E71425
                    }

                    status.contains("Failed") -> color_E71425
                    else -> {
                        color_black
                    }
                }

                // A 4dp gap separates the date from the status text.
                Spacer(Modifier.width(4.dp))
                // The full line is the status-list label, a colon and the status. textMultiStyle
                // gives the status part its own style in the chosen color, and the rest uses the
                // grey base style.
                Text(
                    text = textMultiStyle(
                        originalText = stringResource(id = R.string.sv_status_list) + ": $status",
                        listOf(
                            TextWithStyle(
                                status,
                                RtaOneTheme.typography.bodyRegular.copy(
                                    fontSize = 12.sp,
                                    color = color,
                                    platformStyle = PlatformTextStyle(
                                        includeFontPadding = false
                                    )
                                )
                            )
                        )
                    ),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )
            }

            // The 35dp top padding sets the divider apart from the date and status row.
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 35.dp, start = 12.dp, end = 12.dp, bottom = 0.dp)
                    .height(1.dp)
                    .fillMaxWidth(),
                color = color_D3D4D4
            )


            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(horizontal = 12.dp)
            ) {
                val boldText = stringResource(id = R.string.sv_dispute_reason)
                // When no reason has been selected, an empty string is passed as the dropdown
                // value.
                val hintText = selectedReason?.reasonDescription ?: ""
                val textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )

                // The placeholder text comes from the common module's resources, not this module's
                // R.
                val selectText = stringResource(id = com.cysaria.common.R.string.common_select)

                val hintTextStyle = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 14.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )


                // The dropdown only shows the label, value and placeholder. Any tap is forwarded
                // through onClick.
                CustomDropDown(
                    label = boldText,
                    dropDownValue = hintText,
                    dropDownPlaceHolder = selectText,
                    labelStyle = textStyle,
                    valueStyle = hintTextStyle,
                    onClick = remember(onClickSheet) {
                        // Because this is wrapped in remember keyed on onClickSheet, a new
                        // ReasonSheetOpener is built only when the caller passes a different
                        // callback, which avoids handing the dropdown a fresh object on each
                        // recomposition.
                        ReasonSheetOpener(onClickSheet)
                    }
                )
            }
        }
    }

}


/**
 * Renders the card with all default arguments, so the IDE preview has no need for a view model or
 * navigation.
 */
@Composable
private fun PreviewDisputeDetailSection() {
    DisputeDetailSection()
}
