/*
 * Four Robolectric tests around the driving-test scheduling screens. The first drives
 * ActiveTheoryTestPhaseViewModel with a real NavHostController and checks both the phase list
 * built from DrivingEndpoints and the JSON extra put on the booking route. The second composes
 * ActiveTheoryTestPhaseScreen in an activity whose ViewModelStoreOwner returns a prebuilt view
 * model, so screen and test observe the same state. The last two compose TheoryTestScreen and
 * SmartYardResultBottomSheet on their own, checking the web page's loader and the parking status
 * labels. idleUntil polls the main looper until background results reach UI state.
 */
package com.cysaria.vldl.drivingTestScheduling

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.dashboard.theorytest.TheoryTestScreen
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainExtra
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.drivingTestScheduling.main.ActiveTheoryTestPhaseScreen
import com.cysaria.vldl.drivingTestScheduling.main.ActiveTheoryTestPhaseViewModel
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardParkingAssessmentResults
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardParkingResultStatus
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardParkingTypes
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardResultBottomSheet
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenRoute
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingEndpoints

/**
 * Driving test scheduling, first screen: a guest named by an Emirates ID sees the three test phases of the
 * journey; changing the booking opens the booking screen for the active phase with its booked date.
 */
@RunWith(RobolectricTestRunner::class)
class ActiveTheoryTestPhaseTest {
    /**
     * createEmptyComposeRule starts no activity. Each composing test therefore builds its own
     * activity, and the rule only waits for idle and finds nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun phasesOfTheJourneyAndChangingTheActiveBooking() {
        val server = BackendStandIn.shared()
        val endpoints = server.part(DrivingEndpoints::class.java)
            ?: server.install(DrivingEndpoints()).part(DrivingEndpoints::class.java)
        // Registers a journey with a passed knowledge test and an active yard booking, and marks
        // the yard test as the current phase. No road test is registered.
        endpoints.register("784199011112222", "DTA-5001", 10012345L)
            .phase("KNOWLEDGE_TEST", "COMPLETED", "PASSED", "2026-11-02T09:00:00", "2026-11-02T08:00:00")
            .phase("YARD_TEST", "BOOKED", "ACTIVE", null, "2026-12-20T10:30:00")
            .active("YARD_TEST", "Emirates Driving Institute", false, true)
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199011112222", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )

        val app = RuntimeEnvironment.getApplication()
        val vm = ActiveTheoryTestPhaseViewModel(DriverLicenseRepository(standInRetrofit().create(DriverLicenseService::class.java)))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "active_phase") {
                composable("active_phase") {}
                composable(BookTheoryTestScreenRoute.destination) {}
            }
        }
        // setController is the only call before the wait, so it must start the load the next line
        // waits for.
        vm.setController(nav, ActiveTheoryTestPhaseMainExtra(auth))
        // Stops on the list or the error flag. If the error comes first, the !! on the next line
        // fails with a null pointer.
        idleUntil { vm.uiState.drivingTestAppointmentPhaseDataList.value != null || vm.uiState.isShowErrorMessage.value }

        // Three phases are expected in this order even though only two were registered. The
        // unregistered road test must come back as PENDING.
        val phases = vm.uiState.drivingTestAppointmentPhaseDataList.value!!
        assertEquals(
            listOf(DrivingTestAppointmentPhase.KNOWLEDGE_TEST, DrivingTestAppointmentPhase.YARD_TEST, DrivingTestAppointmentPhase.ROAD_TEST),
            phases.map { it.currentPhase }
        )
        assertEquals(
            listOf(DrivingTestAppointmentStatus.PASSED, DrivingTestAppointmentStatus.ACTIVE, DrivingTestAppointmentStatus.PENDING),
            phases.map { it.appointmentStatus }
        )
        // A passed phase shows its result date, the others their booking date.
        assertEquals("02/11/2026 at 9:00AM", phases[0].formattedDate)
        // The yard phase has no result time, so its booking time is the one formatted, in the same
        // day/month/year and 12-hour style.
        assertEquals("20/12/2026 at 10:30AM", phases[1].formattedDate)
        // The traffic file number registered as a Long must be exposed as its decimal string.
        assertEquals("10012345", vm.uiState.trafficFileNo.value)
        assertTrue(vm.uiState.isAmend.value)

        vm.navigateToChangeBooking()
        idleUntil { nav.currentDestination?.route == BookTheoryTestScreenRoute.destination }
        // The extra travels as a URL-encoded JSON string argument named extra, so it is decoded
        // and then parsed with Gson.
        val json = Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("extra"))
        val extra = Gson().fromJson(json, BookTheoryTestScreenExtra::class.java)
        assertEquals("DTA-5001", extra.referenceNumber)
        assertEquals(DrivingTestAppointmentPhase.YARD_TEST, extra.currentPhase)
        assertEquals(DrivingTestAppointmentStatus.ACTIVE, extra.currentPhaseStatus)
        assertEquals("2026-12-20T10:30:00", extra.dateTime)
        assertEquals("Emirates Driving Institute", extra.drivingInstitute)
        assertTrue(extra.isAmend)
        // The auth must survive the JSON round trip and compare equal to the original.
        assertEquals(auth, extra.licenseAuth)
    }

    /** An applicant with no driving-test journey: the screen's sheet says so (it passed no HTTP code and showed nothing). */
    @Test
    fun anApplicantWithNoJourneyIsToldWhy() {
        // Only ensures the endpoints part exists. This ID is never registered, which produces the
        // no-journey case.
        BackendStandIn.shared().let { it.part(DrivingEndpoints::class.java) ?: it.install(DrivingEndpoints()) }
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199077770001", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        val app = RuntimeEnvironment.getApplication()
        val vm = ActiveTheoryTestPhaseViewModel(DriverLicenseRepository(standInRetrofit().create(DriverLicenseService::class.java)))
        // The factory returns the already built vm. The screen, given no view model directly,
        // therefore gets this instance through LocalViewModelStoreOwner, and the test can poll its
        // state.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Requesting the class once stores vm in the owner's ViewModelStore before the screen
        // composes.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[ActiveTheoryTestPhaseViewModel::class.java]
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "active_phase") { composable("active_phase") {} }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                ActiveTheoryTestPhaseScreen(nav, ActiveTheoryTestPhaseMainExtra(auth))
            }
        }
        // Waits on the view model's flag first, then lets Compose settle so the sheet's text is in
        // the semantics tree.
        idleUntil { vm.uiState.isShowErrorMessage.value }
        compose.waitForIdle()
        compose.onNodeWithText("No driving test journey for this applicant").assertExists()
        // Each composing test drives its activity through pause, stop and destroy in lifecycle
        // order before finishing.
        activity.pause().stop().destroy()
    }

    /** The practice theory test loads the app's theory-test page; its loader stays until the page has finished. */
    @Test
    fun practiceTheoryTestLoadsItsPageAndDropsTheLoader() {
        // The URL comes from ModulesBuildConfigImpl, so the test checks whatever that config
        // yields.
        val url = ModulesBuildConfigImpl().theoryTestUrl
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "theory") { composable("theory") {} }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { TheoryTestScreen(nav, url) }
        compose.waitForIdle()
        // Walks the view tree depth first, collecting every WebView. single() then requires
        // exactly one in the window.
        fun webViews(v: View): List<WebView> =
            if (v is WebView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
        val web = webViews(activity.get().window.decorView).single()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The loader is matched by indeterminate progress-bar semantics rather than by text or
        // tag.
        val loader = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        compose.onNode(loader).assertExists()
        // Robolectric's WebView loads no page content, so the client's onPageFinished is invoked
        // directly. The screen must then drop the loader.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        compose.waitForIdle()
        compose.onNode(loader).assertDoesNotExist()
        activity.pause().stop().destroy()
    }

    /** The smart yard's parking results say each exercise's status beside its icon. */
    @Test
    fun smartYardResultsSayEachStatus() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            // Two results with different statuses, so each label must appear. onNodeWithText fails
            // if more than one node matches.
            SmartYardResultBottomSheet(listOf(
                SmartYardParkingAssessmentResults(SmartYardParkingTypes.PARALLEL_PARKING, SmartYardParkingResultStatus.PASSED),
                SmartYardParkingAssessmentResults(SmartYardParkingTypes.ANGLE_PARKING, SmartYardParkingResultStatus.PENDING),
            ), onDismissRequest = {}, isSheetVisible = true)
        }
        compose.waitForIdle()
        compose.onNodeWithText("Passed").assertExists()
        compose.onNodeWithText("Pending").assertExists()
        activity.pause().stop().destroy()
    }

    /**
     * Same do-while polling as in the other files' helpers: at least one idle, at most 30 s, and
     * no failure on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
