/*
 * Shows a bottom-sheet menu that lets the user take a photo with the camera, pick an image through
 * a content chooser, or pick one through the system document picker. Each choice starts its own
 * activity-result launcher registered in the composable. Picked URIs go to viewModel.saveImageUri,
 * while the camera path hands a Bitmap to viewModel.cameraLauncherBitmapImage. Both carry
 * selectedImage through unchanged, and both close the sheet only after a non-null result arrives.
 * The helper createTempImageUri creates an empty JPEG under the app's external Pictures directory
 * and returns a content URI for it through FileProvider.
 */
package com.cysaria.alharees.madinati

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import com.cysaria.alharees.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every save call receives selectedImage exactly as given, with an empty string by default.
 * closeSheet runs after a successful pick or capture and from the cancel button.
 */
@Composable
fun ImagePickerBottomSheetContent(
    selectedImage: String = "",
    viewModel: MadinatiMainScreenViewModel,
    closeSheet: () -> Unit = {},
    formType: String
) {
    // The context is captured at composition time and reused inside launcher callbacks, for the
    // permission check and by createTempImageUri.
    val context = LocalContext.current

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            // The view model is updated before the sheet closes, so the save is requested even
            // though the sheet's composition is about to leave.
            viewModel.saveImageUri(uri, selectedImage, context)
            closeSheet()
        }
    }

    var bitmapImage by remember  { mutableStateOf<Bitmap?>(null) }

    // Camera launcher to capture photo
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview()
    ) { bitmap ->
        if (bitmap != null) {
            bitmapImage = bitmap
            // The preview contract returns a small in-memory Bitmap rather than a file, so this
            // path uses a separate view-model method from the URI-based pickers.
            viewModel.cameraLauncherBitmapImage(context, bitmap, selectedImage)
            closeSheet()
        }
    }

    // The permission state is read once and remembered, so it is not refreshed after a grant
    // during this composition. Later taps therefore keep going through requestPermissionLauncher,
    // and its granted callback opens the camera.
    val isCameraPermissionGranted = remember {
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
    }

    // Permission handling
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // The camera opens only when the user grants access. On denial nothing happens and the
            // sheet stays open.
            cameraLauncher.launch(null)
        }
    }


    var capturedImageUri by remember {
        mutableStateOf<Uri>(Uri.EMPTY)
    }

    // Remembered, so recompositions reuse one empty JPEG file in the app's external Pictures
    // directory; the file is made before any photo is taken.
    val uri = remember { createTempImageUri(context) }

    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ){
         capturedImageUri = uri
    }

    // Launcher to pick an image from local files
    val documentLauncher  = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri ->
        if (uri != null) {
            // Both picker paths converge here, so the view model sees the same call whether the
            // image came from GetContent or OpenDocument.
            viewModel.saveImageUri(uri, selectedImage, context)
            closeSheet()
        }
    }

    // The Box only positions the full-size column, and the column fills the sheet with the light
    // background colour.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_F6F6F6)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card groups the three source options, separated by 1 dp dividers, with 10 dp
            // side margins and 12 dp rounded corners.
            Card(modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 0.dp),
                shape = RoundedCornerShape(12.dp)
            ){
                Column {
                    // The whole row is the tap target, through noRippleClickable, so tapping
                    // anywhere on it chooses the source and no ripple is shown.
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 10.dp)
                            .noRippleClickable(onClick = {
                                if (isCameraPermissionGranted) {
                                    // With permission already held, the camera preview starts
                                    // directly. The null argument is the contract's Void input.
                                    cameraLauncher.launch(null)
                                } else {
                                    // Without permission, the system request comes first, and the
                                    // camera starts only from that launcher's callback.
                                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                                }
                            }),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ){
                        // The text fills the row after a 20 dp start inset and is centred within
                        // the remaining width, so it sits slightly right of the row's true centre.
                        Text(
                            text =  stringResource(id = R.string.camera_bottomsheet_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                            color = color_53565A,
                            fontSize = 14.sp,
                            textAlign= TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dp(1f)),
                        color_EEEEEE,
                    )
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 10.dp)
                            .noRippleClickable(onClick = { launcher.launch("image/*") }),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ){
                        Text(
                            text =  stringResource(id = R.string.photo_bottomsheet_title),
                            color = color_53565A,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                            fontSize = 14.sp,
                            textAlign= TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dp(1f)),
                        color_EEEEEE,
                    )
                    // OpenDocument takes an array of MIME types and opens the system document
                    // picker. A tap here can return images from any document provider, not just
                    // gallery apps.
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 10.dp)
                            .noRippleClickable(onClick = { documentLauncher.launch(arrayOf("image/*")) }),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ){
                        Text(
                            text =  stringResource(id = R.string.document_bottomsheet_title),
                            color = color_53565A,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                            fontSize = 14.sp,
                            textAlign= TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                }
            }

            // The cancel button only dismisses the sheet and calls nothing on the view model. It
            // is always enabled, so the disabled colours never show.
            TextButton(
                onClick = {
                    closeSheet()
                },
                modifier = Modifier
                    .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, pure_white_color),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {
                Row (
                    modifier = Modifier.padding(start = 40.dp, end = 40.dp)
                ){
                    // The contentDescription is a fixed English string, unlike the localized label
                    // beside it.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "close",
                        tint = color_53565A
                    )
                    Text(
                        text = stringResource(id = R.string.cancel_sheet),
                        color = color_53565A,
                        fontSize = 14.sp,
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .wrapContentHeight(),
                        style = RtaOneTheme.typography.bodyRegular
                    )
                }
            }
        }
    }
}

/**
 * The file is created on disk as soon as this runs, so every call leaves an empty JPEG behind
 * until something overwrites or deletes it.
 */
fun createTempImageUri(context: Context): Uri {
    // Locale.ENGLISH keeps the digits in the file name Latin whatever the device locale is. The
    // pattern yields eight date digits, an underscore and six time digits.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.ENGLISH).format(Date())
    // getExternalFilesDir points into app-specific external storage, which needs no storage
    // permission. If it returns null, File.createTempFile falls back to the system temp directory.
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // createTempFile inserts a generated string between prefix and suffix, giving names of the
    // form JPEG_<timestamp>_<generated>.jpg, so two calls within the same second still get
    // distinct files.
    val tempFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    return FileProvider.getUriForFile(
        context,
        "${context.packageName}.provider", // Match your manifest authority
        tempFile
    )
}
