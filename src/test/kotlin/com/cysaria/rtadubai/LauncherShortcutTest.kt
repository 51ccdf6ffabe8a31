/*
 * Starts MainActivity under Robolectric from a shortcut or widget intent with the Choreographer
 * paused. It steps the main looper in 16 ms slices until the view model's current route equals the
 * expected one, then runs 100 more frames and asserts the route again. Each test's controller is
 * kept in one field that end() tears down. Helpers walk the window's view tree to reach Compose
 * semantics text or WebViews, and the upload test drives the WebChromeClient's file chooser by
 * hand.
 */
package com.cysaria.rtadubai

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import com.cysaria.navigation.MahboubDirection
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.SuggestionReportsDirection
import com.cysaria.rtadubai.widgets.AppWidgetCommonUi
import com.cysaria.rtadubai.widgets.MahboubAiAction
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.backend.BackendStandIn

/**
 * A launcher shortcut starts MainActivity with its "shortcut" extra; the splash first replaces itself (popUpTo splash,
 * inclusive) and the shortcut's route then stands above the screen it went to. A home-screen widget's tap starts it with
 * its "WidgetAction" extra, which opens its screen the same way, at each tap (the app refreshes the widget, which clears its one-shot flag).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RTAOneApplication::class)
class LauncherShortcutTest {
    /**
     * start assigns this field, and every test here calls start so that end() has a controller to
     * destroy.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun backend() {
        BackendStandIn.shared()
        bindRoomInvalidationService()
    }

    @After
    fun end() {
        controller.pause().stop().destroy()
        // Runs the messages that teardown posted, so they do not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(shortcut: String, route: String): MainActivity =
        start(Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("shortcut", shortcut), route)

    private fun start(intent: Intent, route: String): MainActivity {
        // With frames paused, Compose frames advance only as idleFor moves the looper's clock.
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.setup().get()
        val until = System.currentTimeMillis() + 30_000
        while (activity.mainViewModel.currentRoute != route && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        // The splash's version check has landed by now: the shortcut's route stays on top.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertEquals(route, activity.mainViewModel.currentRoute)
        return activity
    }

    @Test
    fun theIssueShortcutOpensTheReportSelectionAfterTheSplash() {
        start("issue", SuggestionReportsDirection.suggestionReportsSelection.destination)
    }

    @Test
    fun theHistoryShortcutOpensTheTransactionHistory() {
        // currentRoute is compared with the route pattern, placeholder included, not with a
        // filled-in index.
        val activity = start("history", "transactionHistory/{index}")
        // The screen is drawn (its tabs), not stopped by a ComposableSingletons class of another compilation.
        assertTrue(texts(activity.window.decorView).contains(activity.getString(com.cysaria.common.R.string.services_service_parking_title)))
    }

    /**
     * Gathers Text semantics depth first, parent before children, from every Compose root in the
     * view tree, and other views yield nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            fun walk(node: SemanticsNode): List<String> =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { walk(it) }
            walk(view.semanticsOwner.rootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMahboubAiWidgetsNolTileOpensTheNolTopUp() {
        val app = RuntimeEnvironment.getApplication()
        // tap calls the widget's action callback directly and returns the next activity the app
        // asked to start, or null if there was none.
        fun tap(): Intent? {
            // The value 3 under mahboub_key is the tile this test expects to open the Nol top-up.
            runBlocking { MahboubAiAction().onAction(app, object : GlanceId {}, actionParametersOf(ActionParameters.Key<Int>(AppWidgetCommonUi.mahboub_key) to 3)) }
            return shadowOf(app).nextStartedActivity
        }
        start(tap()!!, NolDirection.topUpNol.destination)
        // MainActivity, having opened it, refreshed the widget (its one-shot flag cleared): the next tap opens it too
        val second = tap() ?: error("the second tap started nothing")
        // The first activity is destroyed before start replaces the controller, because end() only
        // tears down the last one.
        controller.pause().stop().destroy()
        start(second, NolDirection.topUpNol.destination)
    }

    @Test
    fun theMahboobShortcutLoadsTheChatbotPage() {
        val activity = start("mahboob", MahboubDirection.mahboubMainScreen.destination)
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        // single() fails unless exactly one WebView is on screen.
        val page = shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl
        // A guest's page: the language and the app, no user attributes.
        assertTrue(page, page.startsWith("https://chat.transit-authority.example/?language=en&appname=rtadubai") && !page.contains("uid="))
    }

    @Test
    fun aSecondUploadOnTheChatbotPageGetsThePickedFile() {
        val activity = start("mahboob", MahboubDirection.mahboubMainScreen.destination)
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        val web = webViews(activity.window.decorView).single()
        val chrome = shadowOf(web).webChromeClient
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        val answers = mutableListOf<String>()
        // Each answer is recorded as the callback's name and its URIs, or "null" when the callback
        // receives null.
        fun callback(name: String) = ValueCallback<Array<Uri>> { answers.add(name + ":" + it?.joinToString()) }
        // the page asks for a file, and asks again before the first choice came back
        chrome.onShowFileChooser(web, callback("first"), params)
        chrome.onShowFileChooser(web, callback("second"), params)
        // Drains the queue of activities started for result and keeps the last one, the picker
        // that the second request opened.
        val picker = generateSequence { shadowOf(activity).nextStartedActivityForResult }.last()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/receipt.pdf")))
        shadowOf(Looper.getMainLooper()).idle()
        // The superseded first request is answered with null, and only the second receives the
        // picked file.
        assertEquals(listOf("first:null", "second:content://files/receipt.pdf"), answers)
    }
}
