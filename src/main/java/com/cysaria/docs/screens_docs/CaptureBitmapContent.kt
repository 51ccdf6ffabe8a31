package com.cysaria.docs.screens_docs

import androidx.compose.runtime.Composable

/**
 * Keeps track of a composable content which is asked to be captured.
 */
internal class CaptureBitmapContent(
    private val content: @Composable () -> Unit,
) {

    /**
     * Renders the [content].
     */
    @Composable
    operator fun invoke() {
        // Reads the lambda at composition time, so recomposing this call renders whatever content
        // the holder was built with.
        content()
    }

}
