/*
 * Wraps the caller's content in a Box and layers AppLoaderLayout over it, passing showLoader
 * through so the caller can toggle the loader without changing its own layout.
 */
package com.cysaria.common.components.customloader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CustomLoaderComponent(
    modifier: Modifier = Modifier.fillMaxSize(),
    showLoader: Boolean,
    alignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        content()
        // Declared after content so it is drawn on top of it in the Box; its background is black
        // at zero alpha, which is fully transparent.
        AppLoaderLayout(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0f)),
            showLoader = showLoader
        )
    }
}
