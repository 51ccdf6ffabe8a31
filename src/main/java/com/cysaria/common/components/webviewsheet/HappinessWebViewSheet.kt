/*
 * Shows a web view in a box whose height stays between 60% and 95% of the screen height, with an
 * optional dimmed overlay and spinner. The web view is created once, handed to VotingManager to
 * load its content, and fills the whole layout. The overlay appears only while the loader state is
 * true and covers exactly the web view's bounds.
 */
package com.cysaria.common.components.webviewsheet

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cysaria.common.happiness.VotingManager
import com.cysaria.common.ui.theme.color_171C8F

@Composable
fun HappinessWebViewSheet() {

    // Remembered across recompositions and starts false, so the overlay is hidden on first
    // composition.
    var loader by remember { mutableStateOf(false) }
    // A plain local, not remembered, so it resets to null on each recomposition until the factory
    // or update callback assigns the view again.
    var webView: WebView? = null

    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // The scaled height is truncated to a whole dp; for example, a 731 dp screen gives 438.6, so
    // the minimum is 438 dp.
    val dynamicMinHeight: Dp = (screenHeight * 0.6f).value.toInt().dp
    // A 731 dp screen gives 694.45, so the cap is 694 dp.
    val dynamicHeight: Dp = (screenHeight * 0.95f).value.toInt().dp

    ConstraintLayout(
        modifier = Modifier
            .heightIn(min = dynamicMinHeight, max = dynamicHeight)
            .fillMaxWidth()
    ) {
        val (topWebView, loaderRef) = createRefs()

        AndroidView(
            modifier = Modifier
                .constrainAs(topWebView) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The web view stretches between the parent's edges, so it takes whatever
                    // height the heightIn bounds allow.
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState()),
            factory = {
                WebView(context).apply {
                    // This runs only when the view is first created, so VotingManager receives
                    // this instance once, not on every recomposition.
                    VotingManager.laodHappinessFromActivity(this)
                    webView = this
                }
            },
            update = {
                webView = it
            }
        )

        if (loader) {
            // Dimmed overlay with a spinner, laid over the web view
            Box (
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .constrainAs(loaderRef) {
                        // Linking to the web view's edges instead of the parent's keeps the
                        // overlay matched to the web view.
                        start.linkTo(topWebView.start)
                        end.linkTo(topWebView.end)
                        top.linkTo(topWebView.top)
                        bottom.linkTo(topWebView.bottom)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                    .background(color = Color.Black.copy(alpha = 0.3f))
                    .fillMaxSize()
            ) {

                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = color_171C8F
                )
            }
        }
    }
}
