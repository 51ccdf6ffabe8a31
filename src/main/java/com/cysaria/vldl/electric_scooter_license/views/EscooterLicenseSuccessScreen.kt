/*
 * Shows the completion screen for an electric scooter permit: a summary card with the permit
 * number, name, nationality and birth date, a card with share and download icons, an info sheet,
 * an error sheet, the happiness meter and a done button. All data comes from the view model's
 * uiState flow, collected once at the top and passed down as an EscooterLicenseSuccessScreenState.
 * Sheet visibility is held in local saveable state, while remote errors arrive as a state flag
 * that OpenErrorSheet turns into the local flag and then clears in the view model. Every exit
 * (system back, top bar back, done) ends in navigateBack, which goes to service details and clears
 * this graph from the back stack.
 */
package com.cysaria.vldl.electric_scooter_license.views

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_989A9C
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.electric_scooter_license.view_states.EscooterLicenseSuccessScreenState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterLicenseSuccessScreenViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun EscooterLicenseSuccessScreenView(
    navController: NavController,
    viewModel: EscooterLicenseSuccessScreenViewModel
) {
    // Each new emission of uiState triggers recomposition, and the same snapshot feeds the summary
    // card, the share card, the error sheet and the loader.
    val viewState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the sheet's open or closed state across configuration changes, so a
    // sheet open before a rotation is still open after it.
    var isInfoSheetOpen by rememberSaveable { mutableStateOf(false) }
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Plain remember is lost when the activity is recreated, so after that setController runs
    // again with the NavController of the new composition.
    var isInitialized by remember { mutableStateOf(false) }
    val bottomSheetshape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    //run once
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // System back does not pop this screen; it goes through the same navigateBack as the top bar
    // icon.
    BackHandler {
        navigateBack(navController)
    }

    // The info sheet opened by the top bar's right icon only shows the permit title string.
    ModalSheet(
        isSheetVisible = isInfoSheetOpen,
        onVisibilityChange = {
            isInfoSheetOpen = it
        },
        shape = bottomSheetshape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                Text(stringResource(com.cysaria.common.R.string.electrical_scooter_driving_permit))
            }
        }
    )
    // The error sheet shows the view model's errorMsg; when the state flag is null, isError falls
    // back to true.
    ModalSheet(
        isSheetVisible = isErrorSheetVisible,
        onVisibilityChange = {
            isErrorSheetVisible = it
        },
        shape = bottomSheetshape,
        sheetBackgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = viewState.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                messageAlert = viewState.errorMsg
            )
        }
    )
    // Runs on every composition; only a true flag opens the sheet, and the reset afterwards stops
    // the next composition from reopening it once the user dismisses it.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible = true },
        isVisible = viewState.isRemoteErrorSheetVisible,
        reset = { viewModel.resetRemoteErrorState() }
    )
    // Hands the happiness meter the E_SCOOTER service with a SUCCESS payment status; what it shows
    // is decided inside HappinessMeterHelper.
    HappinessMeterHelper.HandleHappinessMeterSheet(
        service = HappinessService.E_SCOOTER,
        paymentResultStatus = PaymentResultStatus.SUCCESS
    )
    // The Scaffold's childPadding is not applied to the content column.
    Scaffold(modifier = Modifier, topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(id = com.cysaria.common.R.string.electrical_scooter_driving_permit),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            rightIcon = com.cysaria.common.R.drawable.info_alharees,
            onNavigationUp = {
                navigateBack(navController)
            },
            rightAction = {
                isInfoSheetOpen = true
            }
        )
    }, backgroundColor = color_F6F6F6) { childPadding ->
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weights 0.9f and 0.1f split the column's height between the scrolling cards and
            // the done button area, so the button stays pinned below the list.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(16.dp)
                    .weight(0.9f)
            ) {
                // Both cards sit in one item, so they scroll as a single block.
                item {
                    MainViewCardPassView(state = viewState)
                    MainViewLicenseShareAndDownload(state = viewState, viewModel = viewModel)
                }
            }
            Column(
                modifier = Modifier
                    .weight(0.1f)
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                    )
            ) {
                // The done button is always enabled. The application is moved to its completed step
                // first; navigation back follows once that succeeds.
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = { viewModel.moveApplicationToNextStep { navigateBack(navController) } },
                        text = stringResource(com.cysaria.common.R.string.common_done_button),
                        enabled = true,
                    )
                )
            }
            // The loader is the last child of the column and is shown or hidden only by
            // viewState.loader.
            AppLoaderLayout(
                isFullScreen = true,
                isLoading = viewState.loader
            )
        }
    }
}


/**
 * Every detail row has the same layout: a label at the start, a Spacer with weight 1f, and the
 * value pushed to the end. A value is drawn only when permitInfo is not null; otherwise the row
 * shows just its label.
 */
@Composable
fun MainViewCardPassView(
    state: EscooterLicenseSuccessScreenState
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val image = painterResource(R.drawable.status_success_liscense_img)
            Image(
                painter = image,
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        top = 24.dp
                    )
                    .size(115.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            Text(
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                color = color_4FAE5E,
                text = stringResource(com.cysaria.common.R.string.spr_pass),
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp
                )
            )
            Text(
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
                color = color_black,
                text = stringResource(com.cysaria.common.R.string.spr_scooter_permit_success_desp),
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp
                )
            )
            // A 0.5dp full-width line separating the status text from the detail rows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(color_989A9C)
                    .padding(top = 10.dp, bottom = 10.dp)
            )
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    text = stringResource(com.cysaria.common.R.string.spr_permit_no),
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                if (state.permitInfo != null) {
                    // Safe calls turn any missing link into null, and the final toString turns
                    // that null into the text "null"; for example permitNo 12345 shows as "12345",
                    // and a missing permitInfo inside scooterPermit shows as "null".
                    androidx.compose.material3.Text(
                        text = state.permitInfo.scooterPermit?.permitInfo?.permitNo?.toString()
                            .toString(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 12.sp
                        ),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    text = stringResource(com.cysaria.common.R.string.spr_name),
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                if (state.permitInfo != null) {
                    // A null fullName is displayed as the literal text "null" through toString.
                    androidx.compose.material3.Text(
                        text = state.permitInfo.scooterPermit.customerInfo?.fullName.toString(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 12.sp
                        ),
                    )
                }
            }

            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    text = stringResource(com.cysaria.common.R.string.spr_nationality),
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                if (state.permitInfo != null) {
                    // The nationality shown is the localized form; any null along the chain
                    // displays as "null".
                    androidx.compose.material3.Text(
                        text = state.permitInfo.scooterPermit?.customerInfo?.nationality?.localizedNationality.toString(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 12.sp
                        ),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    text = stringResource(com.cysaria.common.R.string.spr_dob),
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                if (state.permitInfo != null) {
                    // A null birthdate becomes the string "null" here, which formatDate returns
                    // unchanged instead of parsing.
                    androidx.compose.material3.Text(
                        text =formatDate(
                             state.permitInfo.scooterPermit?.customerInfo?.birthdate.toString()
                        ),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 12.sp
                        ),
                    )
                }
            }
        }
    }
}


/**
 * Both icons share one permission launcher. Each tap records in isShare which action was asked
 * for, then requests the write storage permission. When the result comes back, the callback reads
 * isShare, so the last icon tapped decides whether the file is shared or only downloaded. If the
 * permission is denied, nothing happens.
 */
@Composable
fun MainViewLicenseShareAndDownload(
    state: EscooterLicenseSuccessScreenState,
    viewModel: EscooterLicenseSuccessScreenViewModel
) {
    // LocalContext is read during composition and captured by the permission callback, so the
    // download runs with this composition's context.
    var context: Context = LocalContext.current
    // isShare must be set before the permission request is launched, because the result callback
    // is the only place that reads it.
    var isShare by remember { mutableStateOf(false) }
    val permissionLauncher =
        PermissionsHelper.rememberPermissionLauncherForActivityResult(onResult = { response ->
            if (response) {
                // Only a granted permission triggers the download; isShare true asks the view
                // model to share the license, false to download it only.
                viewModel.downloadEScooterLicense(context, isShare)
            }
        })

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                val image = painterResource(R.drawable.action_share_scooter_license)
                Image(
                    painter = image,
                    contentDescription = "View Full Image",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                        .size(32.dp)
                        .clickable {
                            // Marks the request as a share before the permission prompt.
                            isShare = true
                            permissionLauncher.launchForWriteExternalStoragePermission()
                        }
                )
                val downloadIcon = painterResource(R.drawable.action_download_scooter_license)
                Image(
                    painter = downloadIcon,
                    contentDescription = "View Full Image",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                        .size(32.dp)
                        .clickable {
                            // Marks the request as a plain download before the permission prompt.
                            isShare = false
                            permissionLauncher.launchForWriteExternalStoragePermission()
                        }
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The license preview card is drawn inside the share card, below the icons.
                ScooterLicenseCard(state)
            }
        }
    }
}

@Composable
fun ScooterLicenseCard(
    state: EscooterLicenseSuccessScreenState,
) {
    // Overrides LocalLayoutDirection so the card is laid out left to right, even when the app runs
    // in a right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, color_gray)
        ) {
        }

    }

}

/**
 * Only a value of exactly true acts; null and false do nothing. openSheet runs before reset, so
 * the local sheet flag is set before the view model's flag is cleared.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = { },
    isVisible: Boolean? = null,
    reset: () -> Unit = { },
) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

private fun navigateBack(navController: NavController) {
    // Every exit from this screen leads to the service details destination, whichever control
    // started it.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        // popUpTo on the graph id with inclusive true removes every entry of this graph from the
        // back stack before service details is pushed, so pressing back there cannot return to
        // this success screen.
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}

/**
 * The literal string "null" is returned as is, which is how a missing birth date reaches the
 * screen. Any other input must be an ISO date such as "2001-03-07", which comes out as "07 Mar
 * 2001". Input in another shape, such as one with a time part, makes LocalDate.parse throw
 * DateTimeParseException, and that is not caught here.
 */
fun formatDate(inputDate: String): String {
    if (inputDate == "null") {
        return "null";
    } else {
        // Define the date format
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // ofPattern without a locale uses the default locale, so the MMM month abbreviation
        // follows the device language.
        val outputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

        // Parse the input date string
        val date = LocalDate.parse(inputDate, inputFormatter)

        // Format the date to the desired format
        return date.format(outputFormatter)
    }
}
