/*
 * Renders CountryBottomSheet in a Robolectric ComponentActivity and reads what it hands to its
 * callbacks. One test taps a country and checks the single selection event; the other types into
 * the search field and checks that only the search handler is called.
 */
package com.cysaria.common.bottomsheet

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import com.cysaria.common.events.CommonEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The country-code sheet of a report form (as the Madinati form opens it) lists the countries and hands on the picked code. */
@RunWith(RobolectricTestRunner::class)
class CountryBottomSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built but not set up; each test calls setup() before setContent, and clear() tears the
     * activity down and idles the looper.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theReportSheetListsTheCountriesAndHandsOnThePickedCode() {
        val picked = mutableListOf<CommonEvent.BottomSheetListSelected>()
        activity.setup().get().setContent {
            CountryBottomSheet(isCodeVisible = true, type = "report", event = { if (it is CommonEvent.BottomSheetListSelected) picked += it })
        }
        // Clicks through the OnClick semantics action on the node with the country's name.
        compose.onNodeWithText("Afghanistan").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // Exactly one selection arrives, keyed SELECTED_COUNTRY with the calling code as its
        // value.
        assertEquals(listOf("SELECTED_COUNTRY" to "93"), picked.map { it.key to it.value })
    }

    /** A sheet whose pick handler closes it (as the balance enquiry's does) hands the searched text to its search handler alone. */
    @Test
    fun theSearchedTextGoesToTheSearchHandlerAlone() {
        val searched = mutableListOf<String>()
        val picked = mutableListOf<CommonEvent>()
        activity.setup().get().setContent {
            CountryBottomSheet(event = { picked += it }, searchEvent = { if (it is CommonEvent.ComponentChangedEvent) searched += it.value })
        }
        // onNode requires a single node with a set-text action, which here is the search field.
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("Ind")) }
        compose.waitForIdle()
        assertEquals(listOf("Ind"), searched)
        // The event handler gets nothing, not even the change event.
        assertEquals(emptyList<CommonEvent>(), picked)
    }
}
