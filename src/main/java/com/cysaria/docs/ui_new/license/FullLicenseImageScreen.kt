/*
 * Shows the front and back images of a license full screen in landscape as a two-page horizontal
 * pager, with a back press that navigates up. Each image is decoded from its content URI off the
 * main thread and appears once decoding finishes. An options overlay offers download, share and
 * flip. Download and share work on a single bitmap built from both sides.
 */
package com.cysaria.docs.ui_new.license

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.utils.EnableLandscapeMode
import com.cysaria.common.utils.bitmapToBase64
import com.cysaria.common.utils.combineBitmapImagesToBitmap
import com.cysaria.common.utils.saveBitmap
import com.cysaria.common.utils.shareImageFromBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun FullLicenseImageScreen(
    frontImageUri: Uri?,
    backImageUri: Uri?,
    navController: NavHostController,
) {
    // The cast below throws ClassCastException unless this screen is hosted directly in an
    // Activity context.
    val localContext = LocalContext.current
    BackPressHandler { navController.navigateUp() }
    EnableLandscapeMode(localContext as Activity)

    val pagerState = rememberPagerState(initialPage = 0)

    // Starts as null and reloads whenever the URI key changes. A null URI keeps the value null,
    // and setting the value recomposes the pager with the decoded image.
    val frontBitmap by produceState<Bitmap?>(initialValue = null, key1 = frontImageUri) {
        value = frontImageUri?.let { loadImageFromUri(localContext, it) }
    }

    val backBitmap by produceState<Bitmap?>(initialValue = null, key1 = backImageUri) {
        value = backImageUri?.let { loadImageFromUri(localContext, it) }
    }

    Surface(Modifier.fillMaxSize()) {
        HorizontalPager(
            count = 2,
            state = pagerState,
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
        ) { page ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Page 0 shows the front side, page 1 the back side
                val bitmap = if (page == 0) frontBitmap else backBitmap
                // While an image is loading, or if it failed to load, the page draws no image and
                // stays white.
                bitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // Composed inside every page, so each page gets its own overlay. Each overlay
                // receives both bitmaps whichever side it sits on.
                AddOptionsComponent(pagerState, frontBitmap, backBitmap)
            }
        }
    }
}

/**
 * Runs on the IO dispatcher so reading and decoding stay off the main thread. Any exception is
 * swallowed, so callers only ever see a bitmap or null.
 */
private suspend fun loadImageFromUri(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    var bitmap: Bitmap? = null
    try {
        // A null stream, or data that is not a decodable image, also yields null, so both failure
        // paths end in null.
        bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (_: Exception) { }
    bitmap
}

@Composable
private fun AddOptionsComponent(
    pagerState: PagerState,
    frontImageBitmap: Bitmap?,
    backImageBitmap: Bitmap?
) {
    // Jobs launched here are cancelled when this component leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // On every click the combined bitmap is rebuilt, including for Flip. It exists only once the
    // front image is decoded, and a null back image is passed on as is.
    DynamicDocOptionsComponent(
        modifier = Modifier
            .padding(8.dp)
            .wrapContentSize(),
        actions = mutableListOf(
            DocActionOptionType.Download,
            DocActionOptionType.Share,
            DocActionOptionType.Flip
        ),
        onOptionItemClick = { action ->
            val combinedBitmap = frontImageBitmap?.let { combineBitmapImagesToBitmap(it, backImageBitmap, context) }

            when (action) {
                is DocActionOptionType.Download -> coroutineScope.launch {
                    // With no front image, combinedBitmap is null and the download silently does
                    // nothing.
                    combinedBitmap?.let {
                        bitmapToBase64(it).let { base64Image -> base64Image.saveBitmap("", context) }
                    }
                }

                is DocActionOptionType.Share -> coroutineScope.launch {
                    // As with download, share does nothing until the front image has loaded.
                    combinedBitmap?.let { shareImageFromBitmap(it, context) }
                }

                is DocActionOptionType.Flip -> coroutineScope.launch {
                    // Hands the pager state and this scope to the action's own flipAction.
                    action.flipAction(pagerState, coroutineScope)
                }

                else -> {}
            }
        }
    )
}
