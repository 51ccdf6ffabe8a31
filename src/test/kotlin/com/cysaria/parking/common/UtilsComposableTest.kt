/*
 * Composes ShowToast under a remembered flag in a ComponentActivity and uses Robolectric's
 * ShadowToast to count and read toasts. The dismiss callback records how many toasts had been
 * shown at that moment and clears the flag, which removes ShowToast from composition.
 */
package com.cysaria.parking.common

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The parking screens' toast: shown while its caller's flag is set, which the caller clears when it is dismissed. */
@RunWith(RobolectricTestRunner::class)
class UtilsComposableTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aToastWhoseCallerClearsItsFlagOnDismissIsShownBeforeTheDismiss() {
        // Starts at -1, so a dismiss callback that never runs fails the count assertion with -1
        // rather than 0.
        var toastsAtDismiss = -1
        val activity = Robolectric.buildActivity(ComponentActivity::class.java)
        activity.setup().get().setContent {
            var show by remember { mutableStateOf(true) }
            if (show) ShowToast("Vehicle saved") {
                toastsAtDismiss = ShadowToast.shownToastCount()
                show = false
            }
        }
        // waitForIdle lets the toast, the dismiss callback and the recomposition after clearing
        // the flag all finish.
        compose.waitForIdle()

        assertEquals("Vehicle saved", ShadowToast.getTextOfLatestToast())
        // Exactly one toast before the dismiss: a toast shown only after the dismiss, or shown
        // twice, fails this.
        assertEquals(1, toastsAtDismiss)
        activity.pause().stop().destroy()
    }
}
