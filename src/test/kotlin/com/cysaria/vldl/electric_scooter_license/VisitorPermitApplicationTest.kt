package com.cysaria.vldl.electric_scooter_license

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.e_scooter_request.EScooterSubmitExamRequest
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestVM
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterLicenseSuccessScreenViewModel
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.EScooterEndpoints

/**
 * A visitor (passport, no Emirates ID) whose OTP is checked validates with TRAFFIC_FILE headers (the unified number and
 * birthdate that find-customer gave): the application opens at GETTING_STARTED (the stand-in knew only Emirates ID holders).
 * Once the visitor passes the theory test, the success screen's permit carries the nationality of the passport's
 * country that the visitor chose (it showed "null").
 */
@RunWith(RobolectricTestRunner::class)
class VisitorPermitApplicationTest {
    private val server = BackendStandIn.shared()
    /**
     * Reuses the shared server's endpoints part, or installs a fresh one when no earlier test did.
     */
    private val endpoints = server.part(EScooterEndpoints::class.java) ?: EScooterEndpoints().also { server.install(it) }

    @Test
    fun visitorValidationOpensTheApplicationAtGettingStarted() {
        val repository = VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java))
        // The same payload object serves as the TRAFFIC_FILE headers for every later call in this
        // test.
        val payload = LicensingAuthPayload(rtaUnifiedNo = "5566778", birthdate = "1992-07-07").toJsonWithNonNullValues()
        // first() takes the flow's first emission. The assertion's message is result.message, so a
        // refusal shows the backend's text.
        val result = runBlocking { repository.validateGuestUserEScooter("TRAFFIC_FILE", payload).first() }
        assertEquals(result.message, true, result is NetworkResult.Success)
        val reference = result.data!!.referenceNo!!
        assertEquals("GETTING_STARTED", endpoints.phase(reference))

        // The steps run in order: find-customer with the passport and the country's codes IN and
        // 356, a move to THEORY_LECTURE, then THEORY_TEST, then the three answers. Their results
        // are not checked here; only the success screen's permit is.
        runBlocking {
            // find-customer as the visitor's form sends it (VisitorAuthenticationScreenViewModel: the country's code)
            repository.getVisitorOnBoardingDetailsGuestModeEScooter(
                TrpProfileVisitorRequest(TrpProfileRequestVM("P1234567", "IN", "356", "NORMAL", "1992-07-07", "MALE"))
            ).first()
            repository.proceedTheoryAgain(MoveStepsPayLoad(reference, "THEORY_LECTURE"), "TRAFFIC_FILE", payload).first()
            repository.proceedTheoryAgain(MoveStepsPayLoad(reference, "THEORY_TEST"), "TRAFFIC_FILE", payload).first()
            repository.getEScooterSubmitExam(
                EScooterSubmitExamRequest(reference, mapOf("Q-SIGN-1" to 1012, "Q-RULE-2" to 1021, "Q-RULE-3" to 1033)),
                "TRAFFIC_FILE", payload
            ).first()
        }
        val app = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(app)
        // These writes give the store the state a visitor's flow would leave: guest type, unified
        // number, birthdate and the reference from validation.
        runBlocking {
            store.setEScooterGuestUserType("VISITOR")
            store.setEScooterVisitorRtaUnifiedId(5566778L)
            store.setEScooterRtaUnifiedBirthdate("1992-07-07")
            store.setEScooterApplicationReferenceno(reference)
        }
        val success = EscooterLicenseSuccessScreenViewModel(store, repository)
        // The controller has only the success route, as this view model is not expected to
        // navigate elsewhere.
        success.setController(NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "e_scooterLicenseSuccessScreenView") { composable("e_scooterLicenseSuccessScreenView") {} }
        })
        // An inline while-loop checks before pumping, unlike the do-while helpers, and stops at
        // permitInfo or after 30 s.
        val until = System.currentTimeMillis() + 30_000
        while (success.uiState.value.permitInfo == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("India", success.uiState.value.permitInfo?.scooterPermit?.customerInfo?.nationality?.localizedNationality)
    }
}
