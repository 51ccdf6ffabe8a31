/*
 * Renders AlHareesMainScreen in a plain ComponentActivity under Robolectric and checks visible
 * text. Each test builds the view model from the real repositories over a retrofit from
 * standInRetrofit, and a NavHostController with one empty destination. It then waits for the items
 * to load, collapses every section and sets the screen as content. One test sends a description
 * event and expects the title and an enabled Submit. The other passes an error body to
 * parseErrorMessage and expects its text on screen.
 */
package com.cysaria.alharees

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.alharees.network.ReportSuggestionService
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.AlHareesMainScreenArguments
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.UploadDocumentService
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.network.standInRetrofit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The Al Harees screen draws its top bar and its form through the Scaffold (the top bar and content classes are
 * called inside the Scaffold's lambdas; passed as instances they had no composer-taking invoke and the screen
 * crashed on open): the title shows, and the submit button is enabled once the complaint is described.
 */
@RunWith(RobolectricTestRunner::class)
class AlHareesMainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var activity: ActivityController<ComponentActivity>

    /**
     * Runs after each test and destroys the activity the test started. Every test must assign
     * activity before this runs, because the property is lateinit.
     */
    @After
    fun end() {
        activity.pause().stop().destroy()
        // Idling the main looper runs whatever the teardown posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theScreenShowsItsTitleAndTheFormsSubmit() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = AlHareesViewModel(
            RtaDataStore(app),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java))
        )
        // ComposeNavigator has to be added before graph is set, because composable destinations
        // are created through that navigator.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "harees_main_screen") { composable("harees_main_screen") {} }
        }
        // Polls for up to 30 seconds, idling the main looper and sleeping 20 ms on each pass,
        // until the view model's items load. On timeout the loop simply ends, and the test goes on
        // with an empty list.
        val until = System.currentTimeMillis() + 30_000
        while (vm.items.value.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // the sections closed: an open section's form takes its view model from Hilt, which a plain activity has not
        vm.itemsList.value = vm.itemsList.value.map { it.copy(expanded = false) }
        // Sent before the content is set, so the screen's first composition already sees a
        // described complaint.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(AlHareesEventsKeys.ComplaintDescriptionChanged.name, "Pothole near the school gate"))
        // setup() takes the activity through create, start and resume, so setContent has a running
        // host.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { AlHareesMainScreen(vm, nav, AlHareesMainScreenArguments("dashboard")) }
        // Lets the composition settle before the nodes are looked up.
        compose.waitForIdle()

        compose.onNodeWithText("Alharees").assertExists()
        // Submit is found by its visible text, so a renamed label breaks this assertion.
        compose.onNodeWithText("Submit").assertIsEnabled()
    }

    @Test
    fun aFailedCallShowsItsMessageInTheErrorSheet() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = AlHareesViewModel(
            RtaDataStore(app),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "harees_main_screen") { composable("harees_main_screen") {} }
        }
        val until = System.currentTimeMillis() + 30_000
        while (vm.items.value.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Sections are collapsed here for the same reason as in the first test.
        vm.itemsList.value = vm.itemsList.value.map { it.copy(expanded = false) }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { AlHareesMainScreen(vm, nav, AlHareesMainScreenArguments("dashboard")) }
        compose.waitForIdle()

        // Called after the screen is composed, so the sheet has to appear on a screen that is
        // already showing. The errorDescription value in the JSON is the text asserted below.
        vm.parseErrorMessage("{\"errorDescription\":\"The complaint service is not available\"}")
        compose.waitForIdle()

        compose.onNodeWithText("The complaint service is not available").assertExists()
    }
}
