package com.cysaria.common.bottomsheet

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A screen that comes back (as from a route it opened) with its sheet flag still set shows the sheet again: the
 * sheet keeps its shown state with the run flag of its opening effect. Without that the sheet stayed hidden, and
 * the flag, already set, could not open it again.
 */
@RunWith(RobolectricTestRunner::class)
class ModalSheetRestoreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun clear() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSheetOpenWhenItsScreenWasLeftIsShownWhenTheScreenComesBack() {
        val screenShown = mutableStateOf(true)
        activity.setup().get().setContent {
            // the screen's saved state is kept while it is away, as the NavHost keeps a left route's
            val holder = rememberSaveableStateHolder()
            if (screenShown.value) holder.SaveableStateProvider("screen") {
                val open = rememberSaveable { mutableStateOf(true) }
                ModalSheet(isSheetOpen = open.value, onDismiss = { open.value = it }, sheetContent = { Text("Zone 365C tariffs") })
            }
        }
        compose.onNodeWithText("Zone 365C tariffs").assertExists()

        screenShown.value = false
        compose.waitForIdle()
        screenShown.value = true
        compose.waitForIdle()
        compose.onNodeWithText("Zone 365C tariffs").assertExists()
    }
}
