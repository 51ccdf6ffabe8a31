/*
 * Shows an electric scooter permit PDF as a scrollable list of page images, with a top bar to go
 * back, download the PDF or close the screen. The outer screen collects the view model's UI state
 * and passes it the nav controller and context once. It shows the preview only when the state
 * holds a local file path. The preview opens that file through a renderer helper, renders each
 * page to a bitmap in order and closes the renderer when it leaves composition. A full-screen
 * loader is drawn over the content while the state's loader flag is set.
 */
package com.cysaria.vldl.electric_scooter_license.views

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaTopBarWithLeftAndRightTwoIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.vldl.electric_scooter_license.utils.PdfRendererHelper
import com.cysaria.common.manager.downloadPdfFromUrl
import com.cysaria.vldl.electric_scooter_license.view_states.ViewAndDownloadEScooterPdfViewState
import com.cysaria.vldl.electric_scooter_license.viewmodels.ViewAndDownloadEScooterPdfViewModel
import java.io.File

@Composable
fun ViewAndDownloadEScooterPdf(
    navController: NavController, viewModel: ViewAndDownloadEScooterPdfViewModel
) {
    val mContext = LocalContext.current
    val state = remember { mutableStateOf(true) }
    val viewState: ViewAndDownloadEScooterPdfViewState by viewModel.uiState.collectAsState()
    // Remembered, so setController runs once each time this screen enters composition rather than
    // on every recomposition; the effect below sets it to true after the call.
    var isInitialized by remember { mutableStateOf(false) }

    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController,mContext)
            isInitialized = true
        }
    }

    Scaffold(backgroundColor = color_F6F6F6, topBar = {
        RtaTopBarWithLeftAndRightTwoIcon(
            title = stringResource(R.string.electrical_scooter_driving_permit),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = {
                navController.popBackStack()
            },
            rightIcon = com.cysaria.vldl.R.drawable.download_pdf_escooter,
            rightIconTwo = com.cysaria.vldl.R.drawable.close_pdf_screen,
            rightAction = {
                downloadPdfFromUrl(mContext, viewState.pdfUrl)
            },
            rightActionTwo = {
                navController.popBackStack()
            }
        )
    }) {
        // Nothing is previewed until pdfPath is non-null; the loader is drawn after the preview,
        // so it sits on top of it.
        viewState.pdfPath?.let { PdfPreview(pdfUri = it, viewState = viewState) }
        AppLoaderLayout(isFullScreen = true, showLoader = viewState.loader)
    }
}

@Composable
fun PdfPreview(pdfUri: File, viewState: ViewAndDownloadEScooterPdfViewState) {
    val context = LocalContext.current
    // Remembered with no key, so the helper opened on the first file is kept for as long as this
    // preview stays composed.
    val pdfRenderer = remember { PdfRendererHelper(context, pdfUri) }
    val pageCount = pdfRenderer.getPageCount()
    val bitmaps = remember { mutableStateListOf<Bitmap>() }

    // Pages are rendered one at a time into a snapshot list; each add triggers recomposition, so
    // pages appear as they finish.
    LaunchedEffect(Unit) {
        repeat(pageCount) { index ->
            bitmaps.add(pdfRenderer.renderPage(index))
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
    ) {
        viewState.loader = false
        // Each page keeps its own shape from the full width: a 600 by 800 bitmap gives a ratio of
        // 0.75, so at 360 dp wide it is drawn 480 dp tall.
        items(bitmaps.toList()) { bitmap ->
            val aspectRatio = bitmap.width.toFloat() / bitmap.height
            Image(bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .padding(vertical = 3.dp)
            )
        }
    }

    // Closes the renderer when the preview leaves composition, so the helper is released along
    // with the screen.
    DisposableEffect(Unit) {
        onDispose {
            pdfRenderer.close()
        }
    }
}
