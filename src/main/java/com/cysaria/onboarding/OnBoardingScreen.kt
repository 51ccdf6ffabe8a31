/*
 * Shows the onboarding pager. The public composable gives the NavController and current context to
 * the view model through LaunchedEffectOneTime, then draws each slide on a gray scaffold.
 */
package com.cysaria.onboarding

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.cysaria.common.ui.theme.gray_color_10
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
fun OnBoardingScreen(viewModel: OnBoardingViewModel, navController: NavController, isShowcaseModeOnly : Boolean = false) {
    val context = LocalContext.current
    LaunchedEffectOneTime(true) {
        viewModel.setController(navController, context)
    }
    OnBoardingScreen(viewModel, isShowcaseModeOnly)
}

@Composable
private fun OnBoardingScreen(model: OnBoardingViewModel, isShowcaseModeOnly : Boolean) {
    Scaffold(
        backgroundColor = gray_color_10
    ) {
        // values() yields the four slides in declaration order, and the showcase flag is passed on
        // unchanged.
        HorizontalPagerWithIndicator(OnBoardingData.values(), model, isShowcaseModeOnly)
    }
}
