/*
 * Embeds Compose content in a ComposeView hosted by AndroidView and returns a function that
 * snapshots that view as a Bitmap on demand. The lambda captures the remembered view, so each call
 * draws its current state.
 */
package com.cysaria.common.utils

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap

object ComposeViewUtils {

    @Composable
    fun drawComposeContentAndReturnBitmap(
        key: Any = Unit,
        content: @Composable () -> Unit
    ): () -> Bitmap {
        val context = LocalContext.current
        // One ComposeView is kept per key, and a new key creates a fresh one. drawToBitmap needs
        // the view to be laid out, so call the returned lambda only after composition has measured
        // it.
        val composeView = remember(key) {
            ComposeView(context)
        }

        // Keying AndroidView restarts it with the key, so its factory attaches the newly
        // remembered view instead of keeping the old one.
        androidx.compose.runtime.key(key) {
            AndroidView(
                factory = {
                    composeView.apply {
                        setContent {
                            content()
                        }
                    }
                }
            )
        }

        return {
            composeView.drawToBitmap()
        }
    }

}
