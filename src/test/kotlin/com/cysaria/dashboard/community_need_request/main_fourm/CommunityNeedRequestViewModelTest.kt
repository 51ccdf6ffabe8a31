/*
 * Drives CommunityNeedRequestViewModel through the fill-then-submit path the screen uses, then
 * checks what the case endpoint of BackendStandIn.shared() received. filledRequest seeds one
 * COMMUNITY classification and builds the view model on repositories from standInRetrofit. It
 * waits for the drop-down to load, then sets every form field. submit chains uploadingDocuments
 * into submitCaseForCommunityNeedRequest and returns a reader for the case number that the
 * callback delivers. Every step runs asynchronously, so each test spins the main looper with
 * idleUntil before it asserts. The lookups and reports parts are shared by all tests, so they are
 * reset when the class is built and again after each test.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import android.app.Application
import android.os.Looper
import com.cysaria.alharees.network.ReportSuggestionService
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.location.DefaultLocationTracker
import com.cysaria.common.location.DefaultLocationTrackerHuawei
import com.cysaria.common.network.UploadDocumentService
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.network.standInRetrofit
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.CommunityNeedEndpoints
import standin.backend.ReportEndpoints

/**
 * Community need request: the user picks a classification of the COMMUNITY list, the incident date and time, a
 * callback time and a description, and submits as the screen's button does (documents uploaded first, then the
 * case filed); the case reaches the case management service and its number is kept for the success screen.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityNeedRequestViewModelTest {
    /**
     * Resetting both at construction and in clear keeps one test's classifications and filed cases
     * from reaching the next. Without it, reports.cases().single() could see two cases.
     */
    private val lookups = BackendStandIn.shared().part(CommunityNeedEndpoints::class.java).apply { reset() }
    private val reports = BackendStandIn.shared().part(ReportEndpoints::class.java).apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The store holds the community reference number that setCommunityNeedRequestRefNumber writes
     * and that the first test reads back.
     */
    private val store = RtaDataStore(app)

    @After
    fun clear() {
        lookups.reset()
        reports.reset()
    }

    /**
     * Runs queued main-looper tasks every 20 ms until done holds or 30 seconds pass. It returns
     * quietly on timeout, so the assertions after it are what report a stall.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The form filled in with the loaded "Road lighting" classification and the given description. */
    private fun filledRequest(description: String): CommunityNeedRequestViewModel {
        // Exactly one classification is seeded, so the single() call below finds that entry;
        // seeding a second one would make single() throw.
        lookups.addClassification("COMMUNITY", "CL-17", "Road lighting", "Streets", "Roads")
        val retrofit = standInRetrofit()
        // The ReportSuggestionRepository is handed over as a function that builds it, not as an
        // instance.
        val vm = CommunityNeedRequestViewModel(
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java)),
            { ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)) },
            store, app,
            DefaultLocationTracker(com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(app), app),
            DefaultLocationTrackerHuawei(com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(app), app),
        )
        // The drop-down list arrives after construction, so a selection made before it loads would
        // have nothing to pick.
        idleUntil { !vm.uiState.value.dropDownListData.isNullOrEmpty() }
        vm.setSelectedValue(vm.uiState.value.dropDownListData!!.single())
        // Date and time are set separately; the first test expects them combined as
        // "2026-12-10T21:30:00" in the sent case.
        vm.setDateOfBirth("2026-12-10")
        vm.setSelectedTime("21:30")
        vm.setCallbackTime("09:00")
        vm.setRequestDescription(description)
        return vm
    }

    /** The screen's submit button: upload the documents, then file the case. */
    private fun submit(vm: CommunityNeedRequestViewModel): () -> String? {
        // Captured by the returned closure, so callers can poll it. It stays null if the filing
        // never calls back, as happens for a rejected request.
        var caseNumber: String? = null
        // The upload step's result (it) is passed straight into the filing call, so documents are
        // always uploaded before the case is sent.
        vm.uploadingDocuments { vm.submitCaseForCommunityNeedRequest(it) { number -> caseNumber = number } }
        return { caseNumber }
    }

    @Test
    fun requestIsFiledAndItsNumberKeptForTheSuccessScreen() {
        val description = "The street lights along the service road have been out for a week. ".repeat(2)
        val vm = filledRequest(description)
        // The form must count as valid once every field is filled, before anything is submitted.
        assertTrue(vm.uiState.value.isValidate)
        val caseNumber = submit(vm)
        idleUntil { caseNumber() != null }
        // The view model writes the number to the DataStore asynchronously, so the next line polls
        // the store's flow until the value appears.
        vm.setCommunityNeedRequestRefNumber(caseNumber()!!)
        idleUntil { runBlocking { store.getApplicationReferenceNumberForCommunity().first() } == "CAS-000001" }

        assertEquals("CAS-000001", caseNumber())
        assertEquals("CAS-000001", runBlocking { store.getApplicationReferenceNumberForCommunity().first() })
        val sent = reports.cases().single()
        assertEquals("CL-17", sent.get("classificationId").asString)
        assertEquals("2026-12-10T21:30:00", sent.get("incidentDateTime").asString)
        assertEquals(description, sent.get("caseDescription").asString)
        assertEquals("09:00", sent.get("callBackTime").asString)
        // Loading must be cleared once the case is filed.
        assertTrue(!vm.uiState.value.commonUiState.isLoading)
        // Clears the stored reference number so that a later read of it does not find this test's
        // value.
        runBlocking { store.setApplicationReferenceNumberForCommunity("") }
    }

    @Test
    fun theCaseCarriesThePickedPlaceAndEveryAttachedPhoto() {
        val vm = filledRequest("The street lights along the service road have been out for a week. ".repeat(2))
        // The coordinates go in as strings; the case must carry them as the exact doubles 25.2285
        // and 55.2867 (delta 0.0).
        vm.getLocationInfo(app, "25.2285", "55.2867")
        // Writes two three-byte files into cacheDir so the upload step has real files; their
        // indexes "0" and "1" become the attachment ids.
        val photos = listOf("pole.jpg", "street.jpg").map { File(app.cacheDir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        vm.setAttachments(photos.mapIndexed { i, file -> AttachmentInfo(attachmentId = "$i", file = file) })
        val caseNumber = submit(vm)
        idleUntil { caseNumber() != null }

        val sent = reports.cases().single()
        assertEquals(25.2285, sent.get("latitude").asDouble, 0.0)
        assertEquals(55.2867, sent.get("longitude").asDouble, 0.0)
        // Two attachments give two entries in images, so every uploaded photo is carried by the
        // case.
        assertEquals(2, sent.getAsJsonArray("images").size())
    }

    @Test
    fun aRejectedRequestShowsTheErrorSheetAndNoCaseNumber() {
        // The description is only whitespace; the request is expected to be rejected.
        val vm = filledRequest("   ")
        val caseNumber = submit(vm)
        // Waits on the error sheet rather than on the case number, because the callback never
        // fires for a rejected request.
        idleUntil { vm.uiState.value.commonUiState.isShowErrorBottomSheet }

        assertTrue(vm.uiState.value.commonUiState.isShowErrorBottomSheet)
        assertTrue(!vm.uiState.value.commonUiState.isLoading)
        assertNull(caseNumber())
        // No case reached the report endpoint, so nothing was recorded for the rejected request.
        assertEquals(emptyList<Any>(), reports.cases())
    }
}
