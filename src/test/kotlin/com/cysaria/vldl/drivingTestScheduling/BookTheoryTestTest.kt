/*
 * Drives the theory-test booking view models against the shared backend from BackendStandIn, using
 * real NavHostControllers and Robolectric's main looper. Each test registers its own application
 * under a distinct national ID and reference, then builds a LicensingAuth for that same ID. It
 * then calls the view model in the order a screen would: setController first, then the language,
 * day and slot choices, then continue or pay. Between steps, idleUntil runs the looper until the
 * awaited state shows up. Results are checked on uiState, on the backend's recorded requests, and
 * on the JSON carried in the "extra" argument of the route reached.
 */
package com.cysaria.vldl.drivingTestScheduling

import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentRequest
import com.cysaria.vldl.drivingTestScheduling.bookTest.BookTheoryTestViewModel
import com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingSummaryViewModel
import com.cysaria.vldl.navigation.drivingTestScheduling.BookOrChangeAppointmentPaymentExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.BookOrChangeAppointmentPaymentRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingSummaryScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingSummaryScreenRouteExtra
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingEndpoints

/**
 * Booking the theory test with a translator: the days offered are those of the chosen language, and the
 * booking carries the exam in English with the translator's language.
 */
@RunWith(RobolectricTestRunner::class)
class BookTheoryTestTest {

    @Test
    fun translatorLanguagePicksTheDaysAndTheExamStaysInEnglish() {
        // part returns null until DrivingEndpoints has been installed on the shared backend, so
        // whichever test runs first installs it and later tests reuse it.
        val server = BackendStandIn.shared()
        val endpoints = server.part(DrivingEndpoints::class.java)
            ?: server.install(DrivingEndpoints()).part(DrivingEndpoints::class.java)
        // The national ID matches the one in the auth payload below, and the reference matches
        // referenceNumber in the screen extra, so the view model's calls find this application.
        endpoints.register("784199055556666", "DTA-5101", 10054321L)
            .active("KNOWLEDGE_TEST", "Emirates Driving Institute", true, false)
        // Only the non-null payload fields go into the JSON, so the auth carries just the national
        // ID and its expiry.
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199055556666", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        val app = RuntimeEnvironment.getApplication()
        val vm = BookTheoryTestViewModel(DriverLicenseRepository(standInRetrofit().create(DriverLicenseService::class.java)), app)
        // ComposeNavigator must be added before the graph is set, because composable destinations
        // need it; the graph knows only the start route and the summary route.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "book_theory_test") {
                composable("book_theory_test") {}
                composable(BookingSummaryScreenRoute.destination) {}
            }
        }
        // setController starts the language load that the next line waits for.
        vm.setController(
            nav,
            BookTheoryTestScreenExtra(
                licenseAuth = auth,
                referenceNumber = "DTA-5101",
                drivingInstitute = "Emirates Driving Institute",
                currentPhase = DrivingTestAppointmentPhase.KNOWLEDGE_TEST,
                currentPhaseStatus = DrivingTestAppointmentStatus.ACTIVE,
                withTranslator = true,
                isAmend = false
            )
        )
        // The wait gives up silently after 30 s; the asserts that follow then fail instead.
        idleUntil { !vm.uiState.appointmentLanguagesList.value.isNullOrEmpty() }
        // Mirrors withTranslator = true from the extra.
        assertTrue(vm.uiState.isRequireTranslator.value)
        // single throws unless exactly one offered language has code "ur".
        val urdu = vm.uiState.appointmentLanguagesList.value!!.single { it.code == "ur" }

        vm.updateSelectedLanguage(urdu)
        idleUntil { !vm.uiState.availableDaysList.value.isNullOrEmpty() }
        // The day lookup was sent the reference, the chosen language code and the translator flag,
        // all as strings.
        assertArrayEquals(arrayOf("DTA-5101", "ur", "true"), endpoints.lastDaysRequest())
        // For this language only days 1 and 3 are offered, compared by their day field.
        assertEquals(listOf(DrivingEndpoints.testDay("1"), DrivingEndpoints.testDay("3")), vm.uiState.availableDaysList.value!!.map { it.day })

        // last() picks day 3, which is why the appointment date below begins with testDay("3").
        vm.updateSelectedDate(vm.uiState.availableDaysList.value!!.last())
        idleUntil { !vm.uiState.availableSlotsList.value.isNullOrEmpty() }
        vm.updateSelectedTime(vm.uiState.availableSlotsList.value!!.single { it.tripTime == "14:00:00" })

        // The string is the title passed on to the summary.
        vm.onContinue("Book theory test")
        idleUntil { nav.currentDestination?.route == BookingSummaryScreenRoute.destination }
        // The summary route carries the request as URI-encoded JSON under "extra", so it is
        // decoded before Gson parses it.
        val json = Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("extra"))
        val request = Gson().fromJson(json, BookingSummaryScreenRouteExtra::class.java).request!!
        assertEquals("DTA-5101", request.applicationReferenceNo)
        // The date is the chosen day joined to the slot's tripTime: testDay("3") + "T14:00:00".
        assertEquals(DrivingEndpoints.testDay("3") + "T14:00:00", request.appointmentDate)
        // The exam stays "en" even though "ur" was chosen; the chosen language goes only into
        // translationCode.
        assertEquals("en", request.examLanguage)
        assertEquals("ur", request.translationCode)
        assertEquals(true, request.withTranslation)
    }

    /** The summary submits the chosen trip: its fee and place come back, and paying opens the booking's payment. */
    @Test
    fun theSummarySubmitsTheTripAndOpensItsPayment() {
        // Same install-once lookup as in the first test; this test registers a different national
        // ID and reference.
        val server = BackendStandIn.shared()
        val endpoints = server.part(DrivingEndpoints::class.java)
            ?: server.install(DrivingEndpoints()).part(DrivingEndpoints::class.java)
        endpoints.register("784199066667777", "DTA-5201", 10054322L)
            .active("KNOWLEDGE_TEST", "Emirates Driving Institute", false, false)
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199066667777", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        val app = RuntimeEnvironment.getApplication()
        val vm = BookingSummaryViewModel(DriverLicenseRepository(standInRetrofit().create(DriverLicenseService::class.java)))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "summary") {
                composable("summary") {}
                composable(BookOrChangeAppointmentPaymentRoute.destination) {}
            }
        }
        // The summary gets a ready-made request for DTA-5201 at 09:00 on day 2, so no day or slot
        // selection is needed here.
        vm.setController(nav, BookingSummaryScreenRouteExtra(auth, SubmitAppointmentRequest("DTA-5201", DrivingEndpoints.testDay("2") + "T09:00:00", "en", "en", false),
            DrivingTestAppointmentPhase.KNOWLEDGE_TEST, DrivingTestAppointmentStatus.ACTIVE, "Book theory test", false))
        // Waiting on the error flag as well ends the wait early on a backend failure, and the !!
        // below then throws at once.
        idleUntil { vm.uiState.submitResponse.value != null || vm.uiState.isShowErrorMessage.value }

        val response = vm.uiState.submitResponse.value!!
        // A delta of 0.0 demands the exact fee the backend defines.
        assertEquals(DrivingEndpoints.BOOKING_FEE, response.payment!!.totalAmount!!, 0.0)
        assertEquals("Emirates Driving Institute", response.summary!!.location)
        assertEquals(false, response.skipPay)

        // The payment route must be in the graph, or this navigation would fail.
        vm.navigateToSuccess("English")
        idleUntil { nav.currentDestination?.route == BookOrChangeAppointmentPaymentRoute.destination }
        val json = Uri.decode(nav.currentBackStackEntry!!.arguments!!.getString("extra"))
        val payment = Gson().fromJson(json, BookOrChangeAppointmentPaymentExtra::class.java)
        // The payment reference from the submit response is handed on unchanged to the payment
        // screen.
        assertEquals(response.payment!!.rtaPaymentReference, payment.rtaPaymentReference)
        assertEquals("DTA-5201", payment.applicationReferenceNo)
    }

    /** Another translator language drops the day and trip chosen for the first, which it may not offer. */
    @Test
    fun anotherTranslatorLanguageClearsTheChosenDayAndTrip() {
        // The translator flag passed to active is true here, as in the first test.
        val server = BackendStandIn.shared()
        (server.part(DrivingEndpoints::class.java) ?: server.install(DrivingEndpoints()).part(DrivingEndpoints::class.java))
            .register("784199055558888", "DTA-5102", 10054323L).active("KNOWLEDGE_TEST", "Emirates Driving Institute", true, false)
        val auth = LicensingAuth("EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199055558888", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues())
        val vm = BookTheoryTestViewModel(DriverLicenseRepository(standInRetrofit().create(DriverLicenseService::class.java)),
            RuntimeEnvironment.getApplication())
        // This controller has no graph, since the test never navigates.
        vm.setController(NavHostController(RuntimeEnvironment.getApplication()), BookTheoryTestScreenExtra(licenseAuth = auth,
            referenceNumber = "DTA-5102", currentPhase = DrivingTestAppointmentPhase.KNOWLEDGE_TEST,
            currentPhaseStatus = DrivingTestAppointmentStatus.ACTIVE, withTranslator = true, isAmend = false))
        idleUntil { !vm.uiState.appointmentLanguagesList.value.isNullOrEmpty() }
        vm.updateSelectedLanguage(vm.uiState.appointmentLanguagesList.value!!.single { it.code == "ur" })
        idleUntil { !vm.uiState.availableDaysList.value.isNullOrEmpty() }
        vm.updateSelectedDate(vm.uiState.availableDaysList.value!!.last())
        idleUntil { !vm.uiState.availableSlotsList.value.isNullOrEmpty() }
        vm.updateSelectedTime(vm.uiState.availableSlotsList.value!!.first())

        // The asserts read state right after this call with no idle, so the day and slot are
        // cleared synchronously when the language changes.
        vm.updateSelectedLanguage(vm.uiState.appointmentLanguagesList.value!!.single { it.code == "ml" })
        assertEquals(null, vm.uiState.selectedDate.value)
        assertEquals(null, vm.uiState.selectedTimeSlot.value)
    }

    /**
     * Each pass drains the main looper's queued work, then sleeps 20 ms so background calls can
     * post results; the do-while checks the condition only after at least one pass, with a 30 000
     * ms limit.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
