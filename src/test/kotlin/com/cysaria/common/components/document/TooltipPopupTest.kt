/*
 * Composes TooltipPopup in a Robolectric activity, clicks its anchor and checks that the tip's
 * content then exists.
 */
package com.cysaria.common.components.document

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The info tooltip: a tap on its anchor opens the tip below it. */
@RunWith(RobolectricTestRunner::class)
class TooltipPopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTapOnTheAnchorShowsTheTip() {
        activity.setup().get().setContent {
            // The anchor applies the modifier the popup passes in (it), which lets the click on it
            // reach the tooltip.
            TooltipPopup(requesterView = { Text("Info", it) }, tooltipContent = { Text("Fees are in AED") })
        }
        compose.onNodeWithText("Info").performClick()
        // Waits for the recomposition that shows the tip before looking for it.
        compose.waitForIdle()

        compose.onNodeWithText("Fees are in AED").assertExists()
    }
}
