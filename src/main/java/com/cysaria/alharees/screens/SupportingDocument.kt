/*
 * Shows three upload slots for supporting documents side by side and a bottom-sheet picker that
 * fills them. Each slot is tied to a tag, "first", "second" or "third", and reads only its own
 * fields of AlHareesState: the image, the full name and the size. Tapping a slot asks the caller,
 * through openSheet, to show ImagePickerBottomSheet with that tag. The sheet content receives the
 * tag as selectedImage and passes it with the camera, gallery or document result to the view model
 * before closing. The remove icon sends the same tag in a RemoveSelectedImage event, so the three
 * places must use identical tag strings, and every pick or remove action is blocked while
 * isLoading is true.
 */
package com.cysaria.alharees.screens

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.alharees.AlHareesBottomSheetScreen
import com.cysaria.alharees.AlHareesState
import com.cysaria.alharees.AlHareesViewModel
import com.cysaria.alharees.R
import com.cysaria.alharees.madinati.createTempImageUri
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9

/**
 * Renders the slots from viewState and reports taps. It keeps no selection of its own, so a slot
 * changes only when the caller recomposes it with a newer AlHareesState. If viewState is omitted,
 * a fresh default AlHareesState() is used, and nothing in this function replaces it. Each of the
 * three slot blocks below is built the same way and differs only in the tag and the state fields
 * it reads.
 */
@Composable
fun SupportingDocument(
    viewModel: AlHareesViewModel,
    openSheet:(AlHareesBottomSheetScreen) -> Unit = {},
    viewState: AlHareesState = AlHareesState()
) {

    // The outer padding has no bottom value; the bottom spacing comes from the 40dp padding on the
    // format hint at the end.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.supporting_documents_description),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )

        // The fixed 136dp height is split between the three slots by their equal 1f weights. Each
        // slot also carries 8dp of end padding, the last one included, so the row ends with an 8dp
        // gap inside the outer 16dp padding.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(136.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The whole first slot is the tap target for choosing a file. The "first" tag sent
            // from here must match the tag in this slot's remove event, because the sheet hands
            // the tag on to the view model unchanged.
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .fillMaxSize()
                    .weight(1f)
                    .noRippleClickable {
                            // isLoading is read from the viewState captured at the last
                            // composition when the tap happens. While it is true, the tap is
                            // dropped and no sheet opens, so no new pick can start during loading.
                            if (!viewState.isLoading)
                                openSheet.invoke(AlHareesBottomSheetScreen.ImagePickerBottomSheet("first"))
                    }
            ) {
                // A bordered card whose two children both have weight 1f. This splits its height
                // evenly into a preview half on top and a caption half below.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .border(1.dp, color_EDEEEE, RoundedCornerShape(6.dp))
                ) {
                    // The tint changes from color_F6F6F6 to color_E8E8F4 once firstImage is
                    // non-null. Only the top corners are rounded because the caption half
                    // continues directly underneath inside the same border.
                    Column(
                        modifier = Modifier
                            .background(
                                if (viewState.firstImage == null) color_F6F6F6 else color_E8E8F4,
                                RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                            )
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The preview half depends on firstImage being null, but the caption half
                        // below depends on firstImageSize being 0.0. The two halves are therefore
                        // chosen by different fields and change independently.
                        if (viewState.firstImage == null) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_upload),
                                contentDescription = "upload"
                            )
                        } else {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The file-type icon comes from substring checks on the full name,
                                // not from a check of the ending. For example, "a.pdf" or "a.DOCX"
                                // gives red_png_icon, "scan.PNG" gives cyan_png_icon, and
                                // "photo.jpg" falls through to blue_png_icon. A name such as
                                // "x.pdf.jpg" still gives red, because ".pdf" appears anywhere in
                                // it.
                                val resIcon = if (viewState.firstImageFullName.contains(".pdf", ignoreCase = true)
                                    || viewState.firstImageFullName.contains(".doc", ignoreCase = true)
                                    || viewState.firstImageFullName.contains(".docx", ignoreCase = true)
                                )
                                {
                                    R.drawable.red_png_icon
                                } else {
                                    if (viewState.firstImageFullName.contains(".png", ignoreCase = true)) {
                                        R.drawable.cyan_png_icon
                                    } else {
                                        R.drawable.blue_png_icon
                                    }
                                }
                                // The chosen icon sits on a white rounded card padded by 10dp,
                                // centred in the Box.
                                Card(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .background(Color.White, RoundedCornerShape(8.dp))
                                        .padding(10.dp)
                                ) {
                                    Image(
                                        painter = painterResource(id = resIcon), contentDescription = "upload"
                                    )
                                }

                                // The remove icon is pinned to the top-end corner of the preview
                                // and is only composed once an image is present. It does not clear
                                // anything itself: it sends a ComponentChangedEvent whose key is
                                // the enum name of RemoveSelectedImage and whose value is the
                                // "first" tag, and the view model acts on that event.
                                Image(
                                    painter = painterResource(id = R.drawable.unselected_image_icon),
                                    contentDescription = "another_image",
                                    modifier = Modifier
                                        .padding(top = 8.dp, end = 24.dp)
                                        .align(Alignment.TopEnd)
                                        .noRippleClickable {
                                            // This uses the same isLoading gate as opening the
                                            // sheet, so removing a slot is also ignored while
                                            // loading.
                                            if (!viewState.isLoading)
                                                viewModel.handleCommonEventListener(
                                                    CommonEvent.ComponentChangedEvent(
                                                        AlHareesEventsKeys.RemoveSelectedImage.name,
                                                        "first"
                                                    )
                                                )
                                        }
                                )
                            }
                        }
                    }
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The caption uses an exact comparison with 0.0. At zero it shows the
                        // maximum-size hint. Otherwise it shows the name, a line break and the
                        // size to one decimal place with an "MB" suffix; for example, "id.png"
                        // with size 1.26 gives "id.png\n1.3MB". String.format uses the default
                        // locale, so some locales show "1,3MB".
                        if (viewState.firstImageSize == 0.0) {
                            Text(
                                text = stringResource(com.cysaria.common.R.string.max_size_file_title).format(2),
                                color = color_53565A,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                            )
                        } else {
                            Text(
                                text = "${viewState.firstImageFullName}\n${"%.1f".format(viewState.firstImageSize)}MB",
                                color = color_53565A,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                            )
                        }
                    }
                }
            }

            // The second slot repeats the first slot's structure, with every state read and both
            // events using the "second" tag and the second* fields.
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .fillMaxSize()
                    .weight(1f)
                    .noRippleClickable {
                            if (!viewState.isLoading)
                                // This tag must stay equal to the "second" value sent by this
                                // slot's remove event further down.
                                openSheet.invoke(AlHareesBottomSheetScreen.ImagePickerBottomSheet("second"))
                    }
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .border(1.dp, color_EDEEEE, RoundedCornerShape(6.dp))
                ) {
                    Column(
                        modifier = Modifier
                            .background(
                                if (viewState.secondImage == null) color_F6F6F6 else color_E8E8F4,
                                RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                            )
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (viewState.secondImage == null) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_upload),
                                contentDescription = "upload"
                            )
                        } else {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // These are the same substring rules as the first slot, applied to
                                // secondImageFullName.
                                val resIcon = if (viewState.secondImageFullName.contains(".pdf", ignoreCase = true)
                                    || viewState.secondImageFullName.contains(".doc", ignoreCase = true)
                                    || viewState.secondImageFullName.contains(".docx", ignoreCase = true)
                                )
                                {
                                    R.drawable.red_png_icon
                                } else {
                                    if (viewState.secondImageFullName.contains(".png", ignoreCase = true)) {
                                        R.drawable.cyan_png_icon
                                    } else {
                                        R.drawable.blue_png_icon
                                    }
                                }
                                Card(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .background(Color.White, RoundedCornerShape(8.dp))
                                        .padding(10.dp)
                                ) {
                                    Image(
                                        painter = painterResource(id = resIcon), contentDescription = "upload"
                                    )
                                }

                                Image(
                                    painter = painterResource(id = R.drawable.unselected_image_icon),
                                    contentDescription = "another_image",
                                    modifier = Modifier
                                        .padding(top = 8.dp, end = 24.dp)
                                        .align(Alignment.TopEnd)
                                        .noRippleClickable {
                                            if (!viewState.isLoading)
                                                viewModel.handleCommonEventListener(
                                                    CommonEvent.ComponentChangedEvent(
                                                        AlHareesEventsKeys.RemoveSelectedImage.name,
                                                        "second"
                                                    )
                                                )
                                        }
                                )
                            }
                        }
                    }
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This follows the same zero-size rule and one-decimal MB format as the
                        // first slot's caption.
                        if (viewState.secondImageSize == 0.0) {
                            Text(
                                text = stringResource(com.cysaria.common.R.string.max_size_file_title).format(2),
                                color = color_53565A,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                            )
                        } else {
                            Text(
                                text = "${viewState.secondImageFullName}\n${"%.1f".format(viewState.secondImageSize)}MB",
                                color = color_53565A,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                            )
                        }
                    }
                }
            }

            // The third slot repeats the same structure with the "third" tag and the third*
            // fields.
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .fillMaxSize()
                    .weight(1f)
                    .noRippleClickable {
                            if (!viewState.isLoading)
                                // This tag must stay equal to the "third" value in this slot's
                                // remove event.
                                openSheet.invoke(AlHareesBottomSheetScreen.ImagePickerBottomSheet("third"))
                    }
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .border(1.dp, color_EDEEEE, RoundedCornerShape(6.dp))
                ) {
                    Column(
                        modifier = Modifier
                            .background(
                                if (viewState.thirdImage == null) color_F6F6F6 else color_E8E8F4,
                                RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                            )
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (viewState.thirdImage == null) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_upload),
                                contentDescription = "upload"
                            )
                        } else {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // These are the same substring rules as the first slot, applied to
                                // thirdImageFullName.
                                val resIcon = if (viewState.thirdImageFullName.contains(".pdf", ignoreCase = true)
                                    || viewState.thirdImageFullName.contains(".doc", ignoreCase = true)
                                    || viewState.thirdImageFullName.contains(".docx", ignoreCase = true)
                                )
                                {
                                    R.drawable.red_png_icon
                                } else {
                                    if (viewState.thirdImageFullName.contains(".png", ignoreCase = true)) {
                                        R.drawable.cyan_png_icon
                                    } else {
                                        R.drawable.blue_png_icon
                                    }
                                }
                                Card(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .background(Color.White, RoundedCornerShape(8.dp))
                                        .padding(10.dp)
                                ) {
                                    Image(
                                        painter = painterResource(id = resIcon), contentDescription = "upload"
                                    )
                                }

                                Image(
                                    painter = painterResource(id = R.drawable.unselected_image_icon),
                                    contentDescription = "another_image",
                                    modifier = Modifier
                                        .padding(top = 8.dp, end = 24.dp)
                                        .align(Alignment.TopEnd)
                                        .noRippleClickable {
                                            if (!viewState.isLoading)
                                                viewModel.handleCommonEventListener(
                                                    CommonEvent.ComponentChangedEvent(
                                                        AlHareesEventsKeys.RemoveSelectedImage.name,
                                                        "third"
                                                    )
                                                )
                                        }
                                )
                            }
                        }
                    }
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This follows the same zero-size rule and one-decimal MB format as the
                        // first slot's caption.
                        if (viewState.thirdImageSize == 0.0) {
                            Text(
                                text = stringResource(com.cysaria.common.R.string.max_size_file_title).format(2),
                                color = color_53565A,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                            )
                        } else {
                            Text(
                                text = "${viewState.thirdImageFullName}\n${"%.1f".format(viewState.thirdImageSize)}MB",
                                color = color_53565A,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                            )
                        }
                    }
                }
            }
        }

        // A format hint below the row, shared by all three slots. Its 40dp bottom padding provides
        // the screen's bottom spacing.
        Text(
            text = stringResource(com.cysaria.common.R.string.jpg_pdf_png_format_only),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 40.dp),
            color = color_A7A9A9,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
    }
}

/**
 * Sheet content offering camera, gallery and document sources for the slot named by selectedImage.
 * All four result launchers are registered unconditionally on every composition, which
 * rememberLauncherForActivityResult requires so that results reach the same callbacks. The
 * callbacks hand each result to the view model with the unchanged selectedImage tag and then call
 * closeSheet. When selectedImage is omitted it is an empty string, and that value is forwarded as
 * well.
 */
@Composable
fun ImagePickerBottomSheetContentAlHarees(
    selectedImage: String = "",
    viewModel: AlHareesViewModel,
    closeSheet: (() -> Unit) = {},
    state: AlHareesState
) {
    // The context is captured during composition and used later inside the result callbacks. Those
    // callbacks run after the external picker or camera activity returns.
    val context = LocalContext.current
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            viewModel.saveImageUri(uri, selectedImage, context)
            closeSheet.invoke()
        }
    }
    // This holds the most recent camera thumbnail. It is only written in the callback below and is
    // not read anywhere in this function.
    var bitmapImage by remember { mutableStateOf<Bitmap?>(null) }
    // TakePicturePreview returns a small preview Bitmap rather than a file, and null when the user
    // backs out. On success the bitmap goes to the view model with the slot tag, and then the
    // sheet closes.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) { bitmap ->
        if (bitmap != null) {
            bitmapImage = bitmap
            viewModel.cameraLauncherBitmapImage(context, bitmap, selectedImage)
            closeSheet.invoke()
        }
    }
    // Starts as Uri.EMPTY and changes only in the TakePicture result callback below.
    var capturedImageUri by remember {
        mutableStateOf<Uri>(Uri.EMPTY)
    }
    // Remembered, so recompositions reuse one temp URI, the one the TakePicture result callback
    // captures.
    val uri = remember { createTempImageUri(context = context) }
    // TakePicture writes the photo to the URI given at launch and reports a Boolean. This callback
    // does not read that Boolean: it copies the remembered uri into capturedImageUri and prints
    // both values to standard output.
    val fullResolutionCameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
            capturedImageUri = uri
            println(uri.toString())
            println(capturedImageUri)
        }
    val documentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        uri?.let {
            viewModel.saveImageUri(uri, selectedImage, context)
            closeSheet.invoke()
        }
    }
    // The Column fills the whole sheet with a grey background. The options card sits at the top,
    // and the close button sits under it.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_F6F6F6)
                .align(alignment = Alignment.BottomCenter)
        ) {
            // A single rounded card groups the three source rows, separated by 1dp dividers. It
            // has no bottom padding, so the close button's 20dp top padding sets the gap below it.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                Column(
                ) {
                    // The whole row is the tap target. The preview contract takes no input, so it
                    // is launched with null, and nothing happens while state.isLoading is true.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .noRippleClickable(onClick = {
                                if (!state.isLoading) cameraLauncher.launch(null)
                            }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.camera_bottomsheet_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp),
                            color = color_53565A,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = color_EEEEEE
                    )
                    // Opens the gallery restricted to images, with the same isLoading gate as the
                    // camera row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .noRippleClickable(
                                onClick = {
                                    if (!state.isLoading) galleryLauncher.launch("image/*")
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.photo_bottomsheet_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp),
                            color = color_53565A,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = color_EEEEEE
                    )
                    // Opens the document picker for any file type, with the same isLoading gate.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .noRippleClickable(
                                onClick = {
                                    if (!state.isLoading) documentLauncher.launch(arrayOf("*/*"))
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.document_bottomsheet_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp),
                            color = color_53565A,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                }
            }
            // Closing only calls closeSheet and sends nothing to the view model. Unlike the three
            // source rows, it is not gated by isLoading, so the sheet can be dismissed during
            // loading.
            TextButton(
                onClick = { closeSheet.invoke() },
                modifier = Modifier
                    .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, pure_white_color),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {
                // The close label is drawn in Color.Red on the white button background set by
                // buttonColors.
                Text(
                    text = stringResource(R.string.close_bottomsheet_title),
                    color = Color.Red,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }
    }
}
