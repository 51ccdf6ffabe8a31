/*
 * Column content that shows a square, full-width image from
 * AppConstants.DELIVERY_RIDER_WHAT_IS_THIS_LINK with a loader centered on top of it. The image's
 * load state sets a remembered flag that AppLoaderLayout reads, so the loader follows the image
 * load.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImage
import com.cysaria.common.AppConstants
import com.cysaria.common.components.customloader.AppLoaderLayout

/**
 * Needs a ColumnScope receiver; animateContentSize animates the Box when the image's size changes
 * once it loads.
 */
internal val lambda1: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
    ) {
        // Starts true so the loader shows before the first onState callback arrives.
        val isLoading = remember {
            mutableStateOf(true)
        }
        // Any state but Loading, including Success and Error, clears the flag.
        AsyncImage(
            model = AppConstants.DELIVERY_RIDER_WHAT_IS_THIS_LINK,
            contentDescription = "Delivery Rider Image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            onState = { state ->
                isLoading.value = when (state) {
                    is AsyncImagePainter.State.Loading -> true
                    else -> false
                }
            },
            contentScale = ContentScale.FillWidth,
        )
        // Comes after the image so it draws on top of it, centered in the outer Box.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        ) {
            AppLoaderLayout(isLoading = isLoading.value, isFullScreen = false)
        }
    }
}
