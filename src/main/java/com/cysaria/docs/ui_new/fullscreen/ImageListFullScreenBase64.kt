/*
 * Shows a list of base64-encoded images in a full-screen horizontal pager, one image per page,
 * with each page turning around the Y axis as it scrolls. ImageListFullScreenBase64 leaves the
 * screen at once when the list is null or empty. Otherwise it sends back presses to navigateUp,
 * enables landscape mode and builds the pager. Each page decodes its own string through
 * decodeBase64ToBitmap on the IO dispatcher and overlays AddOptionsComponent, which launches
 * share, download and flip actions in a remembered coroutine scope.
 */
package com.cysaria.docs.ui_new.fullscreen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.utils.EnableLandscapeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageListFullScreenBase64(
    base64Images: List<String>?,
    navController: NavHostController
) {
    // A null or empty list navigates up and emits nothing, so the pager is never built with a
    // count of zero.
    if (base64Images.isNullOrEmpty()) {
        navController.navigateUp()
        return
    }

    BackPressHandler {
        navController.navigateUp()
    }

    val context = LocalContext.current
    EnableLandscapeMode(context as Activity)

    val pagerState = rememberPagerState(
        initialPage = 0,
    )

    // Full-screen pager showing one decoded image per page
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        HorizontalPager(
            count = base64Images.size,
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val bitmap by produceState<Bitmap?>(initialValue = null, base64Images[page]) {
                value = decodeBase64ToBitmap(base64Images[page])
            }
            // The page's offset from the scroll position is scaled to degrees: a half-swiped page
            // at offset 0.5 turns 90 degrees and is seen edge-on, while the settled page at offset
            // 0 is not rotated.
            val rotationY = calculateCurrentOffsetForPage(page) * 180f
            Box(modifier = Modifier.fillMaxSize()) {
                // When decoding yields null, only the options overlay is drawn on this page.
                bitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer(PageRotationLayer(rotationY))
                    )
                }
                // Placed after the image so it draws on top of it inside the Box.
                AddOptionsComponent(pagerState, base64Images)
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun AddOptionsComponent(
    pagerState: PagerState,
    base64Images: List<String>?
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Share
    fun shareDoc(iod: DocActionOptionType.Share) = coroutineScope.launch {
       iod.shareActionBase64List(context, base64Images = base64Images)
    }

    // Download
    fun downloadDoc(iod: DocActionOptionType.Download) = coroutineScope.launch {
       iod.downloadActionBase64List(context, base64Images = base64Images)
    }

    // Flip
    fun flipNextPreviousDoc(iod: DocActionOptionType.Flip) = coroutineScope.launch {
        iod.flipAction(pagerState, coroutineScope)
    }

    val modifier = Modifier
        .padding(8.dp)
        .wrapContentSize()
    // The list holds Download, then Share; with more than one image, Flip goes in at index 0,
    // giving Flip, Download, Share.
    val mutableListOf = mutableListOf<DocActionOptionType>(
        DocActionOptionType.Download,
        DocActionOptionType.Share
    )
    // A null list counts as size 0, so no Flip option is added.
    if ((base64Images?.size ?: 0) > 1) {
        mutableListOf.add(0, DocActionOptionType.Flip)
    }
   // Action types other than Share, Download and Flip are ignored.
   DynamicDocOptionsComponent(modifier, false, actions = mutableListOf) { iod ->
        when (iod) {
            is DocActionOptionType.Share -> shareDoc(iod)
            is DocActionOptionType.Download -> downloadDoc(iod)
            is DocActionOptionType.Flip -> flipNextPreviousDoc(iod)
            else -> Unit
        }
    }
}

/**
 * Runs on Dispatchers.IO and returns null for a null string, for input that Base64.decode rejects
 * with IllegalArgumentException, and when BitmapFactory cannot decode the bytes.
 */
suspend fun decodeBase64ToBitmap(base64String: String?): Bitmap? {
    return withContext(Dispatchers.IO) {
        try {
            base64String?.let {
                val decodedBytes = Base64.decode(it, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
