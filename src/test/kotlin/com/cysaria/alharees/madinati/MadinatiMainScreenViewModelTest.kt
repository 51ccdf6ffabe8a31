/*
 * Exercises MadinatiMainScreenViewModel without any UI, through the events the screen would send.
 * It runs against the report endpoints part of BackendStandIn.shared(), an in-memory Room database
 * and the app's RtaDataStore. filledReport registers issue type 7 and waits until the lookups
 * reach the UI state before filling every field, because choosing the type by its label resolves
 * to code 7 only once the lookups are loaded. Tests poll the main looper with idleUntil until
 * navigation, the draft list or an error shows the asynchronous outcome. They then read what was
 * sent from the endpoints part and what was kept from the DAOs. clear resets the endpoints, closes
 * the database and empties the data store, so each test starts as a guest with no recorded cases.
 */
package com.cysaria.alharees.madinati

import android.app.Application
import android.net.Uri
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
import kotlinx.coroutines.flow.first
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
 * Madinati, reporting a city issue as a guest: the user picks the issue type from the lookups, describes it, gives
 * the place and the contact details and submits; the case reaches the report service, its number is kept in the
 * local report history and the success screen opens. A half-filled report saved as a draft is kept in Room and
 * listed; submitting the chosen draft sends its values and removes it from Room. A signed-in user's reporter fields
 * hold their profile, and their draft is listed.
 */
@RunWith(RobolectricTestRunner::class)
class MadinatiMainScreenViewModelTest {
    /**
     * Reset when each test instance is built, so cases and issue types from an earlier test in the
     * same JVM are gone before this one adds its own.
     */
    private val reports = BackendStandIn.shared().part(ReportEndpoints::class.java)
        .apply { reset() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, RtaOneDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun clear() {
        reports.reset()
        db.close()
        // the next test starts as a guest again
        runBlocking { RtaDataStore(app).clearDataStore() }
    }

    /**
     * Polls done for up to 30 seconds, idling the main looper every 20 ms; it returns silently on
     * timeout, so the assertions after it are what fail. Given a condition that only time makes
     * true, it also serves as a plain timed wait.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * currentDestination.route gives the route pattern, so after the view model navigates with a
     * case number the tests compare against madinati_success_screen/{argument}, placeholder
     * included.
     */
    private val nav = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "madinati_main_screen") {
            composable("madinati_main_screen") {}
            composable("madinati_success_screen/{argument}") {}
        }
    }

    /** The view model as the screen starts it (its controller set). */
    private fun viewModel(): MadinatiMainScreenViewModel {
        // Each call makes a new view model over this test's database, data store and controller.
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
        vm.setController(nav)
        return vm
    }

    /** The view model with the form filled in: issue type 7, its description, the reporter and the place. */
    private fun filledReport(): MadinatiMainScreenViewModel {
        // Registered before the view model is built, because its lookups are fetched when it
        // starts and idleUntil then waits for them.
        reports.addIssueType(7, "Broken pavement")
        val vm = viewModel()
        idleUntil { vm.uiState.value.lookupList.isNotEmpty() }

        fun changed(key: MadinaTiEvents, value: String) =
            vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(key.name, value))
        // The issue type is chosen by its label; the submitted case later carries issueTypeCode 7,
        // the code registered for that label.
        vm.handleCommonEventListener(CommonEvent.BottomSheetListSelected(MadinaTiEvents.IssueTypeChanged.name, "Broken pavement"))
        changed(MadinaTiEvents.IssueDescriptionChanged, "Loose tiles at the crossing")
        changed(MadinaTiEvents.FirstNameChanged, "Sara")
        changed(MadinaTiEvents.SurnameChanged, "Khalid")
        changed(MadinaTiEvents.EmailChanged, "sara@example.com")
        changed(MadinaTiEvents.PhoneNumberChanged, "501234567")
        // The location arrives as one object holding coordinates and address text; the address
        // text is what the history and drafts later show as the place.
        vm.handleCommonEventListener(
            CommonEvent.ComponentObjectChangedEvent(MadinaTiEvents.SelectLocationOnClicked.name, SelectedAddress(25.2, 55.27, "Al Wasl Road"))
        )
        return vm
    }

    @Test
    fun guestReportIsSubmittedAndKeptInHistory() {
        val vm = filledReport()
        // Submission runs asynchronously; leaving the main route is the sign that the case was
        // accepted.
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.SubmittedOnclick.name))
        idleUntil { nav.currentDestination?.route != "madinati_main_screen" }

        assertEquals("madinati_success_screen/{argument}", nav.currentDestination?.route)
        // single() also checks that one submit sent exactly one case.
        val sent = reports.cases().single()
        assertEquals(7, sent.get("issueTypeCode").asInt)
        assertEquals("Loose tiles at the crossing", sent.get("caseDescription").asString)
        assertEquals("Khalid", sent.get("lastName").asString)
        // The latitude 25.2 must arrive unchanged, hence the zero tolerance.
        assertEquals(25.2, sent.get("latitude").asDouble, 0.0)
        val history = runBlocking { db.reportSubmitDao().getLocalReports(false).first() }
        // The history row pairs the reference number the endpoints returned for the first case
        // since the reset with the address text of the chosen location.
        assertEquals(listOf("CAS-000001" to "Al Wasl Road"), history.map { it.referenceNumber to it.location })
    }

    @Test
    fun aSavedDraftIsListedAndSubmittingItSendsItAndDropsIt() {
        val vm = filledReport()
        // DraftOnclick stores the current form in Room; the UI state's draft list follows Room, so
        // the wait ends once the row comes back.
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.DraftOnclick.name))
        idleUntil { vm.uiState.value.draftListDb.isNotEmpty() }

        val draft = vm.uiState.value.draftListDb.single()
        // The draft keeps the issue type's label and its code 7 side by side, and the address text
        // rather than the coordinates.
        assertEquals(listOf("Broken pavement", "Loose tiles at the crossing", "Al Wasl Road"),
            listOf(draft.caseType, draft.caseDescription, draft.address))
        assertEquals(7, draft.issueTypeCode)

        // Loads the chosen draft into the form state, so SubmittedOnclickDraft sends the draft's
        // values.
        vm.getDraftValueForState(draft)
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.SubmittedOnclickDraft.name))
        // Both conditions are needed: the navigation shows the case was accepted, and the empty
        // list shows the draft row was deleted as well.
        idleUntil { nav.currentDestination?.route != "madinati_main_screen" && vm.uiState.value.draftListDb.isEmpty() }

        assertEquals("madinati_success_screen/{argument}", nav.currentDestination?.route)
        assertEquals("Loose tiles at the crossing", reports.cases().single().get("caseDescription").asString)
        assertEquals(emptyList<Any>(), vm.uiState.value.draftListDb)
    }

    @Test
    fun aPlaceTheGeocoderHasNoAddressForEndsTheLoadingWithTheNotice() {
        val vm = filledReport()
        // Robolectric's geocoder knows no address anywhere
        vm.getLocationInfo(app, "25.1", "55.2")

        // Asserted with no idling, so the view model sets both values before getLocationInfo
        // returns; the coordinate strings end up as the doubles 25.1 and 55.2, with the notice in
        // place of an address.
        assertEquals(false, vm.uiState.value.isLoading)
        assertEquals(SelectedAddress(25.1, 55.2, "Address not Found, try Another"), vm.uiState.value.selectedAddress)
    }

    @Test
    fun aSignedInUsersFormHoldsTheirProfileAndTheirDraftIsListed() {
        // signed in before the screen opens, as the sign-in stores the profile
        runBlocking {
            // Written through runBlocking before the view model exists, so its data-store
            // collectors see a signed-in profile from their first value.
            RtaDataStore(app).run {
                setIsUserLoggedin(true)
                setUserFirstName("Ahmed")
                setUserLastName("Karim")
                setUserEmail("ahmed@mail.example")
                setPhoneNumber("971501234567")
            }
        }
        val vm = viewModel()
        // each field comes from its own collector of the data store
        idleUntil { vm.uiState.value.run { surname.isNotEmpty() && phoneNumber.isNotEmpty() && email.isNotEmpty() } }
        // The stored phone number 971501234567 shows as 501234567: the form field holds it without
        // its first three digits.
        vm.uiState.value.run { assertEquals(listOf("Ahmed", "Karim", "ahmed@mail.example", "501234567"), listOf(firstName, surname, email, phoneNumber)) }

        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(MadinaTiEvents.IssueDescriptionChanged.name, "Cracked asphalt near the exit"))
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.DraftOnclick.name))
        idleUntil { vm.uiState.value.draftListDb.isNotEmpty() }

        // The draft keeps the profile's surname as its lastName, though only the description was
        // typed.
        assertEquals(listOf("Cracked asphalt near the exit" to "Karim"), vm.uiState.value.draftListDb.map { it.caseDescription to it.lastName })
    }

    @Test
    fun aPickedImageWithAShortNameFillsItsSlot() {
        val vm = viewModel()
        // Any readable file will do: 16 zero bytes under the short name ab.jpg.
        val picked = File(app.cacheDir, "ab.jpg").apply { writeBytes(ByteArray(16)) }

        vm.saveImageUri(Uri.fromFile(picked), "first", app)

        // The slot keeps the file's name upper-cased: ab.jpg becomes AB.JPG.
        assertEquals("AB.JPG", vm.uiState.value.firstImageFullName)
    }

    @Test
    fun aPlainReportAfterAFailedDraftSubmitKeepsTheDraft() {
        // Set up as in filledReport, but the description, email and phone are left out, so the
        // saved draft has no description.
        reports.addIssueType(7, "Broken pavement")
        val vm = viewModel()
        idleUntil { vm.uiState.value.lookupList.isNotEmpty() }
        fun changed(key: MadinaTiEvents, value: String) =
            vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(key.name, value))
        // a draft saved before its description was written
        vm.handleCommonEventListener(CommonEvent.BottomSheetListSelected(MadinaTiEvents.IssueTypeChanged.name, "Broken pavement"))
        changed(MadinaTiEvents.FirstNameChanged, "Sara")
        changed(MadinaTiEvents.SurnameChanged, "Khalid")
        vm.handleCommonEventListener(
            CommonEvent.ComponentObjectChangedEvent(MadinaTiEvents.SelectLocationOnClicked.name, SelectedAddress(25.2, 55.27, "Al Wasl Road"))
        )
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.DraftOnclick.name))
        idleUntil { vm.uiState.value.draftListDb.isNotEmpty() }
        // submitting the draft fails: the report service wants a description
        vm.getDraftValueForState(vm.uiState.value.draftListDb.single())
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.SubmittedOnclickDraft.name))
        // The failed draft submit is seen through errorApi, which the wait requires to be
        // non-empty.
        idleUntil { vm.uiState.value.errorApi.isNotEmpty() }

        changed(MadinaTiEvents.IssueDescriptionChanged, "Loose tiles at the crossing")
        // A plain submit after the draft was loaded into the form; the test checks that this
        // submit leaves the draft in Room.
        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(MadinaTiEvents.SubmittedOnclick.name))
        idleUntil { nav.currentDestination?.route != "madinati_main_screen" }
        assertEquals("madinati_success_screen/{argument}", nav.currentDestination?.route)
        // a deletion would have been started before the navigation; let it land
        val until = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > until }

        // The draft saved earlier must still be the one row in Room.
        assertEquals(1, runBlocking { db.madinatiDraftDao().getLocalDrafts(false).first() }.size)
    }
}
