/*
 * Renders MultiStoryActiveTicketItem in a Robolectric ComponentActivity with native graphics, so
 * its text is laid out with real font measurement, and checks the slot text's layout for ellipsis.
 * The activity controller is a field so end() can tear it down after each test and then drain the
 * main looper.
 */
package com.cysaria.parking.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import com.cysaria.common.dao.getDummyMultiStoryResponse
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A multi-storey car park's active ticket: its parking slot shows in full on the ticket's badge. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
class MultiStoryActiveTicketItemTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Only built here; the test calls setup() when it is ready to compose.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSevenCharacterSlotIsNotCutOff() {
        activity.setup().get().setContent {
            // A copy of the dummy response with a seven-character slot.
            MultiStoryActiveTicketItem(getDummyMultiStoryResponse().copy(parkingSlot = "B2-0147"))
        }
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the node's text layouts.
        compose.onNodeWithText("B2-0147").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }

        // single() fails unless exactly one layout came back, and only its first line is checked
        // for ellipsis.
        assertFalse(layouts.single().isLineEllipsized(0))
    }
}
