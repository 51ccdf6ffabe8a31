/*
 * Shows a PDF given as a Base64 string on a screen with share and download actions.
 * PdfBase64PreviewScreen goes back when the string is null or empty; otherwise it puts the option
 * bar above the viewer. The viewer decodes the string off the main thread, writes it to a cache
 * file, renders each page to a bitmap and lists the bitmaps. The option bar remembers the tapped
 * action, asks for write-storage permission, and runs that action only after permission is
 * granted.
 */
package com.cysaria.common.components.docs.pdfViewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.utils.permissions.PermissionsHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun PdfBase64PreviewScreen(
    base64Pdf: String?, titleId: Int, navController: NavHostController
) {
    // After this check the string is smart-cast to non-null, so both children receive a plain
    // String.
    if (!base64Pdf.isNullOrEmpty()) {
        CommonScreen(
            screenTitle = stringResource(id = titleId),
            onClickBackButton = {
                navController.navigateUp()
            }) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AddOptionsComponent(base64Pdf)
                Base64PdfViewer(base64String = base64Pdf)
            }
        }
    } else {
        // The Unit key makes navigateUp run once when this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            navController.navigateUp()
        }
    }
}

@Composable
private fun ColumnScope.AddOptionsComponent(
    base64Pdf: String
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Keeps the tapped action until the permission callback fires later and reads it.
    val selectedOption = remember { mutableStateOf<DocActionOptionType>(DocActionOptionType.Download) }
    val permissionsHelper = PermissionsHelper.rememberPermissionLauncherForActivityResult { allow ->
        if(allow) coroutineScope.launch {
            when(val option = selectedOption.value) {
                is DocActionOptionType.Download -> option.downloadAction(context, base64Image = base64Pdf, isPdfFile = true)
                is DocActionOptionType.Share -> option.shareAction(context, base64Image = base64Pdf, isPdfFile = true)
                else -> {}
            }
        }
    }
    DynamicDocOptionsComponent(
        modifier = Modifier
            .padding(8.dp)
            .wrapContentSize()
            .align(Alignment.End),
        actions = listOf(DocActionOptionType.Share, DocActionOptionType.Download)
    ) {
        when(it) {
            is DocActionOptionType.Download, is DocActionOptionType.Share -> {
                // This must be set before the permission request, or the callback would run the
                // previously selected action.
                selectedOption.value = it
                permissionsHelper.launchForWriteExternalStoragePermission()
            }
            else -> {}
        }
    }
}

@Composable
private fun Base64PdfViewer(base64String: String) {

    val context = LocalContext.current
    val bitmapsList = remember { mutableStateOf<List<Bitmap>>(listOf()) }

    // Keyed on the string, so a new document restarts the work; the old bitmaps stay on screen
    // until the new ones are ready.
    LaunchedEffect(base64String) {
        try {
            // Decoding, file writing and rendering all run on the IO dispatcher. Bad Base64 or a
            // broken PDF throws, the catch below leaves the list empty, and the error component is
            // shown.
            val bitmaps = withContext(Dispatchers.IO) {
                val pdfBytes = Base64.decode(base64String, Base64.DEFAULT)
                val pdfFile = savePdfToFile(context, pdfBytes)
                renderPdfToBitmaps(pdfFile)
            }
            bitmapsList.value = bitmaps

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // An empty list covers loading, failure and a PDF with no pages, so the error component also
    // shows while pages are still rendering.
    if (bitmapsList.value.isNotEmpty()) {
        PdfViewer(bitmaps = bitmapsList.value)
    } else {
        GenericErrorComponent()
    }
}

private fun savePdfToFile(context: Context, pdfBytes: ByteArray): File {
    // The file name is fixed, so each preview overwrites the last one, and the file is not deleted
    // here.
    val pdfFile = File(context.cacheDir, "tempPreview.pdf")
    FileOutputStream(pdfFile).use { fos ->
        fos.write(pdfBytes)
    }
    return pdfFile
}

private fun renderPdfToBitmaps(pdfFile: File): List<Bitmap> {
    val bitmaps = mutableListOf<Bitmap>()
    val fileDescriptor =
        ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
    // If the constructor throws, the finally block below has not been reached yet, so the
    // descriptor is closed here.
    val pdfRenderer = try {
        PdfRenderer(fileDescriptor)
    } catch (e: Exception) {
        fileDescriptor.close()
        throw e
    }

    try {
        val pageCount = pdfRenderer.pageCount
        for (pageIndex in 0 until pageCount) {
            // The renderer allows only one open page at a time, so each page is closed in finally
            // before the next one opens.
            val page = pdfRenderer.openPage(pageIndex)
            try {
                // The bitmap matches the page size in points. For example, a 612x792 page gives a
                // 612x792 bitmap, about 1.9 MB at 4 bytes per pixel.
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmaps.add(bitmap)
            } finally {
                page.close()
            }
        }
    } finally {
        pdfRenderer.close()
        fileDescriptor.close()
    }

    return bitmaps
}

@Composable
private fun PdfViewer(bitmaps: List<Bitmap>) {
    LazyColumn {
        // Each item converts its bitmap, and Crop fills the item's bounds, trimming whatever does
        // not fit.
        items(bitmaps.size) { index ->
            Image(
                bitmap = bitmaps[index].asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
