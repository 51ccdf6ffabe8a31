package com.cysaria.profile.trafficfile

import androidx.compose.runtime.Composable
import com.cysaria.common.components.customloader.AppLoaderLayout

/**
 * The loader the licence tab of the traffic-file link shows above its form while the view model's loader flag is
 * set (the tab wraps it in its own AnimatedVisibility).
 */
@Composable
internal fun LinkByLicenseNumberScreenLoader() {
    AppLoaderLayout(showLoader = true, isFullScreen = false)
}
