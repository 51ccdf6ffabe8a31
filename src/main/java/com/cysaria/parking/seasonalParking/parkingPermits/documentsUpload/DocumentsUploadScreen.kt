/*
 * Compose UI that lets the user attach a file, photo or camera shot to each document in a list
 * held by DocumentsUploadViewModel, then go back or upload. DocumentsUploadScreen collects the
 * view model's state, runs a one-time setup, and wraps the step body in a modal bottom sheet whose
 * content is chosen by a state variable. Tapping a document card records that document in the view
 * model and opens the picker sheet, which hands the picked Uri or camera Bitmap back to the view
 * model tagged with the document type. Each card finds its attached file in the list held by
 * ApplyPodManager.instance, while removal and upload are sent back to the view model as calls or
 * events.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.BulletList
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.dao.CutosmerDocument
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PODPermitKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.seasonalParking.parkingPermits.manager.ApplyPodManager
import com.cysaria.parking.utils.ApplyPodSteps
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DocumentsUploadScreen(
    navController: NavController,
    viewModel: DocumentsUploadViewModel,
    step: Int,
    argument: EmirateIdPermitDetailArguments
) {
    // collectAsState without an initial value needs a StateFlow; every new DocumentsState it emits
    // recomposes this screen and everything that takes viewState.
    val viewState by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // A plain remember flag, so the one-time setup below runs again only if this composable leaves
    // composition and comes back.
    val isInitialString = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // The effect is keyed on the flag, so it runs twice: first with false, where it calls
    // initCurrentServiceValue and setController and then flips the flag; the flip changes the key,
    // so it relaunches with true and calls initCurrentServiceValue again but skips setController.
    LaunchedEffect(key1 = isInitialString.value) {
        // Runs on every launch of the effect, before the guard, so the current step is re-applied
        // from the step argument each time.
        viewModel.initCurrentServiceValue(step = step)
        if (!isInitialString.value) {
            viewModel.setController(
                navController,
                argument
            )
            // Setting the flag here is what relaunches this effect, which is why setController
            // stays inside the guard.
            isInitialString.value = true
        }
    }
    // 1. Define state for Bottom Sheet
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    // 2. State to hold the screen currently displayed in the sheet
    var currentBottomSheetScreen by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    // Helper to open the sheet and set content
    val openBottomSheet: (CommonBottomSheetScreen) -> Unit = { screen ->
        coroutineScope.launch {
            // The screen is set before show() is called, so the sheet is already composed with the
            // new content when it slides up.
            currentBottomSheetScreen = screen
            // show() suspends while the sheet animates, which is why both helpers run inside the
            // coroutine scope rather than inside the click handler.
            bottomSheetState.show()
        }
    }

    // Helper to close the sheet
    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch { bottomSheetState.hide() }
    }

    // Only the top corners are rounded, because the sheet rises from the bottom edge of the
    // screen.
    val sheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

    // 4. Wrap content with ModalBottomSheetLayout
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetShape = sheetShape,
        sheetContent = {
            Box(Modifier.fillMaxSize()) {
                // Hiding the sheet does not reset currentBottomSheetScreen, so the last screen
                // stays composed while the sheet is hidden; while it is null the sheet holds only
                // an empty Box.
                currentBottomSheetScreen?.let { screen ->
                    PodBottomSheetContent(
                        viewState = viewState,
                        events = viewModel::handleCommonEventListener,
                        closeSheet = { closeBottomSheet() },
                        currentScreen = screen,
                        viewModel = viewModel
                    )
                }
            }
        }) {

        // The whole step body sits inside the loader, which is given viewState.isLoading to decide
        // whether to show its loading indicator.
        CustomLoaderComponent(showLoader = viewState.isLoading) {
            // The openBottomSheet helper is passed down so document cards deeper in the tree can
            // open the picker without knowing about the sheet state.
            CurrentStepBody(
                state = viewState,
                viewModel = viewModel,
                navController = navController,
                openSheet = openBottomSheet,
                arguments = argument
            )
        }

    }
}

/**
 * Chooses what to draw from state.currentServiceStep, compared with the step numbers held by the
 * ApplyPodSteps entries.
 */
@Composable
fun CurrentStepBody(
    modifier: Modifier = Modifier,
    state: DocumentsState,
    viewModel: DocumentsUploadViewModel,
    navController: NavController,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    arguments: EmirateIdPermitDetailArguments
) {
    val onEvent = viewModel::handleCommonEventListener
    when (state.currentServiceStep) {
        // Only the UploadDocuments step draws content in this function; the other listed steps and
        // any unlisted value leave the body empty.
        ApplyPodSteps.UploadDocuments.step -> DocumentToUpload(
            viewModel = viewModel,
            openSheet = openSheet,
            arguments = arguments
        )

        ApplyPodSteps.ContactDetails.step -> {

        }

        ApplyPodSteps.SelectMainVehicle.step -> {

        }

        ApplyPodSteps.SelectAdditionalVehicle.step -> {

        }

        ApplyPodSteps.ReviewApplication.step -> {

        }

    }
}

/**
 * Lays out two overlapping columns in one Box: the document area fills 88% of the height from the
 * top, and the action row fills 18% at the bottom, so they overlap by 6% and the action row, drawn
 * second, lies on top.
 */
@Composable
fun DocumentToUpload(
    viewModel: DocumentsUploadViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    arguments: EmirateIdPermitDetailArguments
) {
    // Reads the state straight from the view model instead of taking it as a parameter, so this
    // part recomposes on its own when uiState changes.
    val state by viewModel.uiState.collectAsState()
    val events = viewModel::handleCommonEventListener

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = 16.dp,
                    bottom = 24.dp
                )
                .fillMaxHeight(0.88f)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White)
        ) {
            val logTag = "DocumentToUpload"
            Log.e(logTag, "${state.listDocuments}")
            // With no documents the user sees an empty-state message instead of the grid; the
            // Upload button below is also enabled in that case, so the step can still be
            // completed.
            if (state.listDocuments.isEmpty()) {
                Spacer(
                    modifier = Modifier.heightIn(min = 150.dp)
                )
                GenericErrorComponent(
                    title = stringResource(com.cysaria.parking.R.string.no_doc_title),
                    message = stringResource(id = com.cysaria.parking.R.string.no_doc_subtitle),
                    iconId = com.cysaria.common.R.drawable.no_doc_found
                )
                Spacer(
                    modifier = Modifier.heightIn(min = 30.dp)
                )
            } else {
                // The view model is passed on so each card can record the selected document before
                // the picker opens.
                AddPhotoViews(
                    state = state,
                    events = events,
                    model = viewModel,
                    openSheet = openSheet,
                    arguments = arguments
                )
            }
        }
        // The action row is centred vertically in its 18% band at the bottom of the Box.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.18f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Receives the state read above, so the button enable rules follow the same uiState
            // value as the grid.
            DocumentActionComponents(
                viewModel = viewModel,
                viewState = state,
                arguments = arguments
            )
        }

    }

}

/**
 * Shows a heading and three bullet points taken from string resources, describing the accepted
 * file types, the size limit and a medical rule.
 */
@Composable
fun SpecificationView() {

    Column(
        modifier = Modifier
            .padding(
                horizontal = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        //title
        Text(
            text = stringResource(com.cysaria.parking.R.string.apply_pod_doc_spec),
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                fontWeight = FontWeight.W600,
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
        //bullet list
        BulletList(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 10.dp,
                    end = 0.dp,
                    bottom = 12.dp
                ),
            bulletColor = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            lineSpacing = 8.dp,
            items = listOf(
                stringResource(com.cysaria.parking.R.string.doc_type_point),
                stringResource(com.cysaria.parking.R.string.doc_max_size_point),
                stringResource(com.cysaria.parking.R.string.doc_medical_spec_point)

            )
        )
    }
}

/**
 * Puts the specification and the whole card grid into a LazyColumn as two items, so the grid is
 * one item and all cards in it are composed together.
 */
@Composable
private fun AddPhotoViews(
    state: DocumentsState = DocumentsState(),
    events: (CommonEvent) -> Unit = {},
    model: DocumentsUploadViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit = {},
    arguments: EmirateIdPermitDetailArguments
) {
    LazyColumn {
        item {
            // Placed as the first item so the specification scrolls away with the grid.
            SpecificationView()
        }
        item {
            // Documents are laid out two per row
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // chunked(2) makes rows of at most two; with five documents the rows are [0,1],
                // [2,3] and [4], and the last row's single card, being the only weighted child,
                // takes the full width.
                state.listDocuments.chunked(2).forEachIndexed { rowIndex, rowDocuments ->
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // rowIndex * 2 + columnIndex gives each card its position in
                        // listDocuments, for example row 1, column 1 gives 3, which DocumentCard
                        // uses to choose the gap.
                        rowDocuments.forEachIndexed { columnIndex, document ->
                            Box(modifier = Modifier.weight(1f)) {
                                DocumentCard(
                                    document = document,
                                    viewState = state,
                                    openSheet = openSheet,
                                    viewModel = model,
                                    arguments = arguments,
                                    index = rowIndex * 2 + columnIndex
                                )
                            }
                        }
                    }
                }
            }
        }
    }


}

/**
 * Draws one 136 dp tile: an upper half showing either an upload icon or a file-type icon with a
 * remove button, and a lower half with the document description.
 */
@Composable
fun DocumentCard(
    document: CutosmerDocument,
    viewState: DocumentsState,
    openSheet: (CommonBottomSheetScreen) -> Unit = {},
    viewModel: DocumentsUploadViewModel,
    arguments: EmirateIdPermitDetailArguments,
    index: Int
) {
    // Document removal is sent through the view model's common event handler instead of a
    // dedicated method.
    val onEvents = viewModel::handleCommonEventListener
    // Even indexes are the left card of a row and get 6 dp of end padding; odd indexes get none,
    // so the gap appears only between the two cards of a row.
    val endPadding = if (index % 2 == 0) 6.dp else 0.dp
    // Matches entries in the ApplyPodManager.instance list by == against this document, so
    // CutosmerDocument's equals decides the match; null entries are skipped, and when several
    // entries match, the last one is shown.
    val imageFileToUpload =
        ApplyPodManager.instance.listFileToUpload.lastOrNull { it?.cutosmerDocument == document }
    Column(
        modifier = Modifier
            .padding(
                top = 6.dp
            )
            .fillMaxWidth()
            .height(136.dp)
            .padding(
                end = endPadding
            )
            .noRippleClickable {
                // Taps are ignored while the state reports loading, so the selection cannot change
                // during an operation in progress.
                if (!viewState.isLoading) {
                    // The document is recorded first so that whatever the picker later hands to
                    // the view model can be tied to this card.
                    viewModel.updateSelectedDocument(document)
                    // The document type becomes the sheet's type and later reaches saveImageUri or
                    // cameraLauncherBitmapImage; a null type falls back to the literal "first".
                    openSheet(CommonBottomSheetScreen.ImagePickerBottomSheet(document.documentType ?: "first"))
                }
            }
    ) {
        // The upper half of the card gets a light background when nothing is attached and a tinted
        // one once a file is found for this document.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = color_EDEEEE,
                    shape = RoundedCornerShape(6.dp)
                )

        ) {
            //image view
            Column(
                modifier = Modifier
                    .background(
                        if (imageFileToUpload == null) color_F6F6F6
                        else color_E8E8F4,
                        shape = RoundedCornerShape(
                            topStart = 6.dp,
                            topEnd = 6.dp
                        )
                    )
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A file is shown as a file-type icon on a small white card rather than as a
                // preview of its content.
                if (imageFileToUpload != null) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon is chosen by substring tests on the file name, ignoring case:
                        // any name containing .pdf, .doc or .docx gets the red icon, otherwise a
                        // name containing .png gets the cyan one, and all other names get the blue
                        // one; for example "scan.PNG" gives cyan, "form.pdf" gives red,
                        // "photo.jpg" gives blue, and "a.pdf.jpg" gives red because contains is
                        // used, not endsWith.
                        val iconId =
                            if (!imageFileToUpload.fileName.contains(
                                    ".pdf",
                                    ignoreCase = true
                                ) and !imageFileToUpload.fileName.contains(
                                    ".doc",
                                    ignoreCase = true
                                )
                                        and !imageFileToUpload.fileName.contains(
                                    ".docx",
                                    ignoreCase = true
                                )
                            ) {
                                // Reached only for names without the document extensions above.
                                if (imageFileToUpload.fileName.contains(".png", ignoreCase = true))
                                    com.cysaria.common.R.drawable.cyan_png_icon
                                else
                                    com.cysaria.common.R.drawable.blue_png_icon
                            } else
                                com.cysaria.common.R.drawable.red_png_icon
                        // Card, white background and 10 dp padding frame the type icon as a small
                        // tile centred in the Box.
                        Card(
                            modifier = Modifier
                                .wrapContentSize()
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(
                                    all = 10.dp
                                )
                        ) {
                            // The icon drawn comes from the choice made above, so this image
                            // changes only when the file name changes.
                            Image(
                                painter = painterResource(id = iconId),
                                contentDescription = "upload"
                            )
                        }
                        // The top-right icon removes the attached file, and it appears only when a
                        // file is found for this document.
                        Image(
                            painter = painterResource(id = com.cysaria.common.R.drawable.unselected_image_icon),
                            contentDescription = "another_image",
                            modifier = Modifier
                                .padding(
                                    top = 8.dp,
                                    end = 8.dp
                                )
                                .align(Alignment.TopEnd)
                                .noRippleClickable {
                                    // Like the card tap, removal is blocked while loading.
                                    if (!viewState.isLoading) {
                                        // The event carries the key RemoveDocument.name and the
                                        // file entry's index as a string; the view model's event
                                        // handler works out which entry to drop from these two
                                        // values.
                                        onEvents(
                                            CommonEvent.ComponentChangedEvent(
                                                key = PODPermitKeys.RemoveDocument.name,
                                                value = "${imageFileToUpload.index}"
                                            )
                                        )
                                    }
                                }
                        )
                    }
                } else {
                    // Shown when the shared list has no entry for this document, inviting the user
                    // to tap the card.
                    Image(
                        painter = painterResource(id = com.cysaria.common.R.drawable.ic_upload),
                        contentDescription = "upload"
                    )
                }

            }
            // Text view
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null description shows as blank text, so the card keeps its layout.
                Text(
                    text = document.documentDesc.orEmpty(),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp
                    ),
                    color = color_53565A,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}

/**
 * Holds the Back and Upload buttons that end this step.
 */
@Composable
fun DocumentActionComponents(
    viewModel: DocumentsUploadViewModel,
    viewState: DocumentsState,
    arguments: EmirateIdPermitDetailArguments
) {
    // The two buttons split the row evenly through weight(1f); Upload is enabled when
    // confirmRequiredDocument is true or the list of documents is empty, so with documents listed
    // it stays disabled until that flag is set by the state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // Back is always enabled and leaves handling of navigation to onBackClicked.
        TextButton(
            onClick = { viewModel.onBackClicked() },
            modifier = Modifier
                .weight(1f)
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, pure_blue_color),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // Back label from resources, drawn in a white button with a blue outline.
            Text(text = stringResource(com.cysaria.parking.R.string.back_button))
        }
        // Upload button
        TextButton(
            onClick = { viewModel.uploadDocuments() },
            modifier = Modifier
                .weight(1f)
                .height(46.dp)
                .padding(
                    start = 6.dp
                ),
            enabled = viewState.confirmRequiredDocument || viewState.listDocuments.isEmpty(),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // Upload label on the filled button; pressing it calls uploadDocuments on the view
            // model.
            Text(text = stringResource(id = com.cysaria.parking.R.string.upload_button))
        }
    }

}

/**
 * Maps the sheet screen to its content; only ImagePickerBottomSheet has content here, and any
 * other screen type draws nothing.
 */
@Composable
fun PodBottomSheetContent(
    viewState: DocumentsState,
    events: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit = {},
    currentScreen: CommonBottomSheetScreen,
    viewModel: DocumentsUploadViewModel
) {
    when (currentScreen) {
        is CommonBottomSheetScreen.ImagePickerBottomSheet -> {
            // The screen's type string, set from the document type when the card was tapped, is
            // passed on as selectedImage.
            ImagePickerBottomSheetContent(currentScreen.type, viewModel, closeSheet)
        }

        else -> {}
    }
}

/**
 * Offers three sources for a document file, camera, photo gallery and any document, and a Cancel
 * button; each source's result is handed to the view model with selectedImage and then closes the
 * sheet.
 */
@Composable
fun ImagePickerBottomSheetContent(
    selectedImage: String,
    viewModel: DocumentsUploadViewModel,
    closeSheet: () -> Unit = {}
) {
    // The context is captured here and passed to the view model, which needs it to handle the
    // picked content.
    val context = LocalContext.current

    // Launchers must be registered through rememberLauncherForActivityResult during composition so
    // they exist before any click launches them.
    val galleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                // A null Uri means the user backed out of the picker; nothing is saved and the
                // sheet stays open.
                viewModel.saveImageUri(uri, context, selectedImage)
                // The sheet is closed only after the Uri has been handed over.
                closeSheet() // Close sheet after selection
            }
        }
    // Holds the latest camera preview Bitmap returned by the camera launcher.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    // The permission check is remembered, so it runs when this content first composes and is not
    // repeated on later recompositions.
    val hasCameraPermission = remember {
        // Compared against PERMISSION_GRANTED, so any other result sends the user through the
        // permission request below.
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 1. Setup Camera Launcher
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) { bitmapImagePreview ->
        if (bitmapImagePreview != null) {
            // TakePicturePreview returns a small in-memory Bitmap rather than a saved file, and
            // null when the user cancels.
            bitmap = bitmapImagePreview
            // The view model receives the Bitmap with the context and document type; what it does
            // with the image is up to cameraLauncherBitmapImage.
            viewModel.cameraLauncherBitmapImage(
                context,
                bitmapImagePreview,
                selectedImage
            )
            // The sheet closes only when a picture was actually taken.
            closeSheet()
        }
    }

    // When the user grants the camera permission, the camera opens right away; on denial nothing
    // happens and the sheet stays open.
    val requestPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if(isGranted){
            // TakePicturePreview takes no input, so null is passed.
            cameraLauncher.launch(null)
        }
    }

    val docsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            uri?.let {
                // Same path as the gallery result, so documents and gallery images reach the view
                // model the same way.
                viewModel.saveImageUri(uri, context, selectedImage)
                // Closing follows the save call, matching the gallery and camera paths.
                closeSheet()// Close sheet after selection
            }
        }

    // The Box aligns the column at the bottom of the sheet area.
    Box(
        modifier = Modifier
    ) {
        // The column fills the sheet with a grey background behind the white option card and the
        // Cancel button.
        Column(
            Modifier
                .fillMaxSize()
                .background(color_F6F6F6)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top section (Options Card)
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(
                        start = 10.dp,
                        top = 10.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ),
                shape = RoundedCornerShape(12.dp)

            ) {
                // Capture Image Option
                Column(
                    Modifier
                ) {
                    // Camera option: it opens the camera directly when the permission was already
                    // granted, and otherwise asks for the permission first.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .noRippleClickable {
                                // Uses the value remembered when the content was composed.
                                if (hasCameraPermission) {
                                    // Opens the camera preview capture immediately.
                                    cameraLauncher.launch(null)
                                } else {
                                    // This triggers a system dialog to ask the user for permission
                                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                                }
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Text
                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.camera_bottomsheet_title),
                            color = color_53565A,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp),
                            style = RtaOneTheme.typography.bodyRegular
                        )

                    }
                    // Thin dividers separate the three options inside the card.
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = color_EEEEEE
                    )
                    // Gallery option: it limits the picker to image MIME types.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .noRippleClickable {
                                galleryLauncher.launch("image/*")
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Text
                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.photo_bottomsheet_title),
                            color = color_53565A,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp),
                            style = RtaOneTheme.typography.bodyRegular
                        )

                    }

                    // Second divider, between the gallery and document options.
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = color_EEEEEE
                    )
                    // Document option: it opens the system document picker.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .noRippleClickable {
                                docsLauncher.launch(arrayOf("*/*"))
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Text
                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.document_bottomsheet_title),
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
            // Bottom section (Cancel Button)
            TextButton(
                onClick = { closeSheet() },
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        top = 20.dp,
                        end = 10.dp,
                        bottom = 20.dp
                    )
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
                // Cancel only hides the sheet; no selection is made or cleared.
                Text(text = stringResource(com.cysaria.parking.R.string.cancel_button))
            }
        }
    }
}

/**
 * Creates an empty .jpg in the app's external Pictures directory and returns a content Uri for it
 * through FileProvider.
 */
@Composable
@Throws(IOException::class)
fun createTempImageUri(context: Context): Uri {
    // Locale.ENGLISH keeps the timestamp digits and format the same whatever the device language;
    // the pattern gives names like JPEG_yyyyMMdd_HHmmss_.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
    // createTempFile appends a random part to this prefix, so names stay unique even within the
    // same second, giving JPEG_<timestamp>_<random>.jpg.
    val imageFileName = "JPEG_${timeStamp}_"
    // getExternalFilesDir can return null when external storage is not available; createTempFile
    // then falls back to the default temporary directory.
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    // Throws IOException if the file cannot be created, which the @Throws annotation declares.
    val image = File.createTempFile(imageFileName, ".jpg", storageDir)

    // The authority must match a FileProvider declared in the app manifest, and the file must lie
    // under a path it exposes; otherwise getUriForFile throws IllegalArgumentException.
    return FileProvider.getUriForFile(
        context,
        "${context.packageName}.provider",
        image
    )
}
