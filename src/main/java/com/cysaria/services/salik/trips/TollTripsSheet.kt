/*
 * Renders the toll trips bottom sheet. TollTripsSheetContent picks a layout from the current sheet
 * type, and DownloadOptionSheet shows PDF and Excel choices whose taps call back into it. Each
 * choice calls viewModel.downloadStatement, passing true for PDF or false for Excel along with the
 * sheet's month, and then closes the sheet. On Android 10 and below it first checks the
 * write-external-storage permission and, if that is missing, launches the permission request
 * instead. Only the download option sheet type draws anything; every other type renders nothing.
 */
package com.cysaria.services.salik.trips

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.cysaria.common.R
import com.cysaria.common.cards.ImageAndTextComponentInRow
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E2E2E2
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.services.R as ServicesR

/**
 * Maps the current sheet to its content and wires both download taps to the view model, the
 * sheet-closing callback and the permission launcher supplied by the caller.
 */
@Composable
fun TollTripsSheetContent(
    currentSheet: TollTripsBottomSheet,
    viewModel: TollTripsVM,
    closeSheet: () -> Unit,
    multiplePermissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    // LocalContext can only be read during composition, so it is captured here for the click
    // lambdas, which run later for the permission check and the download.
    val context = LocalContext.current

    when (currentSheet) {
        is TollTripsBottomSheet.DownloadOptionSheet -> {
            // Inside this branch currentSheet is smart-cast to DownloadOptionSheet, which is what
            // makes its month readable in the lambdas below.
            DownloadOptionSheet(
                pdfDownload = {
                    // Storage permission is only required up to Android 10
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        // If the permission is already granted, the download starts and the sheet
                        // closes. Otherwise this tap only launches the request: nothing is
                        // downloaded and the sheet stays open.
                        if (ContextCompat.checkSelfPermission(
                                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            viewModel.downloadStatement(true, context, currentSheet.month)
                            // closeSheet runs after downloadStatement has been called, and only on
                            // the paths that start a download.
                            closeSheet()
                        } else {
                            multiplePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    } else {
                        // On API 30 and above, for example SDK 33, no permission is checked and
                        // the download starts directly.
                        viewModel.downloadStatement(true, context, currentSheet.month)
                        closeSheet()
                    }
                },
                excelDownload = {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        if (ContextCompat.checkSelfPermission(
                                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            viewModel.downloadStatement(false, context, currentSheet.month)
                            closeSheet()
                        } else {
                            multiplePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    } else {
                        viewModel.downloadStatement(false, context, currentSheet.month)
                        closeSheet()
                    }
                }
            )
        }

        else -> Unit
    }
}

/**
 * Stateless layout with a drag-handle bar, a header, then PDF and Excel rows separated by a
 * divider. It holds no logic; every action goes through the two callbacks.
 */
@Composable
private fun DownloadOptionSheet(
    pdfDownload: () -> Unit,
    excelDownload: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A 32 by 3 dp divider centred in a full-width row, used as the sheet's handle.
            HorizontalDivider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Header strip with rounded top corners. clip comes before background, so the F6F6F6 fill
        // is cut to the rounded shape.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(id = ServicesR.string.st_select_file_format),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .noRippleClickable {
                    pdfDownload()
                }
                .padding(start = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ImageAndTextComponentInRow(
                icon = R.drawable.ic_pdf,
                text = stringResource(id = ServicesR.string.st_downlaol_as_pdf),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                imageSize = 16.dp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The 1 dp line between the two choices, with 12 dp of space on each side.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            thickness = 1.dp,
            color = color_E2E2E2
        )
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .noRippleClickable {
                    excelDownload()
                }
                .padding(start = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ImageAndTextComponentInRow(
                icon = R.drawable.ic_file_ext_excel,
                text = stringResource(ServicesR.string.st_downlaol_as_excel),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                imageSize = 16.dp
            )
        }
        // A 60 dp gap below the last option, the sheet's bottom space.
        Spacer(modifier = Modifier.height(60.dp))
    }
}
