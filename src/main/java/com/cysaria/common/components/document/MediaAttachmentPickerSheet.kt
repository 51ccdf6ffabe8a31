/*
 * Shows a bottom sheet of attachment sources (camera, photo gallery, document) and reports the
 * chosen one through a callback. MediaAttachmentPickerSheet hands visibility and dismissal to
 * CommonModalBottomSheet and passes the action list down to the content, which stacks the option
 * card above a cancel button. The card shows only the sources present in the list. The camera row
 * checks the CAMERA permission first and asks for it through an activity-result launcher when it
 * is missing. Picking an option only calls onActionClick, so whether the sheet then closes is left
 * to the caller.
 */
package com.cysaria.common.components.document

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.gray_color_20
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun MediaAttachmentPickerSheet(
    onDismissRequest: () -> Unit = {},
    isSheetVisible: Boolean,
    onActionClick: (PickerSheetAction) -> Unit,
    pickerSheetActions: List<PickerSheetAction>
) {
    // The same onDismissRequest serves as the sheet's dismiss handler and as the cancel button's
    // closeSheet, so both paths end in one callback.
    CommonModalBottomSheet(onDismissRequest = onDismissRequest, isSheetVisible = isSheetVisible, sheetContent = {
        MediaAttachmentPickerSheetContent(
            closeSheet = onDismissRequest,
            onActionClick = onActionClick,
            pickerSheetActions = pickerSheetActions
        )
    })
}


@Composable
private fun MediaAttachmentPickerSheetContent(
    closeSheet: () -> Unit,
    onActionClick: (PickerSheetAction) -> Unit,
    pickerSheetActions: List<PickerSheetAction>
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(gray_color_20),
    ) {
        // The option card sits on top and the cancel button below it, on a gray background that
        // fills the sheet.
        PickerCard(onActionClick = onActionClick, pickerSheetActions = pickerSheetActions)
        CancelButton(closeSheet)
    }

}

@Composable
private fun PickerCard(
    onActionClick: (PickerSheetAction) -> Unit,
    pickerSheetActions: List<PickerSheetAction>
) {
    // When the user grants the camera permission, the result callback forwards Camera directly; a
    // denial produces no callback at all.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) onActionClick(PickerSheetAction.Camera)
    }
    val context = LocalContext.current
    // Read once when PickerCard first enters composition and kept by remember without keys, so
    // recomposition does not re-check it; a grant made through the launcher is handled by the
    // launcher's own callback instead.
    val isCameraPermissionGranted = remember {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(pure_white_color)
    ) {
        Column {
            // Rows follow a fixed order of Camera, Gallery, Document whatever the list's order,
            // and the list only decides which rows appear. For example, listOf(Document, Camera)
            // shows Camera then Document, and an empty list leaves the card empty. Duplicates
            // change nothing because only contains is checked.
            if (pickerSheetActions.contains(PickerSheetAction.Camera)) {
                PickerOption(stringResource(id = R.string.camera_bottomsheet_title), {
                    // With permission already granted the click is forwarded at once; otherwise
                    // the system prompt opens and the launcher callback finishes the action.
                    if (isCameraPermissionGranted) {
                        onActionClick(PickerSheetAction.Camera)
                    } else {
                        requestPermissionLauncher.launch(
                            Manifest.permission.CAMERA
                        )
                    }
                })
                // A divider follows the Camera and Gallery rows; the Document row, always last,
                // gets none.
                PickerDivider()
            }
            if (pickerSheetActions.contains(PickerSheetAction.Gallery)) {
                PickerOption(stringResource(id = R.string.photo_bottomsheet_title), {
                    onActionClick(PickerSheetAction.Gallery)
                })
                PickerDivider()
            }

            if (pickerSheetActions.contains(PickerSheetAction.Document)) {
                PickerOption(stringResource(id = R.string.document_bottomsheet_title), {
                    onActionClick(PickerSheetAction.Document)
                })
             }
        }
    }
}


@Composable
private fun PickerOption(text: String, onClick: () -> Unit) {
    // The vertical padding comes after clickable, so it lies inside the touch area and the whole
    // padded row responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is centered within the width left after the 20 dp start padding.
        Text(
            text = text,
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

@Composable
private fun PickerDivider() {
    HorizontalDivider(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth(),
        color = color_EEEEEE
    )
}

@Composable
private fun CancelButton(onClick: () -> Unit) {
    // The button receives the sheet's closeSheet, which is the onDismissRequest passed to
    // MediaAttachmentPickerSheet.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 20.dp)
            .height(46.dp),

        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.textButtonColors(containerColor = pure_white_color),
        border = BorderStroke(1.dp, pure_white_color)
    ) {

    }
}

@Preview(showBackground = true)
@Composable
private fun ImagePickerBottomSheetContentPreview(closeSheet: () -> Unit = {}) {
    // Previews only the Document and Gallery rows, so the camera permission path is not shown; the
    // action callback does nothing.
    MediaAttachmentPickerSheetContent(
        closeSheet,
        {},
        listOf(
            PickerSheetAction.Document,
            PickerSheetAction.Gallery
        )
    )
}
