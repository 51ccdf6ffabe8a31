/*
 * Drives the link-traffic-file screen on a Robolectric activity whose view model has every
 * repository pointed at a local port with nothing listening, so its network calls fail. Events go
 * straight into the view model, while the test reads the screen back through the Compose semantics
 * tree: nodes walks it from the activity's window, and scrim and texts filter it. The settle and
 * idleUntil helpers advance the paused main looper in 50 ms steps and sleep briefly between steps,
 * so background network threads can finish and post their results.
 */
package com.cysaria.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkTFNEvents
import com.cysaria.common.network.ProfileService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.repository.ProfileRepository
import com.cysaria.profile.trafficfile.LinkTfnViewModel
import com.cysaria.profile.trafficfile.LinkTrafficFileMainScreen
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Link traffic file by plate: the plate codes of the chosen category cannot be loaded, so the error sheet opens;
 * once the user closes it, typing the traffic file number leaves it closed.
 */
@RunWith(RobolectricTestRunner::class)
class LinkTrafficFileErrorSheetTest {
    @Test
    fun aClosedErrorSheetStaysClosedWhileTheUserTypes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Binding port 0 takes a free port, and use closes the socket at once, so requests to it
        // are expected to be refused rather than answered.
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = standInRetrofit().newBuilder().baseUrl("https://127.0.0.1:$closedPort/").build()
        val vm = LinkTfnViewModel(
            ProfileRepository(offline.create(com.cysaria.profile.network.ProfileService::class.java)),
            RtaDataStore(activity),
            ProfileCommonRepository(offline.create(ProfileService::class.java))
        )
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "link") { composable("link") { LinkTrafficFileMainScreen(vm, nav) } }
        }
        // Ten 50 ms steps let the first composition and the NavHost's start route appear before
        // any event reaches the view model.
        settle(500)
        // Choosing a vehicle category makes the view model load that category's plate codes;
        // offline that load fails, which opens the error sheet.
        vm.handleCommonEventListener(CommonEvent.PlateBottomSheetListSelected(
            BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name, PlateCategoryResponse("1", "Private")))
        idleUntil { scrim(activity) != null }
        assertTrue(texts(activity).toString(), "Failed to get plate category codes" in texts(activity))

        // Invoking the scrim's click action closes the sheet as a tap would; !! throws if the node
        // has no click action.
        scrim(activity)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { scrim(activity) == null }
        // The traffic-file-number change goes straight to the view model's listener, as a
        // keystroke in the field would.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(LinkTFNEvents.TRAFFIC_NUMBER_FILE_CHANGED.name, "50067890"))
        // Thirty steps, 1.5 s of looper time, give any reopening of the sheet time to show before
        // the check.
        settle(1500)
        assertNull(scrim(activity))
    }

    /** The scrim over the screen while the sheet shows; a tap on it closes the sheet. */
    private fun scrim(activity: ComponentActivity) = nodes(activity).firstOrNull {
        // ContentDescription is a list, so contains matches an element equal to "Close sheet", not
        // a substring.
        it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close sheet") == true
    }

    private fun texts(activity: ComponentActivity) =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Runs ms / 50 steps, so settle(500) makes 10 steps and any ms below 50 makes none; each step
     * advances the looper clock by 50 ms and then sleeps 10 ms of real time.
     */
    private fun settle(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        // Polls in single 50 ms steps for at most 30 s of wall time; a timeout is not reported
        // here, so the assertion that follows fails instead.
        while (!done() && System.currentTimeMillis() < until) settle(50)
        // Four more steps after the condition holds let the work that follows it land.
        settle(200)
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Without a Compose root in the window the list is empty, so scrim returns null and texts
        // is empty.
        val root = findRoot(activity.window.decorView) ?: return emptyList()
        val all = mutableListOf<SemanticsNode>()
        // Preorder walk: each node comes before its children.
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        // Depth-first over the view tree; the first RootForTest found wins.
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
