/*
 * Builds the electric scooter permit landing screen in Jetpack Compose. The screen has a top bar,
 * an info bottom sheet and a scrolling list of two cards. ElectricScooterLicenseMain owns the only
 * local state, a saveable flag that opens the sheet, and passes a navigation lambda to each card
 * composable. MainViewCardForLicensing and HandBookView hold no state and report button taps only
 * through their onButtonClick callback, so the screen decides where each tap leads. One tap goes
 * to the training course web view destination and the other to the scooter PDF view-and-download
 * destination.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButtonLightBlue
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.R as VldlR
import com.cysaria.vldl.electric_scooter_license.viewmodels.ViewAndDownloadEScooterPdfViewModel

@Composable
fun ElectricScooterLicenseMain(
    navController: NavController,
    viewModel: ViewAndDownloadEScooterPdfViewModel,
) {
    // Only the top two corners are rounded, at 20dp, and the bottom corners stay square.
    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // rememberSaveable keeps the open or closed flag across configuration changes such as
    // rotation, so an open info sheet stays open. It starts closed.
    var isInfoSheetOpen by rememberSaveable { mutableStateOf(false) }

    // The sheet is shown whenever isInfoSheetOpen is true. onDismiss stores the boolean that
    // ModalSheet passes to it, so the sheet's own dismissal decides the flag's next value.
    ModalSheet(
        isSheetOpen = isInfoSheetOpen,
        onDismiss = {
            isInfoSheetOpen = it
        },
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        sheetContainerColor = pure_white_color
    ) {
    }

    // The back icon pops one entry off the back stack. The right info icon only sets the flag that
    // ModalSheet above reads, so the sheet opens on the next recomposition.
    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(id = R.string.electrical_scooter_driving_permit),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = {
                navController.popBackStack()
            },
            rightIcon = R.drawable.info_alharees,
            rightAction = {
                isInfoSheetOpen = true
            }
        )
    }, content = {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentPadding = PaddingValues(16.dp),
        ) {
            // Each card receives a navigation lambda rather than the NavController, which keeps
            // the card composables free of navigation code. This one opens the training course web
            // view destination.
            item {

                MainViewCardForLicensing(){
                    navController.navigate(
                        DashboardDirection.validLicenseTrainingCourseWebView.destination
                    )
                }
            }
            // The handbook card's button navigates to the PDF view-and-download destination rather
            // than opening a file itself.
            item {
                HandBookView{
                    navController.navigate(
                        DashboardDirection.viewAndDownloadEScooterPdf.destination
                    )
                }
            }

            // This trailing 16dp spacer adds to the LazyColumn's own 16dp content padding, giving
            // 32dp of space below the last card.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

        }
    }, backgroundColor = color_F6F6F6)
}

/**
 * Shows the main permit card: an illustration, a green headline, two ticked points and a button.
 * Because of the default empty lambda, a caller that passes nothing gets a button that does
 * nothing when tapped.
 */
@Composable
fun MainViewCardForLicensing(
    onButtonClick: ()-> Unit = {}
){
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is fixed at 140dp square with 24dp above it, and the Column's
                // CenterHorizontally alignment centres it.
                Image(
                    painter = painterResource(id = VldlR.drawable.scooter_web_main),
                    contentDescription = "",
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 24.dp)
                        .size(140.dp)
                )

                Text(
                    text = stringResource(id = R.string.do_not_require_a_permit_to_ride_a_scooter),
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, top = 24.dp),
                    textAlign = TextAlign.Center,
                    color = color_4FAE5E,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp),
                )

                // align(Alignment.Start) overrides the Column's centred alignment for this row
                // only. The ticked points therefore line up on the start edge while the image and
                // headline stay centred.
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 24.dp, end = 24.dp, top = 24.dp)
                ) {
                    // A Color.Unspecified tint keeps the drawable's own colours instead of tinting
                    // the icon with the current content colour.
                    Icon(
                        painter = painterResource(id = VldlR.drawable.status_done_icon),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Top),
                        tint = Color.Unspecified

                    )
                    // A Spacer with 4dp padding on every side takes 8dp in each direction, so the
                    // gap between icon and text is 8dp.
                    Spacer(modifier = Modifier.padding(4.dp))
                    // The text's own CenterVertically alignment overrides the row's Top alignment
                    // for this child only. The icon keeps its Top alignment and stays at the top
                    // of the row.
                    Text(
                        text = stringResource(id = R.string.main_view_permit_point_1),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular,
                    )
                }

                // The second point repeats the first row's layout but with 16dp top padding
                // instead of 24dp, which sits it closer to the first point.
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 24.dp, end = 24.dp, top = 16.dp)
                ) {
                    Icon(
                        painter = painterResource(id = VldlR.drawable.status_done_icon),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Top),
                        tint = Color.Unspecified

                    )
                    Spacer(modifier = Modifier.padding(4.dp))
                    Text(
                        text = stringResource(id = R.string.main_view_permit_point_2),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular,
                    )
                }

                // Padding on a Spacer counts on both sides, so this leaves a 48dp vertical gap
                // above the button.
                Spacer(modifier = Modifier.padding(24.dp))

                Box(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                ) {
                    // The button is always enabled. Its onClick only forwards to onButtonClick,
                    // which ElectricScooterLicenseMain sets to the training course navigation.
                    RtaOneTextButton(
                        data = PrimaryButtonLightBlue(
                            onClick = {
                                onButtonClick.invoke()
                            },
                            text = stringResource(id = R.string.spr_scooter_user_online_btn),
                            enabled = true
                        )
                    )
                }
            }
        }
    )
}
/**
 * Shows the handbook card with a title, a grey description and a download button. Taps are
 * forwarded to onButtonClick, which has the same no-op default as the main card.
 */
@Composable
fun HandBookView(
    onButtonClick: ()-> Unit = {}
){
    // The top padding is in the Card's modifier, so it adds 16dp of space outside the card and
    // separates it from the card above in the list.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp),
        shape = RoundedCornerShape(6.dp),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp)
            ) {
                // The explicit 15sp fontSize takes precedence over the size in the bodyRegular
                // style, while the rest of that style still applies.
                Text(
                    text = stringResource(id = R.string.spr_handbook),
                    modifier = Modifier.padding(top = 24.dp),
                    fontSize = 15.sp,
                    style = RtaOneTheme.typography.bodyRegular,
                    )
                Text(
                    text = stringResource(id = R.string.spr_handbook_desp),
                    modifier = Modifier.padding(top = 16.dp),
                    fontSize = 14.sp,
                    color = color_75787B,
                    style = RtaOneTheme.typography.bodyRegular,
                )
                // This Box supplies the 24dp above and below the button. That is the card's only
                // bottom padding, since the Column pads only the start and end.
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 24.dp)
                ) {
                    RtaOneTextButton(
                        data = PrimaryButtonLightBlue(
                            onClick = {
                                onButtonClick.invoke()
                            },
                            text = stringResource(id = R.string.spr_btn_download_handbook),
                            enabled = true
                        )
                    )
                }
            }
        })
}
