package com.cysaria.forgotUsername

import androidx.compose.runtime.Composable
import com.cysaria.common.components.customloader.AppLoaderLayout

/**
 * The loader over the list of usernames while the list is fetched; its screen fades it in and out, so it shows
 * whenever it is composed and holds back taps on the list below.
 */
@Composable
internal fun SelectFromListLoader() {
    AppLoaderLayout(isSemiTransparent = true, showLoader = true)
}
