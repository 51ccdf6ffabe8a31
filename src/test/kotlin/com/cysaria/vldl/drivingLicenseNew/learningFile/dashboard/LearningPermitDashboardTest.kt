package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.vldl.DrivingTestAppointmentCommonHelper
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenRoute
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.IssueNewDriverLicenseService
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DrivingEndpoints
import standin.backend.LearningPermitModifyEndpoints

/**
 * The learning permit dashboard (the learning file's summary): a learner's open learning file shows its permit, institute
 * and traffic file, beside the driving-test phases.
 */
@RunWith(RobolectricTestRunner::class)
class LearningPermitDashboardTest {

    @Test
    fun aLearnersFileShowsItsPermitAndInstitute() {
        val server = BackendStandIn.shared()
        server.part(LearningPermitModifyEndpoints::class.java).apply {
            addInstitute("Belhasa Driving Centre", "DI-2001", 5200, "DI-2001-3", "Al Quoz")
            openLearningFile("784199088889999", "LP-800456", "DI-2001-3")
        }
        server.part(DrivingEndpoints::class.java).register("784199088889999", "LP-800456", 10098765L)
            .active("KNOWLEDGE_TEST", "Belhasa Driving Centre", false, false)
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784199088889999", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        val app = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vldl = retrofit.create(VLDLService::class.java)
        val vm = LearningPermitDashboardViewModel(
            dagger.Lazy { IssueNewDriverLicenseRepository(retrofit.create(IssueNewDriverLicenseService::class.java)) },
            DriverLicenseRepository(retrofit.create(DriverLicenseService::class.java)),
            dagger.Lazy { DrivingTestAppointmentCommonHelper(VLDLCommonRepository(vldl)) },
            dagger.Lazy { DrivingLearningPermitsCommonHelper(app, DriverLicenseCommonRepository(vldl)) },
            dagger.Lazy { DrivingLearningPermitsMainScreenRoute },
            app
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "dashboard") { composable("dashboard") {} }
        }
        vm.initialSetup(nav, auth, null)
        idleUntil { vm.uiState.value.checkEligibilityResponse != null || vm.uiState.value.commonUiState.isShowErrorBottomSheet }

        assertFalse(vm.uiState.value.commonUiState.isShowErrorBottomSheet)
        val file = vm.uiState.value.checkEligibilityResponse!!
        assertEquals("LP-800456", file.applicationReferenceNo)
        assertEquals("Belhasa Driving Centre", file.drivingInstitute)
        assertEquals(800456, file.learningPermitNumber)
        assertEquals(10098765, file.trafficFileNumber)
        assertEquals(false, file.learningPermitExpired)
        assertEquals(3, vm.uiState.value.drivingTestAppointmentPhaseDataList!!.size)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
