/*
 * Shows the success screen for a user who already holds an electric scooter licence. It has a
 * confirmation card, then a card with share and download actions above a licence card that lists
 * the holder's details and a QR code built from the licence number. State flows one way, from the
 * view model's uiState into the composables, and user actions go back as calls on the view model:
 * setController, downloadEScooterLicense and resetRemoteErrorState. Two saveable flags control the
 * info and error bottom sheets. OpenErrorSheet copies a one-shot error flag from the state into
 * the local sheet flag and then asks the view model to clear it. The system back press and the
 * top-bar back icon both go through navigateBack, which navigates to the service details
 * destination instead of popping one entry.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.CustomTextView
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.orange
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.text_color_gray
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.QRCodeImage
import com.cysaria.common.utils.generateQRCode
import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterSuccessViewForAlreadyHaveLicenseState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterSuccessViewForAlreadyHaveLicenseVM

/**
 * Wires the view model into the screen: collected state feeds the two sheets, the list of cards
 * and the loader overlay, and the NavController is handed to the view model once.
 */
@Composable
fun EScooterSuccessViewForAlreadyHaveLicense(
    navController: NavController,
    viewModel: EScooterSuccessViewForAlreadyHaveLicenseVM
) {
    // Each new uiState emission recomposes this screen, so loader, errorMsg and
    // isRemoteErrorSheetVisible are always read from the latest state.
    val viewState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val bottomShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // rememberSaveable keeps an open error sheet open across configuration changes, even though
    // the view model's one-shot flag has already been reset by then.
    var isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    // Plain remember survives recomposition but not recreation of the composition, so a recreated
    // screen passes the NavController to the view model again.
    val isInitialized = remember { mutableStateOf(false) }
    // The effect is keyed on the flag it flips, so it relaunches once after setting it to true;
    // the guard makes that second run do nothing.
    LaunchedEffect(isInitialized.value) {
        viewModel.apply {
            if (!isInitialized.value) {
                setController(navController)
                isInitialized.value = true
            }
        }
    }
    // Set only by the top bar's right icon; the sheet clears it through its own setter when
    // dismissed.
    val isInfoSheetOpen = rememberSaveable { mutableStateOf(false) }
    // ModalSheet receives both the visibility and a setter, so closing the sheet by gesture writes
    // false back into the flag.
    ModalSheet(
        isInfoSheetOpen.value, { isInfoSheetOpen.value = it },
        shape = bottomShape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        // Shows the shared licence-info text, with no state from the view model.
        InfoContentScreenForESL(stringResource(id = R.string.common_license_info))
    }
    ModalSheet(
        isErrorSheetVisible.value, { isErrorSheetVisible.value = it },
        shape = bottomShape,
        backgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // When the state flag is null, the elvis operator passes true to the message.
        AlertErrorMessage(
            viewState.isRemoteErrorSheetVisible ?: true, stringResource(R.string.common_something_wrong),
            viewState.errorMsg
        )
    }
    // Runs on every composition; only a true flag opens the sheet, and the reset right after stops
    // the same error from reopening it on the next recomposition.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value = true },
        isVisible = viewState.isRemoteErrorSheetVisible,
        reset = { viewModel.resetRemoteErrorState() }
    )

    // Overrides the system back press so it takes the same route as the top bar's back icon.
    BackHandler {
        navigateBack(navController)
    }
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(R.string.electrical_scooter_driving_permit),
                leftIcon = R.drawable.ic_back, onNavigationUp = {
                    navigateBack(navController)
                }, rightIcon = R.drawable.info_alharees, rightAction = {
                    isInfoSheetOpen.value = true
                },
            )
        },
        backgroundColor = color_F6F6F6
    ) {
        // Two fixed items, so the success card always comes before the share and download card.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(), contentPadding = PaddingValues(16.dp)
        ) {
            item {
                MainViewCardForSuccess()
            }
            item {
                MainViewLicenseShareAndDownloadForAlreadyPass(viewState, viewModel)
            }
        }

        // Drawn after the list and full screen, so it is laid over the content whenever
        // viewState.loader is true.
        AppLoaderLayout(isFullScreen = true, isLoading = viewState.loader)
    }
}

/**
 * Static confirmation card built only from resources; it reads no state and triggers no actions.
 */
@Composable
fun MainViewCardForSuccess() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.success_icon),
                contentDescription = "View Full Image",
                modifier = Modifier
                    .padding(top = 16.dp)
            )
            // The title uses the licence module's own string resource, while the description below
            // uses the common one.
            CustomTextView(
                modifier = Modifier
                    .padding(top = 16.dp),
                text = stringResource(id = com.cysaria.vldl.R.string.license_success_msg),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = orange,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                ),
            )
            CustomTextView(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp, start = 20.dp, end = 20.dp),
                text = stringResource(id = R.string.common_license_success_view_desc),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = text_color_gray,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
            )
        }
    }
}

/**
 * Both icons request the same permission through one launcher, so isShare records which icon was
 * tapped and the single result callback can choose between sharing and downloading.
 */
@Composable
fun MainViewLicenseShareAndDownloadForAlreadyPass(
    state: EScooterSuccessViewForAlreadyHaveLicenseState,
    viewModel: EScooterSuccessViewForAlreadyHaveLicenseVM
) {
    val context = LocalContext.current
    // Plain remember, so the choice is lost and falls back to false if the composition is
    // recreated.
    val isShare = remember { mutableStateOf(false) }
    // Only a granted permission leads to an action; a denial is ignored here with no message.
    val launcher = PermissionsHelper.rememberPermissionLauncherForActivityResult(onResult = { isPermissionGranted ->
        // Check if the permission was granted
        if (isPermissionGranted) {
            // Reads the flag when the result arrives. For example, tapping share sets it to true,
            // so a grant calls downloadEScooterLicense(context, true).
            viewModel.downloadEScooterLicense(context,isShare.value)
        }
    })

    Card(
        modifier = Modifier
            .fillMaxWidth().padding(top=18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This row sits outside the forced LTR block below, so End follows the app's layout
            // direction and the icons move to the left edge in a right-to-left locale.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight().align(alignment = Alignment.End),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                Image(
                    painter = painterResource(id = com.cysaria.vldl.R.drawable.action_share_scooter_license),
                    contentDescription = "View Full Image",
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp, start = 8.dp)
                        .size(32.dp).clickable {
                          // The flag must be set before launching, because the callback reads it
                          // only when the permission result comes back.
                          isShare.value=true
                            launcher.launchForWriteExternalStoragePermission()
                        }
                )
                Image(
                    painter = painterResource(id = com.cysaria.vldl.R.drawable.action_download_scooter_license),
                    contentDescription = "View Full Image",
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp, start = 8.dp, end = 16.dp)
                        .size(32.dp).clickable {
                            // A false flag makes the same callback download instead of share.
                            isShare.value=false
                            launcher.launchForWriteExternalStoragePermission()
                        }
                )
            }
            Box(
                modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // The licence card gets 10dp inset on the sides and bottom inside the outer card.
                ScooterLicenseCardForAlreadyPass(state)

            }
        }
    }
}

/**
 * Renders four rows of label and value pairs. In each row the left column has weight 0.75 and the
 * right column weight 1, so the left takes 0.75/1.75, about 43% of the width, and the right about
 * 57%, with right-column content aligned to the end.
 */
@Composable
fun ScooterLicenseCardForAlreadyPass(state: EScooterSuccessViewForAlreadyHaveLicenseState) {
    // Forces left-to-right so the columns and end alignment stay in the same place whatever the
    // locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, color_gray)
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 16.dp, end = 16.dp),
            ) {
                // First row: the Arabic holder name on the left, the issue date on the right.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                ) {
                    Column(
                        modifier = Modifier.weight(0.75f)
                    ) {
                        CustomTextView(
                            text = stringResource(id = R.string.driver_name_arb),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = text_color_gray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                        // Only this value fills its column's width; the other values wrap their
                        // text.
                        CustomTextView(
                            modifier = Modifier.fillMaxWidth(),
                            text = state.ownerNameArabic,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }

                    Column(
                        modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End
                    ) {
                        CustomTextView(
                            text = stringResource(id = R.string.issue_date_arb),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = text_color_gray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                        CustomTextView(
                            text = state.issueDate,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }

                }
                // Second row: the English holder name and the expiry date.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 6.dp),
                ) {
                    Column(
                        modifier = Modifier.weight(0.75f)
                    ) {
                        CustomTextView(
                            text = stringResource(id = R.string.driver_name_en),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = text_color_gray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                        CustomTextView(
                            text = state.ownerNameEnglish,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End
                    ) {
                        CustomTextView(
                            text = stringResource(id = R.string.expiry_date_arb),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = text_color_gray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                        CustomTextView(
                            text = state.expiryDate,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }

                }
                // Third row: the emirate and the licence number.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 6.dp),
                ) {

                    Column(
                        modifier = Modifier.weight(0.75f)
                    ) {
                        CustomTextView(
                            text = stringResource(id = R.string.emirates),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = text_color_gray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                        CustomTextView(
                            text = state.emirateName,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,

                                ),
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End
                    ) {
                        CustomTextView(
                            text = stringResource(id = R.string.license_no_arb),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = text_color_gray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                        CustomTextView(
                            text = state.licenceNumber,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }
                // Last row: the QR code and the owner number. Its extra bottom padding is the
                // card's bottom margin.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 6.dp)
                        .padding(bottom = 16.dp),
                ) {
                    Column(
                        modifier = Modifier.weight(0.75f)
                    ) {
                        // Encodes the same licence number shown in the row above, so while that
                        // field is still empty, this column stays blank.
                        QRImage(state.licenceNumber)
                    }

                    Column(
                        modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End
                    ) {
                        CustomTextView(
                            text = stringResource(id = R.string.owner_no_arb),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = text_color_gray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                        CustomTextView(
                            text = state.ownerNumber,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )

                    }

                }
            }
        }
    }

}

/**
 * Has no UI of its own. It calls the callbacks directly during composition, and both null and
 * false skip them because only an explicit true passes the check.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = { },
    isVisible: Boolean? = false,
    reset: () -> Unit = { }
) {
    // Opens the sheet before resetting, so the local flag is already true when the view model
    // clears its own flag and the next state emission arrives.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Turns the text into a bitmap with generateQRCode and shows it through QRCodeImage.
 */
@Composable
fun QRImage(barcodeText: String) {
    // No code is drawn until the licence number is loaded: the QR writer rejects empty contents.
    if (barcodeText.isEmpty()) return
    // Keyed on barcodeText, so the image follows the licence number once it is loaded.
    val bitmap = remember(barcodeText) { generateQRCode(barcodeText, 60) }
    QRCodeImage(bitmap = bitmap)
}

/**
 * Clears everything above the graph's root entry, then pushes service details. For example, a back
 * stack of graph, A, B and this screen becomes graph followed by service details.
 */
private fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            // Non-inclusive, so the graph entry itself stays on the stack under the new
            // destination.
            inclusive = false
        }
    }
}
