/*
 * Shows a grid of attachment slots that the user can fill, replace or clear, and a read-only
 * variant that only displays them. AttachmentGridSection gets a Hilt view model, gives it the slot
 * configs, and sets up three activity-result launchers for gallery, document and camera. Tapping a
 * slot stores it as selected and opens the picker sheet. The chosen action starts the matching
 * launcher, and its result is checked by the view model against the stored slot; the updated list
 * then goes to onCallBackList. Each grid cell pairs an attachment with the config at the same
 * index and shows either an upload icon or a file-type icon, with name and size text below.
 */
package com.cysaria.common.components.document

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.components.BulletList
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.ToastUtils
import java.util.UUID
import kotlin.math.ceil

/**
 * A picker result can only be used if a slot tap has set selectedAttachment first; if it is still
 * null, the result is dropped.
 */
@Composable
fun AttachmentGridSection(
    paddingValues:PaddingValues = PaddingValues(top=8.dp),
    extra: AttachmentsExtra,
    onCallBackList: (List<AttachmentInfo>) -> Unit
)
{
    // With no slot configs there are no slots, so nothing is composed, not even the view model or
    // the launchers.
    if (extra.dynamicAttachmentExtraList.isEmpty()) return
    val attachmentsViewModel: AttachmentManagerViewModel = hiltViewModel()
    val attachmentError by attachmentsViewModel.attachmentError.collectAsState()

    // The key is Unit, so it never changes between recompositions; the configs are passed to the
    // view model inside LaunchedEffectOneTime.
    LaunchedEffectOneTime(Unit) {
        attachmentsViewModel.initializeAttachmentConfig(extra.dynamicAttachmentExtraList)
    }

    // Both values use remember, not rememberSaveable, so they are lost if the activity is
    // recreated while a picker is open; a result that arrives after that finds selectedAttachment
    // null and is ignored.
    var showAttachmentPicker by remember { mutableStateOf(false) }
    var selectedAttachment by remember { mutableStateOf<AttachmentInfo?>(null) }
    val context = LocalContext.current

    // GetContent returns a null Uri when the user cancels, so cancelling changes nothing and sends
    // no callback.
    val imagePicker = rememberImagePicker { uri ->
        uri?.let {
            selectedAttachment?.let { attachment ->
                val updatedList =
                    attachmentsViewModel.onValidateMediaAttachment(it, attachment, context)
                onCallBackList(updatedList)
            }
        }
    }

    // Follows the same validation path as the gallery result; only the launcher contract differs.
    val documentPicker = rememberDocumentPicker { uri ->
        uri?.let {
            selectedAttachment?.let { attachment ->
                val updatedList =
                    attachmentsViewModel.onValidateMediaAttachment(it, attachment, context)
                onCallBackList(updatedList)
            }
        }
    }

    // TakePicturePreview gives a Bitmap, or null on cancel, so the camera has its own validation
    // call that takes a bitmap instead of a Uri.
    val cameraPicker = rememberCameraPicker { bitmap ->
        bitmap?.let {
            selectedAttachment?.let { attachment ->
                val updatedList =
                    attachmentsViewModel.onValidateCameraAttachment(context, it, attachment)
                onCallBackList(updatedList)
            }
        }
    }
    Column {
        val list = attachmentsViewModel.documentList.value
        // For example, 3 attachments in 2 columns make 2 rows, which gives 290dp.
        val gridHeight = calculateGridHeight(list.size, extra.gridColumnCount)
        AttachmentGrid(
            attachments = list,
            gridHeight = gridHeight,
            paddingValues,
            extra.gridColumnCount,
            onAttachmentClick = { attachment ->
                showAttachmentPicker = true
                selectedAttachment = attachment
            },
            onRemoveAttachment = { attachmentInfo ->
                val updatedList = attachmentsViewModel.onRemovedAttachment(attachmentInfo)
                onCallBackList(updatedList)
            },
            isShowAttachmentsPreviewMode = false,
            dynamicAttachmentExtraList = extra.dynamicAttachmentExtraList
        )

        // Guidance notes appear under the grid only when at least one is given.
        if (extra.guidanceNotesList.isNotEmpty())
            BulletList(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight().padding(horizontal = 12.dp, vertical = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A),
                lineSpacing = 8.dp,
                items = extra.guidanceNotesList,
                isShowPoint = extra.isShowGuidanceNotesWithPoint
            )
    }
    // The sheet sits outside the Column, so it takes no space in the grid layout; its visibility
    // depends only on showAttachmentPicker.
    MediaAttachmentPickerSheet(
        onDismissRequest = { showAttachmentPicker = false },
        isSheetVisible = showAttachmentPicker,
        onActionClick = { action ->
            showAttachmentPicker = false
            when (action) {
                // The MIME filter limits the gallery to images.
                PickerSheetAction.Gallery -> imagePicker.launch("image/*")
                PickerSheetAction.Document -> documentPicker.launch(
                    documentLauncherArray
                )

                // TakePicturePreview takes no input, so null is passed.
                PickerSheetAction.Camera -> cameraPicker.launch(null)
                else -> Unit
            }
        },
        pickerSheetActions = extra.pickerSheetActions
    )

    // The error is cleared right after it is shown, so the same error is not shown again on the
    // next recomposition.
    attachmentError?.let {
        ManageErrorToastForAttachment(it)
        attachmentsViewModel.clearAttachmentError()
    }
}

/**
 * The grid's height is fixed by the caller. Cells are laid out with a fixed column count, 12dp
 * between rows and 8dp between columns.
 */
@Composable
private fun AttachmentGrid(
    attachments: List<AttachmentInfo>,
    gridHeight: Dp,
    paddingValues: PaddingValues,
    columnCount: Int,
    onAttachmentClick: (AttachmentInfo) -> Unit,
    onRemoveAttachment: (AttachmentInfo) -> Unit,
    isShowAttachmentsPreviewMode: Boolean,
    dynamicAttachmentExtraList: List<DynamicAttachmentExtra>
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = Modifier
            .fillMaxWidth()
            .height(gridHeight),
        contentPadding = paddingValues,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // indexOf returns the first element that is equal, so equal attachments all get the first
        // matching config. An attachment with no config at its index is skipped, and its cell
        // stays empty.
        items(attachments) { attachment ->
            // Each attachment slot is described by the extra at the same position
            val attachmentExtra =
                dynamicAttachmentExtraList.getOrNull(attachments.indexOf(attachment)) ?: return@items
            AttachmentItem(
                attachmentInfo = attachment,
                onClick = { onAttachmentClick(attachment) },
                onRemoveClicked = { onRemoveAttachment(attachment) },
                isShowAttachmentsPreviewMode = isShowAttachmentsPreviewMode,
                attachmentUnit = attachmentExtra.attachmentUnit,
                maxFileSize = attachmentExtra.maxFileSize,
                initialAttachmentName = attachmentExtra.initialAttachmentName.orEmpty()
            )
        }
    }
}

/**
 * The when is used as an expression over the enum, so a new AttachmentErrors value will not
 * compile until it has a message here.
 */
@Composable
private fun ManageErrorToastForAttachment(errors: AttachmentErrors) {
    val message = when (errors) {
        AttachmentErrors.RETRIEVAL_ERROR -> R.string.error_attachment_image_info_retrieval
        AttachmentErrors.SIZE_LIMIT_EXCEEDED -> R.string.error_attachment_file_size_limit
        AttachmentErrors.INVALID_DOCUMENT_INDEX -> R.string.error_attachment_document_not_found
        AttachmentErrors.UNSUPPORTED_FORMAT -> R.string.error_attachment_unsupported_file_format
    }

    // The message resource id is passed to the Context extension showToast from ToastUtils, using
    // the current composition's context.
    ToastUtils.run { LocalContext.current.showToast(message) }
}

/**
 * Each cell is a fixed 136dp tall and can be clicked anywhere without a ripple. The default
 * attachmentInfo gets a new random id each time it is evaluated.
 */
@Composable
internal fun AttachmentItem(
    attachmentInfo: AttachmentInfo = AttachmentInfo(UUID.randomUUID().toString()),
    onClick: () -> Unit = {},
    onRemoveClicked: () -> Unit = {},
    isShowAttachmentsPreviewMode:Boolean,
    attachmentUnit: AttachmentSizeUnit,
    maxFileSize: Int,
    initialAttachmentName: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(136.dp)
            .padding(top = 0.dp, end = 0.dp)
            .noRippleClickable { onClick() }
    ) {
        // The ColumnScope is passed down so that the child can use weight inside this cell.
        AttachmentItemContent(
            this,
            attachmentInfo,
            onRemoveClicked,
            isShowAttachmentsPreviewMode,
            attachmentUnit,
            maxFileSize,
            initialAttachmentName
        )
    }
}

@Composable
private fun AttachmentItemContent(
    scope: ColumnScope,
    info: AttachmentInfo,
    onRemoveClicked: () -> Unit,
    isShowAttachmentsPreviewMode:Boolean,
    attachmentUnit: AttachmentSizeUnit,
    maxFileSize: Int,
    initialAttachmentName:String,
) {
    with(scope) {
        // Weight 1 makes the bordered card fill all the cell height the parent Column leaves.
        Column(
            modifier = Modifier
                .weight(1F)
                .fillMaxWidth()
                .border(1.dp, color_EDEEEE, RoundedCornerShape(6.dp))
        ) {
            // Both children take weight 1, so the preview area and the text area each get half of
            // the card's height.
            AttachmentItemPreview(this, info, onRemoveClicked,isShowAttachmentsPreviewMode)

            AttachmentInfoDisplay(this, info,attachmentUnit,maxFileSize,initialAttachmentName)
        }
    }
}

@Composable
private fun AttachmentItemPreview(
    scope: ColumnScope,
    info: AttachmentInfo,
    onRemoveClicked: () -> Unit,
    isShowAttachmentsPreviewMode: Boolean= false,
) {
    val fileObject = info.file
    // Empty slots get the lighter grey and filled slots the tinted colour; the colour is
    // recomputed only when the file object changes.
    val backgroundColor = remember (fileObject) {
        if (info.file == null) color_F6F6F6 else color_E8E8F4
    }
    with(scope) {
        Column(
            modifier = Modifier
                .background(
                    backgroundColor,
                    RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                )
                .weight(1F)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when {
                // The upload icon shows only for an empty slot in editable mode. In preview mode
                // an empty slot still goes to the file-icon branch with a null extension.
                info.file == null && !isShowAttachmentsPreviewMode -> UploadIcon()
                else -> AttachmentItemIcon(this, info, onRemoveClicked,isShowAttachmentsPreviewMode)
            }
        }
    }
}

@Composable
private fun AttachmentItemIcon(
    scope: ColumnScope,
    info: AttachmentInfo,
    onRemoveClicked: () -> Unit,
    isShowAttachmentsPreviewMode:Boolean = false
) {
    // The extension is null when the slot has no file.
    val fileExtension = info.file?.extension
    with(scope) {
        Box(
            modifier = Modifier
                .weight(1F)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(
                        id = getAttachmentIconResource(fileExtension ?: "")
                    ),
                    contentDescription = "Document icon"
                )
            }

            // The delete button shows only in editable mode and only when the attachment allows
            // it.
            if (!isShowAttachmentsPreviewMode && info.isDeleteIconVisible)
                DeleteButton(this, onRemoveClicked)
        }
    }
}

@Composable
private fun DeleteButton(scope: BoxScope, onRemoveClicked: () -> Unit
) {
    with(scope) {
        Image(
            painter = painterResource(R.drawable.unselected_image_icon),
            contentDescription = "Remove document",
            modifier = Modifier
                .padding(top = 8.dp, end = 24.dp)
                .align(Alignment.TopEnd)
                .noRippleClickable { onRemoveClicked() }
        )
    }
}


@Composable
private fun UploadIcon() {
    Image(
        painter = painterResource(R.drawable.ic_upload),
        contentDescription = "Upload icon"
    )
}

/**
 * Shows the slot's initial name and a second line of text. That line is the file's display text,
 * or, when there is no file, a size hint built from a string resource and maxFileSize.
 */
@Composable
private fun AttachmentInfoDisplay(
    scope: ColumnScope,
    info: AttachmentInfo,
    sizeUnit: AttachmentSizeUnit,
    maxFileSize: Int,
    initialAttachmentName: String
) {
    with(scope) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .weight(1F)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val fileObject = info.file
            val processedInfo =
                remember(fileObject) { getDisplayText(fileObject, sizeUnit) }
             val showInitialFileName =
                 remember(fileObject,initialAttachmentName) { info.file == null && initialAttachmentName.isNotEmpty() }
            val attachmentInfoTextStyle =  RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            if (showInitialFileName){
                Text(
                    modifier = Modifier.padding(horizontal = 3.dp),
                    text = initialAttachmentName,
                    color = pure_black_color,
                    style = attachmentInfoTextStyle,
                    textAlign = TextAlign.Center
                )
            }
            // Without a file the display text holds a string resource id for the size hint
            Text(
                modifier = Modifier.padding(horizontal = 3.dp),
                text = if (info.file == null) stringResource(processedInfo.toInt(), maxFileSize) else processedInfo,
                color = pure_black_color,
                style = attachmentInfoTextStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * PDF, DOCX and DOC share one icon, and JPEG, JPG and TIFF share another. Every other result,
 * including an unmatched extension, gets the png icon.
 */
internal fun getAttachmentIconResource(extension: String): Int {

    return when (SupportedDocFormat.fromFileExtension(extension)) {
        SupportedDocFormat.PDF, SupportedDocFormat.DOCX, SupportedDocFormat.DOC -> R.drawable.ic_file_ext_pdf
        SupportedDocFormat.JPEG, SupportedDocFormat.JPG, SupportedDocFormat.TIFF -> R.drawable.ic_file_ext_jpg
        else -> R.drawable.ic_file_ext_png

    }
}


/**
 * A read-only version with no view model, no pickers and no-op clicks. Preview mode hides the
 * upload and delete icons, and the caller supplies the attachments directly.
 */
@Composable
fun AttachmentGridPreviewSection(
    attachments: List<AttachmentInfo> = emptyList(),
    paddingValues:PaddingValues = PaddingValues(top=8.dp),
    extra: AttachmentsExtra,
) {
    // With no attachments, nothing is shown, not even the guidance notes.
    if (attachments.isEmpty()) return
    Column {

        AttachmentGrid(
            attachments = attachments,
            gridHeight = calculateGridHeight(attachments.size, extra.gridColumnCount),
            paddingValues,
            extra.gridColumnCount,
            onAttachmentClick = {},
            onRemoveAttachment = {},
            isShowAttachmentsPreviewMode = true,
            dynamicAttachmentExtraList = extra.dynamicAttachmentExtraList
        )

        if (extra.guidanceNotesList.isNotEmpty())
            BulletList(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight().padding(horizontal = 12.dp, vertical = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A),
                lineSpacing = 8.dp,
                items = extra.guidanceNotesList,
                isShowPoint = extra.isShowGuidanceNotesWithPoint
            )
    }
}

// One row is 145dp high; anything beyond two rows gets two rows plus a 30dp peek
@Composable
private fun calculateGridHeight(attachmentsSize: Int, gridColumnCount:Int) =
    remember(attachmentsSize,gridColumnCount) {
        // Kept inside remember keyed on both inputs, so the height is recomputed only when the
        // item count or the column count changes.
        derivedStateOf {
            // For example, 5 items in 2 columns gives ceil(2.5) = 3 rows, so the else branch gives
            // 320dp. 0 items gives 0 rows, which also falls into the else branch at 320dp.
            val rowsCount = ceil(attachmentsSize.toFloat() / gridColumnCount).toInt()
            when {
                rowsCount == 1 -> 145.dp
                rowsCount == 2 -> 145.dp * 2
                else ->
                    ((145.dp * 2) + 30.dp)
            }
        }
    }.value


/**
 * Previews three empty attachments in 2 columns; that makes 2 rows, so the grid is 290dp high.
 */
@Preview(showBackground = true, widthDp = 345)
@Composable
private fun AttachmentGridPreviewSection_Preview() {

    val id = UUID.randomUUID().toString()
     Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(500.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // All three attachments share one id, and each pairs with a config that has a 2 MB limit
        // and the initial name "Name".
        val attachments = List(3) { AttachmentInfo(id) }
        val guidanceNotes = listOf("Requirement 1", "Requirement 2", "Requirement 3")
        val dynamicAttachmentExtraList =  List(3) {DynamicAttachmentExtra(id, initialAttachmentName = "Name", maxFileSize = 2, attachmentUnit = AttachmentSizeUnit.MB)}
        AttachmentGridPreviewSection(
            attachments,
            extra =  AttachmentsExtra(
                dynamicAttachmentExtraList = dynamicAttachmentExtraList,
                guidanceNotesList = guidanceNotes,
                isShowGuidanceNotesWithPoint = true,
                gridColumnCount = 2
            )
        )
    }

}

@Preview(showBackground = true, widthDp = 345)
@Composable
private fun AttachmentGridSection_Preview() {
    val guidanceNotes = listOf("Requirement 2", "Requirement 3", "Requirement 4")
    // Three empty slots with a 1 MB limit, no supported formats and no initial name, so only the
    // size hint shows under each upload icon.
    val dynamicAttachmentExtraList =  List(3) {DynamicAttachmentExtra(supportedFormats = emptyList(), initialAttachmentName = "", maxFileSize = 1, attachmentUnit = AttachmentSizeUnit.MB)}
    val attachmentExtra = AttachmentsExtra(
        dynamicAttachmentExtraList,  guidanceNotes
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(500.dp),
        contentAlignment = Alignment.TopStart
    ) {
        AttachmentGridSection(
            extra =  attachmentExtra,
            onCallBackList = {}
        )
    }

}

/**
 * Uses GetContent, so the caller passes the MIME type when launching.
 */
@Composable
private fun rememberImagePicker(onResult: (Uri?) -> Unit) =
    rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent(), onResult)

/**
 * Uses OpenDocument, so launch takes an array of MIME types.
 */
@Composable
private fun rememberDocumentPicker(onResult: (Uri?) -> Unit) =
    rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), onResult)

/**
 * Uses TakePicturePreview, which returns a Bitmap rather than a file Uri.
 */
@Composable
private fun rememberCameraPicker(onResult: (Bitmap?) -> Unit) =
    rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview(), onResult)
