/*
 * Shows the failed result of the electric scooter theory test and offers a retry of the test or of
 * the lesson. EscooterFailureScreenView collects the view model's state, hands the NavController
 * and arguments to the view model once, and draws the result card, two modal sheets and a loader
 * from that state. When the state's remote error flag is true, OpenErrorSheet opens the error
 * sheet and asks the view model to reset the flag. The system back press and the top bar's back
 * icon share one navigation path to the service details destination. convertDateString reformats
 * the exam end date shown on the card.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_red
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.electric_scooter_license.view_states.EscooterFailureScreenStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterFailureScreenViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

/**
 * Recomposes on every state emission from the view model. The two buttons hand navigation to the
 * view model, while back navigation is done here through navigateBack.
 */
@Composable
fun EscooterFailureScreenView(
    navController: NavController,
    viewModel: EscooterFailureScreenViewModel,
    argument: EScooterParsingArguments
) {
    val viewState = viewModel.uiState.collectAsState()
    // A plain remember survives recomposition but not activity recreation, so after recreation
    // setController runs again with the same controller and argument.
    val isInitialized = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // rememberSaveable keeps the error sheet open across configuration changes. The info sheet
    // flag below is kept the same way.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    // Intercepts the system back press so it takes the same route as the top bar's back icon
    // instead of popping to the previous screen.
    BackHandler(onBack = { navigateBack(navController) })

    // Setting the flag to true restarts this effect because it is the key, but the guard makes the
    // second run do nothing, so setController runs once per remembered flag.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController, argument)
            isInitialized.value = true
        }
    }
    HappinessMeterHelper.HandleHappinessMeterSheet(HappinessService.E_SCOOTER, PaymentResultStatus.FAILED)
    // A null error flag in the state is passed on as an error. The dismiss callback stores
    // whatever visibility the sheet reports.
    ModalSheet(
        showSheet = isErrorSheetVisible.value,
        onDismissClicked = {
            isErrorSheetVisible.value = it
        },
        sheetShape = shape,
        sheetBackgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = viewState.value.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = viewState.value.errorMsg
            )
        }
    )
    // Opened only by the right icon of the top bar; dismissal writes back the visibility the sheet
    // reports.
    val isInfoSheetOpen = rememberSaveable { mutableStateOf(false) }
    ModalSheet(
        showSheet = isInfoSheetOpen.value,
        onDismissClicked = {
            isInfoSheetOpen.value = it
        },
        sheetShape = shape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
        sheetContent = {
        }
    )

    // Runs in the composition body on each recomposition, so it relies on the reset callback to
    // clear the flag and stop reopening the sheet.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value = true },
        isVisible = viewState.value.isRemoteErrorSheetVisible,
        reset = {
            viewModel.resetRemoteErrorState()
        }
    )

    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(R.string.electrical_scooter_driving_permit),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = { navigateBack(navController) },
            rightIcon = R.drawable.info_alharees,
            rightAction = {
                isInfoSheetOpen.value = true
            }
        )
    }, backgroundColor = color_F6F6F6) {
        // The weights split the height between the children: the result list takes 0.8 of it and
        // the button column takes 0.2, whatever the content needs.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(16.dp)
                    .weight(0.8f)
            ) {
                // The list holds one item, so only the result card scrolls when the 80 percent
                // area is too short.
                item { CardFailureResultView(viewState.value) }
            }
            Column(
                modifier = Modifier
                    .weight(0.2f)
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                // Both buttons are always enabled; which screen opens is decided by the view
                // model.
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = {
                            viewModel.goToTestScreen()
                        },
                        enabled = true,
                        text = stringResource(R.string.spr_try_test_again)
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Outline style marks this as the secondary action, under the primary retry button
                // with an 8dp gap.
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = {
                            viewModel.goToLectureScreen()
                        },
                        enabled = true,
                        text = stringResource(R.string.spr_retake_lesson)
                    )
                )
            }
        }
        // Whether the loader shows depends on the loader flag from the view state.
        AppLoaderLayout(isLoading = viewState.value.loader)
    }
}

@Composable
fun MainViewCardFailure() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp)
    ) {

    }
}

/**
 * Draws the exam summary from the state's exam result: the score, the final status in red, the
 * attempt count and the exam date. It reads every field through safe calls, so a missing result
 * still draws the labels.
 */
@Composable
fun CardFailureResultView(states: EscooterFailureScreenStates) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 5.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = com.cysaria.vldl.R.drawable.failure_img_person),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(140.dp),
                alignment = Alignment.Center
            )

            Text(
                text = stringResource(R.string.spr_theory_test_result),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp),
                color = color_171C8F,
                textAlign = TextAlign.Start,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 16.sp),
            )

            // Read once so every row below uses the same nullable snapshot of the exam result.
            val examResult = states.examResult

            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            )
            {
                Text(
                    text = stringResource(id = R.string.spr_score) + " ",
                    modifier = Modifier
                        .padding(top = 6.dp),
                    color = color_75787B,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
                // A missing exam result or count leaves its placeholder empty instead of showing a
                // number.
                val failedText = String.format(
                    stringResource(R.string.spr_failed_result),
                    examResult?.correctAnswers?.toString() ?: "",
                    examResult?.totalQuestions?.toString() ?: ""
                )
                Text(
                    text = failedText,
                    modifier = Modifier
                        .padding(top = 6.dp),
                    color = color_75787B,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }

            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.spr_status),
                    modifier = Modifier
                        .padding(top = 6.dp),
                    color = color_75787B,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
                // The two leading spaces separate the value from its label. The red colour sets
                // the status apart from the grey values in the other rows.
                Text(
                    text = "  ${examResult?.finalResult}",
                    modifier = Modifier
                        .padding(top = 6.dp),
                    color = color_red,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }

            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.spr_no_of_attempts),
                    modifier = Modifier
                        .padding(top = 6.dp),
                    color = color_75787B,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
                // A missing count shows only the two spaces after the label.
                Text(
                    text = "  " + (examResult?.numberOfTrials?.toString() ?: ""),
                    modifier = Modifier
                        .padding(top = 6.dp),
                    color = color_75787B,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }

            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.spr_date_of_exam_taken),
                    modifier = Modifier
                        .padding(top = 6.dp),
                    color = color_75787B,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
                // The empty check matters because convertDateString cannot parse an empty string
                // and would throw. A missing or empty date shows only the spaces.
                Text(
                    text = "  " + (examResult?.examEndDate?.takeIf { it.isNotEmpty() }?.let {
                        convertDateString(it)
                    } ?: ""),
                    modifier = Modifier
                        .padding(top = 6.dp),
                    color = color_75787B,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }
    }
}

/**
 * Turns an ISO-style local date-time string into day, short month and year, discarding the time of
 * day. Parsing must consume the whole text, so a trailing zone such as "Z" or an offset, a missing
 * seconds field or a date-only value makes LocalDate.parse throw DateTimeParseException. Nothing
 * here catches it, so the exception reaches the caller, which is the composition of the result
 * card.
 */
fun convertDateString(inputDate: String): String {

    // The fraction section is optional and takes 0 to 9 digits after a decimal point. An input
    // ending at the seconds and one with milliseconds or nanoseconds both parse.
    val inputFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .optionalStart()
        .appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true)
        .optionalEnd()
        .toFormatter()

    // ofPattern uses the default locale, so the month abbreviation follows the device language.
    val outputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

    // LocalDate.parse keeps only the date fields from the parsed date-time, so the hour, minute,
    // second and fraction never affect the output.
    return LocalDate.parse(inputDate, inputFormatter).format(outputFormatter)
}

/**
 * Only an explicit true opens the sheet; false and null do nothing. The open call comes before the
 * reset, so the sheet state is set before the view model clears the flag that triggered it.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    if (true == isVisible) {
        openSheet()
        reset()
    }
}

/**
 * popUpTo with the graph id and inclusive set removes every back stack entry of the controller's
 * graph before service details is pushed. Back from there therefore does not return to this screen
 * or to the test flow.
 */
private fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
