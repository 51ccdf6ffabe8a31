package com.cysaria.alharees.madinati

import android.app.Application
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.room.Room
import com.cysaria.alharees.data.SelectedAddress
import com.cysaria.alharees.network.ReportSuggestionService
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents
import com.cysaria.common.location.DefaultLocationTracker
import com.cysaria.common.location.DefaultLocationTrackerHuawei
import com.cysaria.common.network.UploadDocumentService
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.database.RtaOneDatabase
import com.cysaria.network.standInRetrofit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ReportEndpoints

/**
 * Madinati drafts: a half-filled report is saved as a draft in Room and listed on the drafts page; submitting the
 * chosen draft sends its values to the report service and removes it from Room.
 */
@RunWith(RobolectricTestRunner::class)
class MadinatiDraftViewModelTest {
    private val reports = BackendStandIn.shared().part(ReportEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun clear() {
        reports.reset()
        db.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSavedDraftIsListedAndSubmittingItSendsItAndDropsIt() {
        reports.addIssueType(4, "Damaged street light")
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
            graph = createGraph(startDestination = "madinati_main_screen") {
                composable("madinati_main_screen") {}
                composable("madinati_success_screen/{argument}") {}
            }
        }
        vm.setController(nav)
        idleUntil { vm.uiState.value.lookupList.isNotEmpty() }

        fun changed(key: MadinaTiEvents, value: String) =
            vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(key.name, value))
        vm.handleCommonEventListener(CommonEvent.BottomSheetListSelected(MadinaTiEvents.IssueTypeChanged.name, "Damaged street light"))
        changed(MadinaTiEvents.IssueDescriptionChanged, "Lamp out near the bus stop")
        changed(MadinaTiEvents.FirstNameChanged, "Omar")
        changed(MadinaTiEvents.SurnameChanged, "Saeed")
        changed(MadinaTiEvents.EmailChanged, "omar@example.com")
        changed(MadinaTiEvents.PhoneNumberChanged, "507654321")
        vm.handleCommonEventListener(
            CommonEvent.ComponentObjectChangedEvent(MadinaTiEvents.SelectLocationOnClicked.name, SelectedAddress(25.1, 55.2, "Jumeirah Street"))
        )
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.DraftOnclick.name))
        idleUntil { vm.uiState.value.draftListDb.isNotEmpty() }

        val draft = vm.uiState.value.draftListDb.single()
        assertEquals(listOf("Damaged street light", "Lamp out near the bus stop", "Jumeirah Street"),
            listOf(draft.caseType, draft.caseDescription, draft.address))
        assertEquals(4, draft.issueTypeCode)

        vm.getDraftValueForState(draft)
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.SubmittedOnclickDraft.name))
        idleUntil { nav.currentDestination?.route != "madinati_main_screen" && vm.uiState.value.draftListDb.isEmpty() }

        assertEquals("madinati_success_screen/{argument}", nav.currentDestination?.route)
        assertEquals("Lamp out near the bus stop", reports.cases().single().get("caseDescription").asString)
        assertEquals(emptyList<Any>(), vm.uiState.value.draftListDb)
    }
}
