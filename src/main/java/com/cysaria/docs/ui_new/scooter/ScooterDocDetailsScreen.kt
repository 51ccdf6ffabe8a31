/*
 * Shows the details of one e-scooter permit, with share and download actions, a loader and an
 * error sheet. ScooterDocDetailsScreen gets a ScooterDocDetailsViewModel from Hilt and collects
 * its uiState, which drives the loader and the error sheet. It passes the same view model down to
 * the composable that owns the share and download icons. Tapping either icon first records whether
 * the user wants to share, then asks for write-storage permission. When permission is granted, the
 * launcher's callback asks the view model to download the permit, using that recorded choice.
 * Below the card, a second card lists the permit number, name, nationality and birth date as label
 * and value rows.
 */
package com.cysaria.docs.ui_new.scooter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.utils.QRCodeImage
import com.cysaria.common.utils.generateQRCode
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.docs.ui_new.cards.model.DocScooterPermit

@Composable
fun ScooterDocDetailsScreen(
    selectedDoc: DocScooterPermit,
    navController: NavController
) {
    // hiltViewModel supplies the view model, and this one instance is passed down so the
    // permission callback and the error-sheet reset act on the same state.
    val viewModel: ScooterDocDetailsViewModel = hiltViewModel()
    // collectAsState turns the view model's state flow into Compose state, so each new uiState
    // recomposes the loader and the error sheet.
    val uiState by viewModel.uiState.collectAsState()

    // The system back gesture and the app bar arrow both call navigateUp, so either one leaves the
    // screen the same way.
    BackPressHandler {
        navController.navigateUp()
    }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = com.cysaria.docs.R.string.my_docs_e_scooter_title),
                onNavigationUp = {
                    navController.navigateUp()
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(color_F6F6F6)
            ) {
                // Box stacks its children in order, so the loader and then the error sheet are
                // drawn over the permit details rather than pushing them down.
                Box(
                    modifier = Modifier.padding(10.dp)
                ) {
                    ScooterDetails(selectedDoc, viewModel)
                    // The loader's visibility comes only from uiState.isLoading, which the view
                    // model is expected to set while a download runs.
                    AppLoaderLayout(isLoading = uiState.isLoading)
                    ManageErrorBottomSheet(
                        uiState.isShowErrorBottomSheet,
                        uiState.errorEntity
                    ) {
                        // Dismissing the sheet clears the view model's flag, so the next uiState
                        // hides it; without this the sheet stays visible, because visibility is
                        // read from uiState.
                        viewModel.resetIsShowErrorBottomSheet()
                    }
                }
            }
        }
    )
}

/**
 * Adapts the view model's error fields to GeneralErrorBottomSheet: the message is null whenever
 * errorEntity is null, and dismissal is handed back to the caller.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    GeneralErrorBottomSheet(
        isSheetVisible = isShowErrorBottomSheet,
        message = errorEntity?.errorMessage,
        onDismiss = onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ScooterDetails(
    docScooterPermit: DocScooterPermit,
    viewModel: ScooterDocDetailsViewModel
) {
    MainViewLicenseShareAndDownloadForAlreadyPass(docScooterPermit, viewModel)
}

/**
 * Owns the share and download icons, the permission launcher and the permit card, and lays out the
 * details card below them in one vertically scrolling column.
 */
@Composable
private fun MainViewLicenseShareAndDownloadForAlreadyPass(
    docScooterPermit: DocScooterPermit,
    viewModel: ScooterDocDetailsViewModel
) {
    val context = LocalContext.current
    // isShare is read when the permission result arrives, not when the launcher is built, so it
    // tells that callback which icon started the request.
    var isShare by remember { mutableStateOf(false) }

    // The download starts only when permission is granted; a denial does nothing here. If the
    // permit number is missing anywhere along the chain, 0 is sent as the permit number.
    val permissionLauncher = PermissionsHelper.rememberPermissionLauncherForActivityResult(onResult = { permissionGranted ->
        if (permissionGranted) {
            viewModel.downloadPermitForEScooter(
                isShare = isShare,
                permitNo = docScooterPermit.scooterPermit?.permitInfo?.permitNo ?: 0,
                context = context
            )
        }
    })

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // The outer card has a fixed height of 300dp, so the icon row and the inner permit card
        // share that space.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp)
                .height(300.dp),
            shape = RoundedCornerShape(6.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Arrangement.End pushes both icons to the end of the full-width row; the share
                // icon comes first and the download icon sits last, with 16dp of end padding.
                Row(
                    modifier = Modifier

                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.End),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_share_doc),
                        contentDescription = "View Full Image",
                        modifier = Modifier
                            .padding(start = 8.dp, end = 0.dp, top = 8.dp, bottom = 8.dp)
                            .size(32.dp)
                            .clickable {
                                // The flag must be set before launching, because the permission
                                // callback reads it to choose between sharing and downloading.
                                isShare = true
                                permissionLauncher.launchForWriteExternalStoragePermission()
                            }
                    )

                    Image(
                        painter = painterResource(R.drawable.ic_download),
                        contentDescription = "View Full Image",
                        modifier = Modifier
                            .padding(start = 8.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
                            .size(32.dp)
                            .clickable {
                                // Reset to false so that a download after an earlier share is not
                                // treated as a share.
                                isShare = false
                                permissionLauncher.launchForWriteExternalStoragePermission()
                            }
                    )
                }
                Box(
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                ) {
                    ScooterLicenseCardForAlreadyPass(docScooterPermit)
                }
            }
        }
        // A Spacer with 16dp top padding opens a 16dp gap between the permit card and the details
        // card.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        ScooterPermitDetails(docScooterPermit)
    }
}


@Composable
private fun ScooterLicenseCardForAlreadyPass(docScooterPermit: DocScooterPermit) {
    // Forcing left-to-right keeps the card's names, number and QR code in the same positions even
    // when the app runs in a right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, color_gray)
        ) {
            ScooterLicenseCardContent(docScooterPermit)
        }
    }
}

@Composable
private fun QRImage(barcodeText: String) {
    // remember has no keys, so the QR bitmap is generated when QRImage first enters composition
    // and is reused on later recompositions. The 60 is passed to generateQRCode as is.
    val bitmapValue = remember {
        generateQRCode(barcodeText, 60)
    }
    QRCodeImage(bitmap = bitmapValue)
}


@Composable
private fun ScooterPermitDetails(docScooterPermit: DocScooterPermit) {
    // When scooterPermit is null, the let block is skipped and nothing is drawn below the permit
    // card.
    docScooterPermit.scooterPermit?.let { permit ->
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .roundedCornerBackgroundWithBorder(
                    backgroundColor = RtaOneTheme.colors.background,
                    borderColor = RtaOneTheme.colors.background
                )
                .padding(16.dp)
        ) {
            // The fully qualified material3 Card is used here because the imported Card name
            // refers to the material version used above.
            androidx.compose.material3.Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
            ) {
                // Each row places a label at the start and its value at the end. The weighted
                // Spacer between them takes all leftover width.
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.spr_permit_no),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )
                    )
                    // The weight(1f) Spacer absorbs the free space. In a 300dp row whose label and
                    // value take 120dp, it fills the remaining 180dp.
                    Spacer(modifier = Modifier.weight(1f))
                    // A missing permitInfo or permitNo shows as an empty string rather than the
                    // text "null".
                    Text(
                        text = permit.permitInfo?.permitNo?.toString().orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 13.sp
                        )
                    )
                }
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.spr_name),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Uses fullName here, while the permit card above shows the English and Arabic
                    // names separately.
                    Text(
                        text = permit.customerInfo?.fullName?.toString().orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 13.sp
                        )
                    )
                }
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.spr_nationality),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Shows the nationality's localized text; an empty string is shown when
                    // customerInfo, nationality or the localized value is null.
                    Text(
                        text = permit.customerInfo?.nationality?.localizedNationality?.toString().orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 13.sp
                        )
                    )
                }
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.spr_dob),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The birth date is shown through its own toString, with no date formatting
                    // applied in this file.
                    Text(
                        text = permit.customerInfo?.birthdate?.toString().orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 13.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * The inside of the scooter permit card: the holder's names in English and Arabic and the permit
 * number, beside the permit number's QR code.
 */
@Composable
private fun ScooterLicenseCardContent(docScooterPermit: DocScooterPermit) {
    val permit = docScooterPermit.scooterPermit
    // permitNo is empty when scooterPermit, permitInfo or permitNo is null. Otherwise it is the
    // number's text, for example 12345 becomes "12345".
    val permitNo = permit?.permitInfo?.permitNo?.toString().orEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column all the width the QR image does not need, so long names
        // wrap before they can push the QR code off the card.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(R.string.driver_name_en), color = color_gray, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp))
            // orEmpty leaves an empty line under the label when the English name is missing, so
            // the label layout stays in place.
            Text(text = permit?.customerInfo?.englishFullName.orEmpty(), color = Color.Black, style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = stringResource(R.string.driver_name_arb), color = color_gray, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp))
            Text(text = permit?.customerInfo?.arabicFullName.orEmpty(), color = Color.Black, style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = stringResource(R.string.spr_permit_no), color = color_gray, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp))
            Text(text = permitNo, color = Color.Black, style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
        }
        // The QR code is drawn only when the permit number text is non-empty. A permit without a
        // number shows just the text column.
        if (permitNo.isNotEmpty()) QRImage(permitNo)
    }
}
