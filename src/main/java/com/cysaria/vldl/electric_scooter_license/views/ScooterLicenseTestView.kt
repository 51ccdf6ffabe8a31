/*
 * Runs the timed electric-scooter permit exam screen in Jetpack Compose, rendering whatever
 * question index, exam data, chosen answer, loader flag and error message the view model's uiState
 * flow holds. The top composable collects that flow once and passes the snapshot down to the
 * header (question counter and countdown) and to the question section (text, optional sign image,
 * answer list). Taps flow back the other way: choosing an answer goes through
 * SelectedAnswerHandler and the Next button through UpdateQuestionAction, both built from the same
 * view model. When the 30-minute countdown reaches zero the header asks the view model to submit
 * the exam, and a remote error flag in the state opens an error bottom sheet and is then reset.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.eScooter.EScooterAnswer
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTestState
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Hosts the whole exam screen; every read of state.value below subscribes the composable, so any
 * new uiState emission recomposes the header, question section, button and loader together.
 */
@Composable
fun ScooterLicenseTestView(navController: NavController, viewModel: ScooterLicenseTestViewModel) {
    val localContext = LocalContext.current
    val remainingTime = remember { mutableStateOf(true) }
    // Collected once here and handed down as plain values, so the child composables never collect
    // the flow themselves.
    val state = viewModel.uiState.collectAsState()
    var isInitialized by remember { mutableStateOf(false) }
    val borderRadius = RoundedCornerShape(20.dp, 20.dp)
    // Kept in rememberSaveable so an open error sheet stays open across configuration changes,
    // independently of the view model flag that first opened it.
    val errorSheetVisibility = rememberSaveable { mutableStateOf(false) }

    // The key flips from false to true inside the block, which relaunches the effect once more,
    // but the guard makes that second run do nothing; because isInitialized uses plain remember,
    // setController runs again whenever the screen is recreated.
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // Opened only by the top bar's right icon and closed through the sheet's own visibility
    // callback.
    var showInfoSheet = rememberSaveable { mutableStateOf(false) }
    ModalSheet(
        isSheetVisible = showInfoSheet.value,
        onSheetVisibilityChanged = { showInfoSheet.value = it },
        content = {}, shape = borderRadius,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    )

    // Shows the generic error title plus the view model's errorMsg; a null
    // isRemoteErrorSheetVisible is passed to AlertErrorMessage as true.
    ModalSheet(
        isSheetVisible = errorSheetVisibility.value,
        onSheetVisibilityChanged = { errorSheetVisibility.value = it },
        shape = borderRadius,
        backgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(state.value.isRemoteErrorSheetVisible ?: true,
                stringResource(R.string.common_something_wrong),
                state.value.errorMsg)
        })
    // Turns the one-shot view model flag into the saveable sheet flag, so the sheet can stay
    // visible after the view model flag is cleared.
    OpenErrorSheet(openSheet = { errorSheetVisibility.value = true },
        isVisible = state.value.isRemoteErrorSheetVisible,
        reset = { viewModel.resetRemoteErrorState() })

    // The loader is emitted after the column, so it is drawn over the question content while
    // state.loader is true.
    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(R.string.electrical_scooter_driving_permit),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = { navController.popBackStack() },
            rightIcon = R.drawable.info_alharees,
            rightAction = { showInfoSheet.value = true })
    }, content = {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 0.9 and 0.1 weights split the column's height, leaving the bottom tenth for the
            // Next button and letting the question area scroll above it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(0.9f),
                content = {
                    item {
                        QuestionNumberAndDurationView(viewState = state.value, viewModel = viewModel)
                    }

                    item {
                        TestViewSection(state = state.value, viewModel = viewModel)
                    }
                })
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .weight(0.1f)
            ) {
                // Next is enabled only once an answer is selected; a null selectedAnswer keeps it
                // disabled.
                RtaOneTextButton(
                    PrimaryButton(
                        {
                            // UpdateQuestionAction returns a function, which is built from the
                            // view model and invoked straight away on each click.
                            UpdateQuestionAction(viewModel)()
                        },
                        state.value.selectedAnswer != null,
                        stringResource(R.string.common_next)
                    )
                )
            }
        }
        AppLoaderLayout(
            isLoading = state.value.loader
        )
    }, backgroundColor = color_F6F6F6)
}

/**
 * Shows the 1-based question counter on the left and a countdown on the right, and triggers exam
 * submission once the countdown reaches zero.
 */
@Composable
fun QuestionNumberAndDurationView(viewState: ScooterLicenseTestState, viewModel: ScooterLicenseTestViewModel) {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(color_E8E8F4), contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Starts at 30 minutes, which is 1,800,000 ms; rememberSaveable keeps the remaining
            // time across configuration changes instead of restarting it.
            val remainingTimeState = rememberSaveable {
                mutableStateOf(
                    TimeUnit.MINUTES.toMillis(30)
                )
            }
            // Guards submission so the time-out submit happens at most once, even after
            // recreation, because this flag is saved too.
            val isExamSubmitted = rememberSaveable { mutableStateOf(false) }

            // The effect exists only while loader is false; if loader turns true the effect leaves
            // composition and is cancelled, and when loading ends it restarts from the saved
            // remaining value rather than from 30 minutes.
            if (!viewState.loader == true) {
                LaunchedEffect("timer") {
                    // Each pass waits one second and then takes 1000 ms off, so the value falls in
                    // whole seconds and the loop stops once it reaches 0.
                    while (remainingTimeState.value > 0) {
                        delay(1000)
                        remainingTimeState.value -= 1000
                    }
                }
            }
            // Example: 125,000 ms gives 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000 = 5
            // seconds, shown as "02:05".
            val minutes = (remainingTimeState.value / 60000).toInt()
            val seconds =
                ((remainingTimeState.value % 60000) / 1000).toInt()

            val formattedTime = String.format("%02d:%02d", minutes, seconds)
            // The text turns red at 300,000 ms or less, so "05:00" is already red.
            val color =
                if (remainingTimeState.value <= TimeUnit.MINUTES.toMillis(5)) Color.Red else Color.Black
            //submit exam
            if (remainingTimeState.value <= 0 && !isExamSubmitted.value) {
                // Called directly during composition on the first frame where the timer is at or
                // below zero; the flag set next stops later recompositions from calling it again.
                viewModel.submitEScooterSubmitExam()
                isExamSubmitted.value = true
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.spr_question),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                )
                // selectedQuestionCount is zero-based, so index 0 shows as "1/…"; while examData
                // is null the total is left blank, giving "1/".
                Text(
                    text = "${viewState.selectedQuestionCount + 1}/${viewState.examData?.totalQuestions ?: ""}",
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 22.sp),
                    modifier = Modifier.padding(
                        top = 8.dp,
                        start = 16.dp,
                        bottom = 12.dp
                    )
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = stringResource(R.string.spr_time_remaining),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    modifier = Modifier.padding(top = 16.dp, end = 16.dp)
                )
                Text(
                    text = formattedTime,
                    color = color,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 22.sp),
                    modifier = Modifier.padding(
                        top = 8.dp,
                        bottom = 12.dp,
                        end = 16.dp
                    )
                )
            }
        }
    }
}

/**
 * Renders the current question, picked by selectedQuestionCount from the exam's question list,
 * together with an optional image and its answer choices.
 */
@Composable
fun TestViewSection(state: ScooterLicenseTestState, viewModel: ScooterLicenseTestViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "${state.selectedQuestionCount + 1}.",
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                modifier = Modifier.padding(end = 8.dp)
            )
            // Falls back to an empty string while examData, the question list or the question text
            // is null.
            Text(
                text = state.examData?.escooterTrsQuestions?.get(
                    state.selectedQuestionCount
                )
                    ?.question ?: "",
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 14.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }

        // Only questions whose groupCode is exactly "SIGNS" get the 209 dp image box; all other
        // questions skip it.
        if (state.examData?.escooterTrsQuestions?.get(state.selectedQuestionCount)?.groupCode == "SIGNS") {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .height(209.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(color_E8E8F4), contentAlignment = Alignment.TopEnd
            ) {

                val imageUrl =
                    state.examData?.escooterTrsQuestions?.get(state.selectedQuestionCount)?.imageUrl
                val localContext = LocalContext.current
                // Coil loads imageUrl asynchronously and ContentScale.Fit scales the whole image
                // to fit inside the box without cropping.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(localContext)
                            .data(imageUrl)
                            .build()
                    ),
                    contentDescription = "Display Image",
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }
        }

        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.spr_select_one_answer),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 14.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The answers LazyColumn is given a fixed 115 dp height because it sits inside an item
            // of the outer LazyColumn, which measures its items with unbounded height; longer
            // answer lists scroll within that box.
            if (state.examData != null) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(115.dp),
                    content = {
                        items(
                            state.examData!!.escooterTrsQuestions[state.selectedQuestionCount]
                                .escooterTrsAnswers
                        ) { item ->
                            QuestionsSelectionView(
                                isSelected = false, onSelected = {
                                    SelectedAnswerHandler(viewModel, state)(item)
                                }, selectedColor = pure_blue_color, unSelectedColor = color_gray,
                                selectedVehicle = state.selectedAnswer,
                                item = item
                            )
                        }
                    })
            }
        }
    }
}

/**
 * Draws one answer row with a radio button and decides its selected look by comparing the row's
 * answer with the currently selected one, not from the isSelected parameter.
 */
@Composable
fun QuestionsSelectionView(
    isSelected: Boolean = true,
    onSelected: (EScooterAnswer) -> Unit = {},
    selectedColor: Color = pure_blue_color,
    unSelectedColor: Color = color_gray,
    selectedVehicle: EScooterAnswer? = null,
    item: EScooterAnswer
) {
    // Uses ==, so the equals of EScooterAnswer decides which row counts as selected.
    val isEqual = (item == selectedVehicle)
    // The whole row is clickable without a ripple, so tapping the text or the radio button both
    // call onSelected with the same answer.
    Row(
        modifier = Modifier
            .noRippleClickable {
                onSelected(item)
            }
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .heightIn(56.dp)
            .padding(top = 4.dp, bottom = 4.dp)
            .background(pure_white_color, shape = RoundedCornerShape(6.dp))
            .border(
                1.dp,
                if (selectedVehicle == null) gray_color_50 else if (isEqual) pure_blue_color else gray_color_50,
                shape = RoundedCornerShape(6.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows as selected only when some answer is chosen and it equals this row, so nothing is
        // selected on a fresh question until the state holds a selectedAnswer.
        RadioButton(
            selected = (selectedVehicle != null) && isEqual,
            onClick = { onSelected.invoke(item) },
            colors = RadioButtonDefaults.colors(selectedColor, unSelectedColor),
            modifier = Modifier
                .size(18.dp)
                .padding(top = 0.dp, start = 20.dp, end = 15.dp),
        )
        Spacer(modifier = Modifier.width(15.dp))
        Text(
            text = item.answer,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 10.dp, bottom = 0.dp, top = 0.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            color = RtaOneTheme.colors.grayColor100
        )
    }
}

/**
 * Acts as a bridge from a one-shot state flag to UI actions, and emits no UI of its own.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}
) {
    // On a composition where isVisible is true it opens the sheet and then calls reset; once reset
    // clears the flag, later recompositions skip this block, so each error opens the sheet only
    // once.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
