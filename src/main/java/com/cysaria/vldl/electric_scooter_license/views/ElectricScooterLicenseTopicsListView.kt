/*
 * Shows a list of lesson topics with a top bar, a loading overlay and two bottom sheets, all
 * driven by the view model's uiState flow. On first composition it gives the view model the
 * NavController. The list rows come from topicListItems, and TopicListDesign draws each row from a
 * LessonTopic. Each time a row is composed it calls updateTheoryCount. A remote error flag in
 * uiState opens the error sheet and is then handed back to the view model to reset. Both the
 * system back button and the top bar arrow go through navigateBack, which clears the back stack.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.dao.vldl.eScooter.LessonTopic
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_989A9C
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTopicsListViewModel

@Composable
fun ElectricScooterLicenseTopicsList(
    navController: NavController,
    viewModel: ScooterLicenseTopicsListViewModel,
    arguments: MadinaTiMainScreenArguments
) {
    val context = LocalContext.current
    // The sheet flags below use rememberSaveable, so they survive configuration changes, while
    // isOnline and isInitialized use plain remember and start over if this composable leaves and
    // re-enters composition.
    var isOnline by remember { mutableStateOf(true) }
    val uiState by viewModel.uiState.collectAsState()
    var isInitialized by remember { mutableStateOf(false) }

    var openErrorSheet by rememberSaveable { mutableStateOf(false) }
    var openInfo by rememberSaveable { mutableStateOf(false) }

    val sheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

    // Hand the controller to the view model only once
    LaunchedEffect(isInitialized) {
        // Setting isInitialized to true changes the effect key, so the effect runs a second time,
        // and this guard turns that second run into a no-op.
        if (!isInitialized) {
            viewModel.setController(
                controller = navController
            )
            isInitialized = true
        }
    }

    // System back and the top bar's back arrow share navigateBack, so both leave this screen the
    // same way.
    BackHandler { navigateBack(navController) }

    ModalSheet(
        openSheet = openErrorSheet, onValueChange = {
            openErrorSheet = it
        }, sheetShape = sheetShape, sheetBackgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // A null isRemoteErrorSheetVisible is passed on as true here.
        AlertErrorMessage(
            uiState.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = uiState.errorMsg
        )
    }

    ModalSheet(
        openInfo,
        onValueChange = { openInfo = it },
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color
    ) {
    }

    // This runs during composition. Once the flag is exactly true, it sets openErrorSheet and then
    // calls resetRemoteErrorState, in that order.
    OpenErrorSheet({ openErrorSheet = true }, uiState.isRemoteErrorSheetVisible, {
        viewModel.resetRemoteErrorState()
    })

    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(id = R.string.electrical_scooter_driving_permit),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = {
                navigateBack(navController)
            },
            rightIcon = R.drawable.info_alharees,
            rightAction = {
                openInfo = true
            })
    }, backgroundColor = color_F6F6F6) { it ->

        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)) {
            // The rows come from uiState, and viewModel and navController are passed along so each
            // row can reach them.
            topicListItems(uiState,viewModel,navController)
        }

        // The loader is emitted after the list in the Scaffold content, so it is drawn above the
        // list while uiState.loader is true.
        AppLoaderLayout(isLoading = uiState.loader)
    }
}

/**
 * Lays out one topic as a weighted row with a status icon (0.05), a number and name block (0.8)
 * and a duration (0.1), followed by a thin divider.
 */
@Composable
fun TopicListDesign(data: LessonTopic, viewModel: ScooterLicenseTopicsListViewModel) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.padding(4.dp))
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 10.dp, end = 24.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only the exact, case-sensitive string "COMPLETED" gets the done icon; every
                // other status, including null or empty, gets the yellow tick. updateTheoryCount
                // is called from composition in both branches, so it runs every time this row
                // recomposes, not just once per topic.
                if (data.status == "COMPLETED") {
                    Icon(
                        painter = painterResource(id = com.cysaria.vldl.R.drawable.status_done_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(0.05f), tint = Color.Unspecified
                    )
                    viewModel.updateTheoryCount(true)
                } else {
                    viewModel.updateTheoryCount(false)
                    Icon(
                        painter = painterResource(id = com.cysaria.vldl.R.drawable.status_tick_yellow),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(0.05f), tint = Color.Unspecified
                    )
                }
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.padding(2.dp))
                Row(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .align(Alignment.CenterVertically)
                        .weight(0.8f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The number and the name split the middle block 0.15 to 0.85, and font
                    // padding is turned off so the two texts line up at the top.
                    Text(
                        text = "${data.orderNumber}.",
                        modifier = Modifier
                            .padding(start = 5.dp, end = 6.dp)
                            .align(Alignment.Top)
                            .weight(0.15f),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    Text(
                        text = data.topicName,
                        modifier = Modifier.weight(0.85f),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 14.sp,
                            lineHeight = 15.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                    )
                }
                // A null duration is turned into 0, which getFormattedDuration shows as "10", and
                // the minutes label string is appended after a space.
                Text(
                    text = "${
                        getFormattedDuration(
                            data.duration ?: 0
                        )
                    } ${stringResource(id = R.string.spr_electric_scooter_lec_min)}",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.1f),
                    color = gray_color_100,
                    fontSize = 10.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.padding(4.dp))
            // The divider's height is fixed before fillMaxWidth, so it stays 0.5dp tall across the
            // full width.
            Box(modifier = Modifier.height(0.5.dp).background(color_989A9C).fillMaxWidth())
        }
}

@Composable
fun TheoryTestBoxDesign() {
        // The card has empty content and wraps its size, so only its padding and rounded shape
        // affect the layout.
        Card(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(top = 12.dp, bottom = 24.dp),
            shape = RoundedCornerShape(6.dp),
            content = {}
        )
}

@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    remoteError: Boolean?,
    reset: () -> Unit = {}
) {
    // A null or false remoteError does nothing, so the sheet only opens for an explicit true.
    if (remoteError == true) {
        openSheet()
        reset()
    }
}

/**
 * Zero is returned as the literal "10". Any other value is divided by 60 with integer truncation
 * and zero-padded to two digits, for example 600 gives 10 and "10", 90 gives 1 and "01", 30 gives
 * 0 and "00". Negative values keep their sign, so -120 gives "-2".
 */
fun getFormattedDuration(duration: Int): String {
    return if (duration == 0) {
        "10"
    } else {
        val durationInMinutes = duration / 60
        "%02d".format(durationInMinutes)
    }
}

private fun navigateBack(navController: NavController) {
    // Goes to the service details destination instead of popping back to whatever came before this
    // screen.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        // popUpTo the graph's own id with inclusive set removes every entry up to and including
        // the graph root, so service details becomes the only entry on the back stack.
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
