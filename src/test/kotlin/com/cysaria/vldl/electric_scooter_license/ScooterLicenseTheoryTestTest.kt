package com.cysaria.vldl.electric_scooter_license

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterLicenseSuccessScreenViewModel
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.EScooterEndpoints

/**
 * E-scooter driving permit, theory test: a guest who gave an Emirates ID answers every question, submits,
 * the application moves to TEST_RESULT and a passed result opens the success screen, whose permit names the holder.
 */
@RunWith(RobolectricTestRunner::class)
class ScooterLicenseTheoryTestTest {

    @Test
    fun guestAnswersEveryQuestionAndPasses() {
        val server = BackendStandIn.shared()
        // Reuses the endpoints part if an earlier test installed it on the shared server, and
        // otherwise installs a new one and reads it back.
        val endpoints = server.part(EScooterEndpoints::class.java) ?: server.install(EScooterEndpoints()).part(EScooterEndpoints::class.java)
        val app = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(app)
        // runBlocking lets every write finish before the view model exists and setController runs.
        runBlocking {
            store.setEScooterGuestUserType("EMIRATE_ID")
            store.setEScooterEmiratesId("784199012345678")
            store.setEScooterEmiratesIdExpiryDate("2030-01-01")
            store.setEScooterApplicationReferenceno("ESL-7001")
        }
        val vm = ScooterLicenseTestViewModel(store, VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)))
        // The graph declares each route the flow can navigate to, because navigating to an
        // undeclared route throws. The failure route keeps its {argument} placeholder.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "scooterLicenseTest") {
                composable("scooterLicenseTest") {}
                composable("e_scooterLicenseSuccessScreenView") {}
                composable("e_scooterFailureScreenView/{argument}") {}
            }
        }
        vm.setController(nav)
        // idleUntil also returns after its 30 s limit, so a missing exam fails at the !! on the
        // next line.
        idleUntil { vm.uiState.value.examData != null }
        val exam = vm.uiState.value.examData!!
        assertEquals(3, vm.uiState.value.totalQuestionCount)

        // The right answer of each question is the one the stand-in marks correct.
        val right = listOf(1012, 1021, 1033)
        var finished = false
        while (!finished) {
            // selectedQuestionCount indexes the question now shown, and single() throws unless
            // exactly one of its answers is listed in right. With three questions this reads
            // indices 0, 1 and 2, and the loop stops when updateQuestion returns true.
            val question = exam.escooterTrsQuestions[vm.uiState.value.selectedQuestionCount]
            vm.setSelectedAnswer(question, question.escooterTrsAnswers.single { it.id in right })
            finished = vm.updateQuestion()
        }
        vm.submitEScooterSubmitExam()
        // The wait ends on any route change, so the assertions below tell success apart from the
        // failure route.
        idleUntil { nav.currentDestination?.route != "scooterLicenseTest" }

        assertEquals(mapOf("Q-SIGN-1" to 1012, "Q-RULE-2" to 1021, "Q-RULE-3" to 1033), endpoints.submittedAnswers("ESL-7001"))
        assertEquals("TEST_RESULT", endpoints.phase("ESL-7001"))
        assertEquals("e_scooterLicenseSuccessScreenView", nav.currentDestination?.route)
        // The exam result is stored as a JSON string. Passing it as the message shows the whole
        // string if the check fails.
        val stored = runBlocking { store.getEScooterExamResult().first() }
        assertTrue(stored, stored.contains("\"finalResult\":\"PASSED\""))

        // the success screen's permit names its holder (it showed "null": the permit held no fullName)
        val success = EscooterLicenseSuccessScreenViewModel(store, VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)))
        success.setController(nav)
        idleUntil { success.uiState.value.permitInfo != null }
        assertEquals("Omar Saeed", success.uiState.value.permitInfo?.scooterPermit?.customerInfo?.fullName)
    }

    /**
     * The do-while pumps the main looper at least once, and the 20 ms sleep gives background work
     * time to post back. On timeout it returns without failing and leaves that to the caller's
     * assertions.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
