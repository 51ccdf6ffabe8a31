package com.cysaria.vldl.electric_scooter_license

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.VLDLService
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.electric_scooter_license.viewmodels.TutorialGettingStartViewModel
import com.cysaria.vldl.electric_scooter_license.views.TutorialGettingStartView
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.EScooterEndpoints

/**
 * A signed-in user's new application opens the getting-started page, which moves it to GETTING_STARTED (the user's
 * calls carry empty licensing headers and the session's token) and continues to the theory lectures' topics (the
 * page's list had no way on).
 */
@RunWith(RobolectricTestRunner::class)
class TutorialGettingStartTest {
    /**
     * An empty compose rule has no activity of its own. Content comes from
     * activity.get().setContent, and the rule only finds and acts on nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendStandIn.shared()
    private val endpoints = server.part(EScooterEndpoints::class.java) ?: EScooterEndpoints().also { server.install(it) }
    private val app = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(app)
    /**
     * setup() takes the activity through create, start and resume, so the composition can attach
     * right away.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val retrofit = standInRetrofit().let { r ->
        r.newBuilder().client((r.callFactory() as OkHttpClient).newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer session-tutorial-1").build()) }
            .build()).build()
    }

    @After
    fun end() {
        // The activity is destroyed after each test and the looper drained, so no posted work runs
        // into the next test.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun gettingStartedContinuesToTheTheoryTopics() {
        // The application reference comes from the signed-in user's validation call. A null body
        // or referenceNo fails the test here.
        val reference = runBlocking { retrofit.create(VLDLService::class.java).validateLoginUserEScooter().body()!!.referenceNo!! }
        // The guest type and active phase are written as empty strings before composition, so the
        // phase the wait below sees can only come from this screen.
        runBlocking { store.setEScooterApplicationReferenceno(reference); store.setEScooterGuestUserType(""); store.setEScooterApplicationActivePhase("") }
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "tutorialGettingStartView") {
                composable("tutorialGettingStartView") {}
                composable("scooterLicenseTopicsListView/{argument}") {}
            }
        }
        // The view model uses the same header-adding client as the validation call above.
        val vm = TutorialGettingStartViewModel(store, VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java)))
        activity.get().setContent { TutorialGettingStartView(nav, vm) }
        idleUntil { store.eScooterApplicationActivePhaseNow() == "GETTING_STARTED" }
        // Null means the error-sheet flag was never set, not merely set to false.
        assertNull(vm.uiState.value.isRemoteErrorSheetVisible)
        assertEquals("GETTING_STARTED", endpoints.phase(reference))

        // the button sits below the test window's small screen: the user scrolls to it
        val label = app.getString(R.string.spr_continue_to_theory_lectures)
        // onNode requires exactly one scrollable node. performScrollToNode scrolls it until a node
        // with the label is composed and in view.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()

        // currentDestination.route is the pattern with its placeholder, not the filled-in
        // argument.
        assertEquals("scooterLicenseTopicsListView/{argument}", nav.currentDestination?.route)
    }

    private fun RtaDataStore.eScooterApplicationActivePhaseNow() = runBlocking { getEScooterApplicationActivePhase().first() }

    /**
     * idleFor advances the paused main-looper clock by 250 ms on each pass, so delayed posts also
     * run, not only tasks already due.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
