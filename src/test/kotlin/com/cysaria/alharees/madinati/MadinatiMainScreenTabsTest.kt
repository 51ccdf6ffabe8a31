/*
 * Drives the tabbed Madinati screen under Robolectric with Compose UI tests, over a real
 * MadinatiMainScreenViewModel whose drafts go to an in-memory Room database. screenWithASavedDraft
 * saves a draft through the view model and waits on the main looper until the UI state's draft
 * list holds it. It then hosts the screen in a freshly built activity and opens the Draft tab. Two
 * tests build on that; the third hosts the screen with no draft to check the error sheet. Each
 * test must assign activity, because end tears it down before closing the database.
 */
package com.cysaria.alharees.madinati

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.room.Room
import com.cysaria.alharees.network.ReportSuggestionService
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents
import com.cysaria.common.location.DefaultLocationTracker
import com.cysaria.common.location.DefaultLocationTrackerHuawei
import com.cysaria.common.network.UploadDocumentService
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.database.RtaOneDatabase
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The Madinati screen is the tabbed one (report, drafts, history): a report saved as a draft is kept in Room and
 * the Draft tab lists it; its Edit opens the draft's form, whose changes "Save as draft" keeps in Room.
 */
@RunWith(RobolectricTestRunner::class)
class MadinatiMainScreenTabsTest {
    /**
     * The empty rule launches no activity of its own; each test builds a ComponentActivity with
     * Robolectric and sets the screen as its content, and the rule finds and waits on that
     * composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own empty in-memory
     * database; main-thread queries are allowed because the tests read the DAOs with runBlocking
     * on the Robolectric main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()
    private lateinit var activity: ActivityController<ComponentActivity>

    @After
    fun end() {
        // The activity is driven down to destroyed and the main looper idled before the database
        // closes, so work queued by the teardown still finds the database open.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        db.close()
    }

    /** A report saved as a draft, and the Madinati screen open on it. */
    private fun screenWithASavedDraft() {
        // The view model gets real repositories: the network ones over the Retrofit from
        // standInRetrofit, and a draft repository over the three DAOs of this test's database.
        val retrofit = standInRetrofit()
        val vm = MadinatiMainScreenViewModel(
            RtaDataStore(app),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java)),
            DefaultLocationTracker(com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(app), app),
            DraftLocalRepository(db.madinatiDraftDao(), db.reportSubmitDao(), db.madinatiDraftAttachmentDao()),
            DefaultLocationTrackerHuawei(com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(app), app),
            app
        )
        // The controller needs a navigator for composable destinations and a graph set before
        // anything navigates; the single route is the start destination the view model sees
        // through setController.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "madinati_main_screen") { composable("madinati_main_screen") {} }
        }
        vm.setController(nav)
        // A description alone is enough for DraftOnclick to save a draft here; the wait below
        // returns once Room's draft list reaches the UI state.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(MadinaTiEvents.IssueDescriptionChanged.name, "Loose tiles"))
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.DraftOnclick.name))
        // Polls for up to 30 seconds, idling the main looper every 20 ms so the view model's
        // coroutines and Room's flow can run; on timeout it goes on without failing, and the later
        // text lookup fails instead.
        val until = System.currentTimeMillis() + 30_000
        while (vm.uiState.value.draftListDb.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // setup() takes the activity through create, start and resume, so the composition is live
        // before the rule waits for idle.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { MadinatiMainScreen(vm, nav, MadinaTiMainScreenArguments("dashboard")) }
        compose.waitForIdle()
        // The tab is activated through its OnClick semantics action rather than an injected touch.
        compose.onNodeWithText("Draft").performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theDraftTabListsTheSavedDraft() {
        screenWithASavedDraft()
        // The one saved draft must appear in the Draft tab's list under this label.
        compose.onNodeWithText("Draft report 1").assertExists()
    }

    @Test
    fun editingADraftKeepsTheChangeInRoom() {
        screenWithASavedDraft()
        // Edit opens the draft's form filled from Room, so the description field is found by the
        // saved text and its whole content replaced.
        compose.onNodeWithText("Edit").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Loose tiles").performTextReplacement("Loose tiles at the crossing")
        compose.onNodeWithText("Save as draft").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()

        // updateDraft writes on a coroutine: Room holds the change once that has run
        val drafts = { runBlocking { db.madinatiDraftDao().getLocalDrafts(false).first() }.map { it.caseDescription } }
        // Waits until Room differs from the saved description rather than until it equals the new
        // one, so a wrong write fails on the exact assertion below instead of as a timeout.
        compose.waitUntil(30_000) { drafts() != listOf("Loose tiles") }
        assertEquals(listOf("Loose tiles at the crossing"), drafts())
        // back on the list once Room hands the updated drafts on
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Edit").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aFailedCallShowsItsMessageInTheErrorSheet() {
        // Wired as in screenWithASavedDraft, but no draft is saved and no tab is opened: the
        // screen is checked as it starts.
        val retrofit = standInRetrofit()
        val vm = MadinatiMainScreenViewModel(
            RtaDataStore(app),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java)),
            DefaultLocationTracker(com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(app), app),
            DraftLocalRepository(db.madinatiDraftDao(), db.reportSubmitDao(), db.madinatiDraftAttachmentDao()),
            DefaultLocationTrackerHuawei(com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(app), app),
            app
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "madinati_main_screen") { composable("madinati_main_screen") {} }
        }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { MadinatiMainScreen(vm, nav, MadinaTiMainScreenArguments("dashboard")) }
        compose.waitForIdle()

        // The error arrives as a JSON body with an errorDescription field; the sheet must show
        // that field's value word for word.
        vm.parseErrorMessage("{\"errorDescription\":\"The case service is not available\"}")
        compose.waitForIdle()

        compose.onNodeWithText("The case service is not available").assertExists()
    }
}
