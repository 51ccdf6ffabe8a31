/*
 * Shows a guest-mode question asking whether the user lives in the UAE, with two answers and a
 * continue button. The chosen answer is kept in the view model's `uiState`. The button turns it
 * into a guest user type and a navigation target: Emirates ID verification or visitor
 * authentication. The top bar's right icon opens an info bottom sheet. A one-time effect hands the
 * `NavController` to the view model.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.electric_scooter_license.viewmodels.GuestModeInitialViewModel
import com.cysaria.vldl.electric_scooter_license.views.InitialYesOrNoView

@Composable
fun GuestModeInitialViewForEScooterLicense(
    navController: NavController,
    viewModel: GuestModeInitialViewModel
) {
    val context = LocalContext.current
    val state = remember {
        mutableStateOf(true)
    }
    // Collecting the view model's state flow makes this screen recompose whenever `selectedAnswer`
    // changes, which updates both the highlighted row and the button's enabled state.
    val viewState by viewModel.uiState.collectAsState()
    // This flag is held with `remember`, not `rememberSaveable`, so it resets if the composable
    // leaves composition or the activity is recreated, and `setController` then runs again.
    var isInitialized by remember { mutableStateOf(false) }

    // Answers are compared by their localized text, so order matters: index 0 must stay the
    // Emirates ID answer, because the continue handler checks `listOfYesOrNoForLicense[0]`.
    val listOfYesOrNoForLicense = listOf(
        stringResource(com.cysaria.common.R.string.spr_yes_hold_emirates_id),
        stringResource(com.cysaria.common.R.string.spr_no_im_visitor)
    )
    // Only the top corners are rounded, so the sheet sits flush against the bottom edge of the
    // screen.
    val shape = RoundedCornerShape(
        topStart = 20.dp, topEnd = 20.dp,
        bottomEnd = 0.dp, bottomStart = 0.dp
    )

    // `rememberSaveable` keeps the sheet open or closed across configuration changes.
    var isInfoSheetOpen by rememberSaveable { mutableStateOf(false) }

    // The sheet reads `isInfoSheetOpen` and writes it back through `setSheetOpen`, so dismissing
    // it from inside clears the flag the top bar icon sets.
    ModalSheet(
        isSheetOpen = isInfoSheetOpen,
        setSheetOpen = { isInfoSheetOpen = it },
        shape = shape,
        tonalElevation = 0.dp,
        containerColor = pure_white_color,
        content = GuestModeInitialInfoSheetContent
    )
    // Setting the key to true relaunches the effect, but the guard makes that second run do
    // nothing, so `setController` is called once per remembered lifetime.
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(id = com.cysaria.common.R.string.electrical_scooter_driving_permit),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() },
                rightIcon = com.cysaria.common.R.drawable.info_alharees,
                rightAction = { isInfoSheetOpen = true }
            )
        },
        backgroundColor = color_F6F6F6,
        content = { p ->

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weights 0.9 and 0.1 split the height left in the outer column. The question
                // and list get 90% of it; the button box below gets 10%.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .weight(0.9f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.spr_do_you_live_in_uae),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 14.sp,
                            lineHeight = 15.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    Spacer(modifier = Modifier.height(height = 12.dp))
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // A row is selected when its text equals `selectedAnswer`. While that is
                        // null, no row matches and none is highlighted.
                        items(listOfYesOrNoForLicense) { item ->
                            InitialYesOrNoView(
                                isSelected = item == viewState.selectedAnswer,
                                onSelected = {
                                    viewModel.setSelectedAnswer(it)
                                },
                                selectedVehicle = viewState.selectedAnswer,
                                item = item
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                        .weight(0.1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The button is enabled only when an answer is non-null. So the else branch
                    // runs only for a selected answer other than the first, which here is the
                    // visitor answer.
                    RtaOneTextButton(
                        data = PrimaryButton(
                            onClick = {
                                if (viewState.selectedAnswer == listOfYesOrNoForLicense[0]) {
                                    // The string tokens "EMIRATE_ID" and "VISITOR" are passed to
                                    // the view model before navigating, so the next screen sees
                                    // the guest type already set.
                                    viewModel.setGuestUserType("EMIRATE_ID")
                                    navController.navigate(DashboardDirection.emiratesIDVerificationView.destination)
                                } else {
                                    viewModel.setGuestUserType("VISITOR")
                                    navController.navigate(DashboardDirection.visitorAuthenticationScreenView.destination)
                                }
                            },
                            enabled = viewState.selectedAnswer != null,
                            text = stringResource(id = com.cysaria.common.R.string.common_continue)
                        )
                    )
                }
            }


        }
    )

}
