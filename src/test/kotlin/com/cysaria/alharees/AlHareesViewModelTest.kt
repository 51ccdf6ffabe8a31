/*
 * Drives AlHareesViewModel without any UI. Each test seeds the shared report endpoints, sends the
 * events the screen would send, and polls the main looper until state changes arrive. Lookups form
 * a chain: each addLookup names its parent's id (empty for an agency), and picking one level loads
 * the next, so each pick waits for the next list. Sent complaints are read back from
 * reports.complaints() as JSON objects. After each test, the endpoints are reset and the data
 * store is cleared, so no state carries over.
 */
package com.cysaria.alharees

import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.alharees.network.ReportSuggestionService
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.UploadDocumentService
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ReportEndpoints
import java.io.File

/**
 * Al Harees, reporting a road or traffic issue: the user picks the agency, department, section and place from the
 * lookups, describes the issue and submits; the complaint reaches the report service with the chosen ids and the
 * success screen opens. A signed-in user's complaint is filed under the name, e-mail and mobile of their profile.
 */
@RunWith(RobolectricTestRunner::class)
class AlHareesViewModelTest {
    /**
     * JUnit creates a new instance for each test, so this reset runs before every test as well as
     * in clear.
     */
    private val reports = BackendStandIn.shared().part(ReportEndpoints::class.java)
        .apply { reset() }

    @After
    fun clear() {
        reports.reset()
        // the next test starts as a guest again
        runBlocking { RtaDataStore(RuntimeEnvironment.getApplication()).clearDataStore() }
    }

    /**
     * Loops for up to 30 seconds, idling the main looper and sleeping 20 ms on each pass. On
     * timeout it returns without failing, and the assertion that follows reports the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun complaintWithPlaceFromTheLookupsIsSubmitted() {
        // The chain is agency 3 (no parent), department 31 under "3", section 311 under "31", and
        // place 3111 under "311". These are the ids asserted at the end of the test.
        reports.addLookup("Agency", "", 3, "Roads")
        reports.addLookup("Department", "3", 31, "Maintenance")
        reports.addLookup("Section", "31", 311, "Street lights")
        reports.addLookup("ComplaintPlace", "311", 3111, "Al Wasl Road")
        val retrofit = standInRetrofit()
        val context = RuntimeEnvironment.getApplication()
        val vm = AlHareesViewModel(
            RtaDataStore(context),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java))
        )
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "al_harees") {
                composable("al_harees") {}
                composable("al_harees_success_screen/{argument}") {}
            }
        }
        // Set before the lookups load, so navigateToSuccess has a controller whose graph contains
        // the success route.
        vm.navController = nav
        idleUntil { vm.uiState.value.agencyLookupList.isNotEmpty() }

        // Sends BottomSheetListSelected with the key's name and the shown text, as the bottom
        // sheet would. An item is picked by its display text, not by its id.
        fun pick(key: AlHareesEventsKeys, value: String) =
            vm.handleCommonEventListener(CommonEvent.BottomSheetListSelected(key.name, value))
        pick(AlHareesEventsKeys.SelectedAgencyOnClick, "Roads")
        idleUntil { vm.uiState.value.departmentLookupList.isNotEmpty() }
        pick(AlHareesEventsKeys.SelectedDepartmentOnClick, "Maintenance")
        idleUntil { vm.uiState.value.sectionLookupList.isNotEmpty() }
        pick(AlHareesEventsKeys.SelectedSectionOnClick, "Street lights")
        idleUntil { vm.uiState.value.complaintPlaceLookupList.isNotEmpty() }
        pick(AlHareesEventsKeys.SelectedComplaintPlaceOnClick, "Al Wasl Road")
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(AlHareesEventsKeys.ComplaintDescriptionChanged.name, "Street light out near the bus stop"))

        vm.navigateToSuccess()
        // Waits only until the screen leaves "al_harees". The assertion below then pins the exact
        // route it reached.
        idleUntil { nav.currentDestination?.route != "al_harees" }

        assertEquals("al_harees_success_screen/{argument}", nav.currentDestination?.route)
        // single() fails if no complaint was sent, or if more than one was.
        val sent = reports.complaints().single()
        assertEquals("3", sent.get("agencyId").asString)
        assertEquals("31", sent.get("departmentId").asString)
        assertEquals("311", sent.get("sectionId").asString)
        assertEquals("3111", sent.get("compliantPlaceId").asString)
        assertEquals("Street light out near the bus stop", sent.get("complaintDetails").asString)
    }

    @Test
    fun aSignedInUsersComplaintCarriesTheirProfile() {
        val context = RuntimeEnvironment.getApplication()
        // signed in before the screen opens, as the sign-in stores the profile
        runBlocking {
            RtaDataStore(context).run {
                setIsUserLoggedin(true)
                setUserFirstName("Ahmed")
                setUserLastName("Karim")
                setUserEmail("ahmed@mail.example")
                setPhoneNumber("971501234567")
            }
        }
        val retrofit = standInRetrofit()
        val vm = AlHareesViewModel(
            RtaDataStore(context),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java))
        )
        vm.navController = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "al_harees") {
                composable("al_harees") {}
                composable("al_harees_success_screen/{argument}") {}
            }
        }
        // The profile arrives asynchronously, so the test waits for both the phone indicator and
        // the full name before submitting.
        idleUntil { vm.uiState.value.complaintPhoneIndicator.isNotEmpty() && vm.uiState.value.fullNameInitiator.endsWith("Karim") }
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(AlHareesEventsKeys.ComplaintDescriptionChanged.name, "Pothole on the service road"))

        vm.navigateToSuccess()
        // This waits on the sent complaint itself rather than on navigation.
        idleUntil { reports.complaints().isNotEmpty() }

        val sent = reports.complaints().single()
        // The stored phone 971501234567 must arrive as 501234567, without the leading 971, while
        // the name is sent as first and last name joined by one space.
        assertEquals(listOf("Ahmed Karim", "ahmed@mail.example", "501234567"),
            listOf(sent.get("complainerName").asString, sent.get("complainerEmail").asString, sent.get("complainerMobile").asString))
    }

    @Test
    fun aPickedImageWithAShortNameFillsItsSlot() {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = AlHareesViewModel(
            RtaDataStore(context),
            ReportSuggestionRepository(retrofit.create(ReportSuggestionService::class.java)),
            UploadDocumentRepository(retrofit.create(UploadDocumentService::class.java))
        )
        // Creates a 16-byte file with the short name ab.jpg in the app's cache directory.
        val picked = File(context.cacheDir, "ab.jpg").apply { writeBytes(ByteArray(16)) }

        // "first" selects which image slot the picked file fills.
        vm.saveImageUri(Uri.fromFile(picked), "first", context)

        // The stored name is the file name in upper case: ab.jpg becomes AB.JPG.
        assertEquals("AB.JPG", vm.uiState.value.firstImageFullName)
    }
}
