/*
 * Builds the electric scooter permit screen: a list of course cards, a terms checkbox with a
 * continue button, and three bottom sheets for terms, info and errors. The screen reads its data
 * from the view model's uiState flow and hands the NavController to the view model once, so the
 * view model can navigate. Each sheet's visibility is a local saveable boolean, and the sheet
 * writes back to it through onBackSheet. A checkbox change goes out as a ComponentFocusedEvent to
 * CourseMainListCommonEventHandler, and the box only shows the new value once the state it reads
 * changes. A remote error opens the error sheet once, then is reset through the view model.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ElectricScooterEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.electric_scooter_license.bottom_sheets.TermAndConditionBottomSheet
import com.cysaria.vldl.electric_scooter_license.model_classes.CourseMainListModel
import com.cysaria.vldl.electric_scooter_license.view_states.CourseMainListStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.CourseMainListViewModel

@Composable
fun CourseMainListView(navController: NavController, viewModel: CourseMainListViewModel) {

    // rememberSaveable keeps the flag across configuration changes, so an open terms sheet stays
    // open after rotation.
    val isTAndConditionSheetVisible = rememberSaveable { mutableStateOf(false)}
    val viewState by viewModel.uiState.collectAsState()
    // This uses plain remember, not rememberSaveable, so the flag starts false again after
    // recreation and setController runs again with the current NavController.
    val isInitialized = remember { mutableStateOf(false) }

    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }

    // The effect is keyed on the flag: on the first run it sets the flag to true, which restarts
    // the effect, and the guard makes that second run do nothing.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController)
            isInitialized.value = true
        }
    }

    // With enabled set to false this handler does not intercept system back, so the lambda never
    // runs; only the top bar arrow calls navigateBack.
    BackHandler(enabled = false) {
        navigateBack(navController)
    }

    // The sheet reports its new visibility through onBackSheet, which is stored back into the flag
    // so that closing the sheet hides it.
    ModalSheet(isSheetVisible = isTAndConditionSheetVisible.value,
        onBackSheet = {
            isTAndConditionSheetVisible.value = it },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        content = {
            TermAndConditionBottomSheet()
        })

    val isInfoSheetOpen = rememberSaveable { mutableStateOf(false) }

    // The sheet's rows and header come from Constants; the info icon on the top bar is the only
    // thing that sets the flag to true.
    ModalSheet(isSheetVisible = isInfoSheetOpen.value,
        onBackSheet = {
            isInfoSheetOpen.value = it
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        content = {
            RTACreateNewInfoSheet(
                list = Constants.electricScooterLicenseList,
                inFoSheetHeader = Constants.electricScooterLicenseInfoSheetTitle,
            )
        }
    )

    // When remoteError is null the alert still gets isError true through the elvis operator, and
    // the message comes from viewState.errorMsg.
    ModalSheet(isSheetVisible = isErrorSheetVisible.value,
        onBackSheet = { isErrorSheetVisible.value = it },
        shape = shape,
        backgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(isError = viewState.remoteError?:true ,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = viewState.errorMsg,)
        }

    )

    // This runs on every recomposition; when remoteError is true it opens the sheet and asks the
    // view model to reset the flag, so the sheet opens once per error instead of on every frame.
    OpenErrorSheet(openSheet = { isErrorSheetVisible.value=true}, viewState.remoteError, reset = { viewModel.resetRemoteErrorState() })

    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(R.string.electrical_scooter_driving_permit),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = {
                navigateBack(navController)
            }, rightIcon = R.drawable.info_alharees,
            rightAction = {
                isInfoSheetOpen.value = true
            }
        )
    },backgroundColor = color_F6F6F6) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top)
        {
            // One item is emitted per model; forEachIndexed supplies an index that the items do
            // not use.
            LazyColumn(modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()) {
                // getCourseMainList is called each time the LazyColumn content is rebuilt, so the
                // list shown follows whatever it returns at that moment.
                viewModel.getCourseMainList().forEachIndexed { index, model ->
                    item {
                        CourseListDesign(model)
                    }
                }
            }

            // As the only weighted child, this column gets whatever height the list leaves, and
            // Arrangement.Bottom pins the panel to its lower edge.
            Column(modifier = Modifier.fillMaxWidth().weight(0.2f).padding(16.dp), verticalArrangement = Arrangement.Bottom) {
                // Only ComponentFocusedEvent is handled, by building a
                // CourseMainListCommonEventHandler for the view model and invoking it with the
                // event; all other events are dropped.
                BottomView(
                    viewModel,
                    viewState, event = { event ->
                        when (event) {
                            is CommonEvent.ComponentFocusedEvent -> CourseMainListCommonEventHandler(viewModel)(event)
                            else -> {

                            }
                        }

                    },
                    onTandCClick = { isTAndConditionSheetVisible.value = true }
                )
            }
        }

        // The loader is placed after the column in the same content block, so it draws on top of
        // the list and buttons while isLoading is true.
        AppLoaderLayout(isFullScreen = true, showLoader = viewState.isLoading)
    }


}

/**
 * The destination is pushed after everything above the graph's root is popped; inclusive false
 * keeps the graph entry itself, so back from service details does not return here.
 */
private fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = false
        }
    }
}

/**
 * Draws one card per model: a numbered circle, the title and description, and an image. The Row
 * splits its width by the weights 0.08, 0.4 and 0.5. courseTitle and courseDescription are string
 * resource ids, and courseImage is a drawable id.
 */
@Composable
fun CourseListDesign(data : CourseMainListModel) {
    Card(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        Row(modifier = Modifier.wrapContentWidth().padding(start = 20.dp)) {
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .background(color_EEEEEE, CircleShape)
                    .align(Alignment.CenterVertically).weight(0.08f),
                contentAlignment = Alignment.Center
            ) {
                // Font padding is turned off, so the 4dp top padding alone sets where the number
                // sits inside the 28dp circle.
                Text(
                    data.numberCount,
                    Modifier
                        .wrapContentHeight().padding(top = 4.dp),
                    fontSize = 18.sp,
                    style = RtaOneTheme.typography.bodyRegular.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    textAlign = TextAlign.Center
                )
            }

            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 12.dp)
                    .weight(0.4f)
                    .align(Alignment.CenterVertically),
                Arrangement.Center,
                Alignment.Start
            ) {
                Text(
                    text = stringResource(data.courseTitle),
                    fontSize = 16.sp, style = RtaOneTheme.typography.bodyRegular
                )

                Text(
                    text = stringResource(data.courseDescription),
                    color = color_75787B,
                    modifier = Modifier.padding(top = 6.dp),
                    fontSize = 12.sp, style = RtaOneTheme.typography.bodyRegular
                )
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f), Arrangement.End, Alignment.Top) {
                // The image has an empty contentDescription. It sits at the top end of the last
                // half of the row.
                Image(
                    painter = painterResource(data.courseImage),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                )
            }
        }
    }
}

/**
 * Holds the terms acceptance checkbox, the terms link and the continue button; the button is
 * enabled only when isTandCChecked is true.
 */
@Composable
fun BottomView(viewModel: CourseMainListViewModel, states: CourseMainListStates,
               event: (CommonEvent) -> Unit = {},
               onTandCClick:()->Unit
) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Checkbox state is not kept locally; the change goes out as a ComponentFocusedEvent
            // and the box only toggles once the view model updates isTandCChecked.
            Checkbox(
                checked = states.isTandCChecked,
                onCheckedChange = { value ->
                    event(
                        CommonEvent.ComponentFocusedEvent(
                            ElectricScooterEvents.CheckBoxTandC.name,
                            value
                        )
                    )
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = color_A7A9A9,
                    checkmarkColor = Color.White
                )
            )
            // The text has two spans: the description in black, a space, then the terms title in
            // bold, underlined dark blue.
            val annotatedString: AnnotatedString =
                buildAnnotatedString {
                    withStyle(SpanStyle(color = color_black)) {
                        append(stringResource(R.string.spr_terms_and_condition_description))
                    }
                    append(" ")
                    withStyle(
                        SpanStyle(
                            color = color_171C8F,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(stringResource(R.string.spr_terms_and_conditions))
                    }

                }
            // The clickable modifier covers the whole text, so tapping the description opens the
            // terms sheet as well, not just the underlined part.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable {
                        onTandCClick()
                    },
                text = annotatedString, fontSize =  11.sp, lineHeight = 13.75.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
        Box(
            modifier = Modifier.padding(start = 13.dp, end = 13.dp, top = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Besides the enabled flag, onClick checks isTandCChecked again, so
            // navigateToGetStartingView runs only while the terms box reads as checked in the
            // state captured at composition.
            RtaOneTextButton(
                data =
                PrimaryButton(
                    text = stringResource(R.string.spr_scooter_user_online_btn),
                    enabled = states.isTandCChecked,
                    onClick = { if (states.isTandCChecked) viewModel.navigateToGetStartingView() }
                )
            )
        }
    }

}

/**
 * Acts only when isVisible is exactly true; null and false do nothing. It calls the callbacks
 * directly during composition, so reset must clear the flag, or every later recomposition would
 * call openSheet again.
 */
@Composable
private fun OpenErrorSheet(openSheet:()->Unit={},
                           isVisible:Boolean?,
                           reset:()->Unit={}
) {
    when {
        isVisible == true -> {
            openSheet()
            reset()
        }
    }
}
