/*
 * Renders a green-points screen in Jetpack Compose: a scaffold with a back-navigating top bar
 * holds a two-tab layout, with a loading spinner drawn over it. GreenPoints collects the view
 * model's uiState flow and passes each GreenPointsState down to TabPoints. TabPoints picks one of
 * three views: a score summary for signed-in users, a sign-in prompt for everyone else, or a
 * calculator tab. GreenPointsDetails reads a GreenPointsResponse to show the score, the savings
 * rows, a share action and an info bottom sheet. GreenPointsInfo offers register and login buttons
 * that navigate through the shared NavController. Data flows one way, from the view model down
 * into these composables.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_00b447
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_181F93
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.shareIntent
import com.cysaria.navigation.AuthenticationDirection

/**
 * Entry composable for the screen: it owns the view-model subscription and hands only plain state
 * and the NavController to its children, so TabPoints and below never touch the view model
 * directly.
 */
@Composable
fun GreenPoints(
    navController: NavController, viewModelpoints: GreenPointsViewModel
) {
    // collectAsState subscribes to the uiState flow for as long as this composable is in
    // composition, and each new emission recomposes the screen with the latest GreenPointsState.
    val viewState by viewModelpoints.uiState.collectAsState()

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(title = "Green Points",
                onNavigationUp = { navController.popBackStack() },
                leftIcon = R.drawable.ic_back)
        }, backgroundColor = color_F6F6F6
    ) {
        // A Box stacks its children, so the spinner is drawn on top of the tabs instead of
        // replacing them, and the tabs stay visible while loading.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {

            TabPoints(
                viewState = viewState,
                navController = navController
            )

            // The spinner animates in and out as isLoading flips, and Alignment.Center places it
            // in the middle of the Box whatever the tabs below are showing.
            AnimatedVisibility(
                visible = viewState.isLoading,
                modifier = Modifier.align(Alignment.Center)
            ) { CircularProgressIndicator() }
        }
    }
}

/**
 * Chooses what sits under the tab row from the selected tab index plus the login flag and point
 * details carried in viewState.
 */
@Composable
fun TabPoints(
    viewState: GreenPointsState,
    navController: NavController
) {
    // The index is held with remember, not rememberSaveable, so it returns to 0 (the points tab)
    // after a configuration change such as rotation, or whenever TabPoints leaves and re-enters
    // composition.
    val tabState = remember {
        mutableStateOf(0)
    }
    // Positions in this list must match the branches of the when below: index 0 shows points and
    // index 1 shows the calculator, so reordering the titles also means reordering those branches.
    val tabs = listOf("Green Points", "Calculator")


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(16.dp))
        TabRow(
            selectedTabIndex = tabState.value, backgroundColor = Color.White
        ) {
            // Each tab writes its own index into tabState on click, which moves the TabRow
            // indicator and recomposes the content branch under it.
            tabs.forEachIndexed { index, title ->
                Tab(selected = tabState.value == index,
                    onClick = { tabState.value = index },
                    text = {
                        Text(text = title)
                    },
                    selectedContentColor = color_171C8F,
                    unselectedContentColor = Color.Gray)
            }
        }
        when (tabState.value) {
            0 -> {
                // A signed-out user always gets the sign-in prompt, whether or not pointDetails
                // holds a value.
                if (
                    viewState.isUserLoggedIn
                ) {
                    // When the user is signed in but pointDetails is still null, nothing is drawn
                    // under the tabs; during a load the spinner from GreenPoints is the only
                    // visible feedback.
                    viewState.pointDetails?.let { GreenPointsDetails(it) }
                } else {
                    GreenPointsInfo(navController = navController)
                }
            }

            1 -> {
                // The calculator takes no state from this screen, so switching tabs passes it
                // nothing.
                CalculatorScreen()
            }

        }
    }
}

/**
 * Signed-out view: static explanatory text followed by a row of register and login buttons, both
 * of which navigate away through navController.
 */
@Composable
fun GreenPointsInfo(
    navController: NavController
) {
    // Padding is applied before verticalScroll, so the 18dp side margins stay fixed around the
    // scrolling area, and the long text can scroll on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color_F6F6F6)
            .padding(
                start = 18.dp, top = 8.dp, end = 18.dp, bottom = 0.dp
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            // Clipping comes first, so the green background is painted as a circle;
            // ContentScale.Inside scales the drawable down to fit the 80dp circle when it is
            // larger and leaves it at its own size when it is smaller.
            Image(
                painter = painterResource(R.drawable.green_points_ic),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(80.dp)
                    .background(color_00b447),
                contentScale = ContentScale.Inside
            )
            Spacer(modifier = Modifier.height(22.dp))
            Text(
                text = "Green Points initiative", fontSize = 20.sp, style = RtaOneTheme.typography.body2Bold
            )
            Spacer(modifier = Modifier.height(22.dp))
            Text(
                text = "Please login or register to view your total points", fontSize = 14.sp, style = RtaOneTheme.typography.headingTwoRegular
            )
            Spacer(modifier = Modifier.height(30.dp))
            Column(
                modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "How green are you?", fontSize = 18.sp, style = RtaOneTheme.typography.body2Bold
                )
                Spacer(modifier = Modifier.height(18.dp))
                Text(
                    text = "The Green Points score allows you to earn points every time you ride Dubai's public transport or perform a digital transaction with RTA's Licensing Agency.",
                    fontSize = 16.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = "With every digital transaction with RTA, a user will earn 63 points and every kilometre travelled on public transport will translate into one point.",
                    fontSize = 16.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = "The Reward?", fontSize = 18.sp, style = RtaOneTheme.typography.body2Bold
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = "Ensure that Dubai is the smartest & Green city in the world, and the top earners will then be rewarded annually.",
                    fontSize = 16.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = "Help us help you.", fontSize = 18.sp, style = RtaOneTheme.typography.body2Bold
                )
                Spacer(modifier = Modifier.height(14.dp))
            }
        }
        // Both buttons use weight(1f), so they split the width left after the 12dp spacer equally
        // and fill the row's fixed 50dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Register navigates to the destination taken from AuthenticationDirection rather than
            // to a literal route string.
            TextButton(
                onClick = {
                    navController.navigate(
                        AuthenticationDirection.createUserContactDetailsScreen.destination
                    )
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(9.dp),
                border = BorderStroke(1.dp, color_181F93),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White
                )
            ) { Text(text = "Register") }
            Spacer(modifier = Modifier.width(12.dp))
            // Login navigates by the literal route "authentication", which must match a route in
            // the navigation graph; NavController.navigate throws IllegalArgumentException for a
            // route it cannot find.
            TextButton(
                onClick = {
                    navController.navigate("authentication")
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(9.dp),
                border = BorderStroke(2.dp, color_171C8F),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = color_171C8F
                )
            ) { Text(text = "Login") }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Signed-in view: a score circle flanked by info and share buttons, three savings rows beneath it,
 * and a bottom sheet that the info button opens.
 */
@Composable
fun GreenPointsDetails(
    viewState: GreenPointsResponse
) {
    val context = LocalContext.current
    val isInitialized = remember { mutableStateOf(false) }
    // rememberSaveable keeps the sheet's open flag across configuration changes, so a rotation
    // does not close the info sheet.
    val showWebViewSheet = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(key1 = isInitialized.value) {
        if (!isInitialized.value) {
            isInitialized.value = true
        }
    }
    // Sheet height bounds are fractions of the current screen height, truncated to whole dp by
    // toInt. For example, a 781dp screen gives 390.5, so a 390dp minimum, and 702.9, so a 702dp
    // maximum.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val bottomSheetHeight = (screenHeightDp * 0.5f).toInt().dp
    val bottomSheetMaxHeight = (screenHeightDp * 0.9f).toInt().dp

    // Only the top corners are rounded, which matches a sheet that rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color_F6F6F6)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(28.dp))
        // Info button, score circle and share button sit in one centred row aligned to the top, so
        // both icons line up with the circle's upper edge rather than its middle.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Info icon, opens the info bottom sheet
            IconButton(
                onClick =    {
                    showWebViewSheet.value = true
                }
            ) { Icon(imageVector = Icons.Default.Info, contentDescription = null) }

            // The content column inside is clipped to the 180dp circle, so longer text or a larger
            // font near the lower edge would be cut off.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(180.dp)
                    .background(color_00b447), contentAlignment = Alignment.TopCenter
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(14.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.green_points_ic),
                        contentDescription = "",
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = "Total Green Score", fontSize = 14.sp, color = Color.White, style = RtaOneTheme.typography.bodyRegular
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The score is shown exactly as returned, through toString, with no grouping
                    // or formatting.
                    Text(
                        text = viewState.score.toString(),
                        fontSize = 24.sp,
                        color = Color.White,
                        style = RtaOneTheme.typography.body1Bold
                    )
                    Spacer(modifier = Modifier.height(18.dp))
                    Text(
                        text = "Points", fontSize = 14.sp, color = Color.White, style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
            // Share icon
            IconButton(
                onClick = {
                    shareIntent(
                        context = context,
                        appUrl = "",
                        messageToShare = "I just earned ${viewState.score} green points on RTA Dubai App"
                    )
                }
            ) {
                Icon(imageVector = Icons.Default.Share, contentDescription = null)
            }

            // The sheet's visibility comes only from showWebViewSheet. toggleSheetState reacts
            // only to false, clearing the flag when the sheet is dismissed by drag or outside tap;
            // opening happens only through the info button setting the flag to true.
            ModalSheet(
                isSheetOpen = showWebViewSheet.value,
                toggleSheetState = {
                    if (!it) showWebViewSheet.value = false
                },
                dragHandle = true,
                shape = shape,
                elevation = 0.dp,
                backgroundColor = pure_white_color,
                content = {
                    // hide keyboard
                    HideSoftKeyboardKeyboard()
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .heightIn(min = bottomSheetHeight, max = bottomSheetMaxHeight),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // heightIn keeps the sheet content between half and nine tenths of the
                        // screen height, and wrapContentHeight lets it take its natural height
                        // within those limits.
                        InfoButtomSheet()
                    }

                })
        }
        // Separates the score row from the savings cards below it.
        Spacer(modifier = Modifier.height(50.dp))
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In each savings card, clip comes before background so the white fill has rounded
            // corners, and padding comes after background so the 12dp inset lies inside the white
            // area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "CO2 Emission Savings", fontSize = 16.sp, style = RtaOneTheme.typography.bodyRegular
                )
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(Color.White),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The CO2 value is shown as returned by co2Dt.toString(), followed by a KG
                    // unit label in smaller text.
                    Text(
                        text = viewState.co2Dt.toString(), fontSize = 16.sp, color = color_00b447, style = RtaOneTheme.typography.bodyRegular
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "KG", fontSize = 10.sp, color = color_00b447, style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Cost Savings", fontSize = 16.sp, style = RtaOneTheme.typography.bodyRegular
                )
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(Color.White),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The cost value is shown as returned by moneyDt.toString(), followed by an
                    // AED unit label in the same green style.
                    Text(
                        text = viewState.moneyDt.toString(), fontSize = 16.sp, color = color_00b447, style = RtaOneTheme.typography.bodyRegular
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "AED", fontSize = 10.sp, color = color_00b447, style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Time Savings", fontSize = 16.sp, style = RtaOneTheme.typography.bodyRegular
                )
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(Color.White),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "0", fontSize = 16.sp, color = color_00b447, style = RtaOneTheme.typography.bodyRegular
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "HRS", fontSize = 10.sp, color = color_00b447, style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
            // A static note under the three cards; nothing on this screen schedules or triggers a
            // refresh.
            Text(
                text = "Greens Points are updated every 24 hours ", fontSize = 12.sp, style = RtaOneTheme.typography.bodyRegular
            )
        }
    }

}
