/*
 * Shows the outcome of a parking permit application. The icon, title, message and number label
 * depend on whether the arguments' flowType is the POD or the SE flow. PermitSuccessScreen
 * collects the view model's uiState, passes the nav controller and arguments to the view model
 * once, and wraps the layout in a loader driven by isLoading. For the SE flow it also fills a
 * permit card from the loaded permit details. ActionComponents offers a single button that moves
 * to the switch vehicle plates screen and removes this screen from the back stack.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.success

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.PermitSuccessArguments
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesArguments
import com.cysaria.common.parkingpermit.PodPermitCard
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.color_FFFFFF
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.R
import com.cysaria.parking.utils.ApplyType

/**
 * Entry composable for the success route; the arguments drive the static texts, while the permit
 * card content arrives later through the view model state.
 */
@Composable
fun PermitSuccessScreen(
    viewModel: PermitSuccessViewModel,
    navController: NavController,
    arguments: PermitSuccessArguments
) {

    // Every emission of uiState recomposes the screen; isLoading and permitDetails below are both
    // read from this snapshot.
    val viewState by viewModel.uiState.collectAsState()
    // Because this uses remember rather than rememberSaveable, the flag resets whenever the
    // composable leaves composition and returns, and setController then runs again.
    val isInitialized = remember { mutableStateOf(false) } // To manage initialization of viewModel

    // The effect is keyed on the flag, so it restarts once when the flag flips to true; the guard
    // below makes that second run a no-op.
    LaunchedEffect(key1 = isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController, arguments)
            isInitialized.value = true
        }
    }


    // The loader covers the content while viewState.isLoading is true; the layout beneath is still
    // composed.
    CustomLoaderComponent(showLoader = viewState.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color_F6F6F6)
        ) {
                // This column takes 90% of the Box height, while the action column below takes the
                // bottom 15%. They overlap by 5% of the height, and the later action column is
                // drawn on top.
                Column(
                    modifier = Modifier
                        .fillMaxHeight(0.9f)
                        .padding(horizontal = 16.dp)
                ) {
                    CongratulationCard(arguments)
                    // flowType is a string, so it is compared with the enum constant's name; only
                    // the SE flow shows the permit card.
                    if (arguments.flowType == ApplyType.SE.name) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 0.dp,
                                    top = 16.dp,
                                    end = 0.dp,
                                    bottom = 16.dp
                                )
                        ) {
                            // Any null level in this chain yields null, and each orEmpty then
                            // gives "", so the card renders with blank fields until permitDetails
                            // is loaded.
                            val applicationdetails =
                                viewState.permitDetails?.applicationDetails?.applicationdetails
                            PodPermitCard(
                                permitNumber = applicationdetails?.applicationid.orEmpty(),
                                issueDate = applicationdetails?.startdate.orEmpty(),
                                expiryDate = applicationdetails?.expirydate.orEmpty(),
                                permitTypeNameEn = applicationdetails?.customertypeeng.orEmpty(),
                                permitTypeNameAr = applicationdetails?.customertypear.orEmpty(),
                                customerNameEn = applicationdetails?.customerNameEng.orEmpty(),
                                customerNameAr = applicationdetails?.customerNameAr.orEmpty(),
                                customerImage = applicationdetails?.customerPhoto.orEmpty(),
                                status = applicationdetails?.statusdescriptioneng.orEmpty()
                            )
                        }
                    }
                }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxHeight(0.15F),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ActionComponents(navController)
        }
        }

    }
}

/**
 * The default argument lets the card be composed with no parameters; it selects the POD branch
 * with a fixed application ID.
 */
@Composable
fun CongratulationCard(arguments: PermitSuccessArguments = PermitSuccessArguments(ApplyType.POD.name, "12345678")) {

    Card(
        modifier = Modifier
            .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth()
            .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 6.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column {
            Column( horizontalAlignment = Alignment.CenterHorizontally) {

                // These initial values equal the SE branch, so a flowType matching neither POD nor
                // SE (the when has no else) also shows the success icon, congratulation title and
                // green colour.
                var icon = painterResource(id = com.cysaria.common.R.drawable.ic_success_alert)
                var title = stringResource(id = R.string.congratulation)
                var description = stringResource(id = R.string.senior_apply_success_title)
                var color = color_4FAE5E

                // For example, flowType "POD" swaps in the pending icon, the in-progress title and
                // the orange colour; "SE" reassigns the same values already set above.
                when (arguments.flowType) {
                    ApplyType.POD.name -> {
                        icon = painterResource(id = com.cysaria.common.R.drawable.pending_icon)
                        title = stringResource(id = R.string.pod_apply_in_progress)
                        description = stringResource(id = R.string.apply_successs_message)
                        color = color_FD7022
                    }
                    ApplyType.SE.name -> {
                        icon = painterResource(id = com.cysaria.common.R.drawable.ic_success_alert)
                        title = stringResource(id = R.string.congratulation)
                        description = stringResource(id = R.string.senior_apply_success_title)
                        color = color_4FAE5E
                    }
                }


                Image(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 24.dp),
                    alignment = Alignment.Center
                )
                // Only the title takes the flow-specific colour; the description below is always
                // black.
                Text(
                    modifier = Modifier
                        .padding(top = 26.dp),
                    text = title,
                    style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp),
                    color =color,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = description,
                    color = pure_black_color,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
                )
            }

            // Grey strip under the message that holds the number label and its value on one row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color_EDEEEE
                    )
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // POD labels the number as an application number; every other flowType,
                    // including SE, labels it as a parking permit number.
                    val title = if (arguments.flowType == ApplyType.POD.name) {
                        stringResource(id = R.string.application_number)
                    } else {
                        stringResource(id = R.string.parking_permit_number)
                    }
                    Text(
                        text = title,
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )

                    // A weighted spacer takes all the remaining row width, pushing the number to
                    // the end edge of the row.
                    Spacer(modifier = Modifier.weight(1f))



                    // The value always comes from arguments.applicationID, not from the loaded
                    // permit details, whichever label is shown.
                    var description = arguments.applicationID
                    Text(
                        text = description,
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp)
                    )
                }
            }
        }
    }
}


/**
 * Bottom action bar; its one button fills the row width through weight(1f).
 */
@Composable
private fun ActionComponents(navController: NavController) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {


        // Navigates with default SeasonalParkingSwitchPlatesArguments, using the destination route
        // built by ParkingDirection.
        TextButton(
            onClick = {
                navController.navigate(
                    ParkingDirection.navigateSeasonalParkingSwitchVehiclesPlateScreen(
                        SeasonalParkingSwitchPlatesArguments()
                    ).destination
                ) {
                    // Pops back to and including the entry whose route is this literal pattern, so
                    // pressing back on the next screen does not return here. The string must match
                    // the route this screen is registered under.
                    popUpTo("permitSuccessScreen/{argument}") {
                        inclusive = true
                    }
                }
            },
            modifier = Modifier
                .weight(1f)
                .height(46.dp)
                .padding(start = 6.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            Text(
                modifier = Modifier.wrapContentHeight(), text = buildAnnotatedString {
                    append(stringResource(id = R.string.done))
                },
                style = RtaOneTheme.typography.body1.copy(fontSize = 14.sp),
                color = color_FFFFFF
            )
        }
    }
}
