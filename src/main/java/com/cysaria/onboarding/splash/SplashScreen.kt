/*
 * Shows a white full-screen splash with three images pinned to the top, centre and bottom. A
 * launched effect passes the navigation controller and context to the onboarding view model, then
 * asks it for the app version.
 */
package com.cysaria.onboarding.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.onboarding.OnBoardingViewModel
import com.cysaria.onboarding.R

@Composable
fun SplashScreen(viewModel: OnBoardingViewModel, navController: NavController) {

    val context = LocalContext.current

    // The key is the constant true, so it never changes across recompositions. setController runs
    // before getAppVersion, so the view model holds the controller and context when the version
    // request starts.
    LaunchedEffectOneTime(key1 = true) {
        viewModel.setController(navController, context)
        viewModel.getAppVersion(context)
    }

    // statusBarsPadding comes before background, so the white fill starts below the status bar.
    // The 20 dp top padding then pushes the top image further down.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .background(Color.White)
            .fillMaxSize()
            .padding(top = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // widthIn and heightIn set only minimums, so the image may grow larger but is never laid
        // out below 240 by 70 dp.
        Image(
            painter = painterResource(R.drawable.img),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .widthIn(min = 240.dp)
                .heightIn(min = 70.dp)
        )

        Image(
            painter = painterResource(R.drawable.img_2),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .widthIn(min = 230.dp)
                .heightIn(min = 70.dp)

        )

        // The height is 23.9% of the box's height after the insets and the 20 dp padding, so an
        // 800 dp area gives about 191 dp.
        Image(
            painter = painterResource(R.drawable.img_3),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.239f)
        )
    }
}
