/*
 * Checks that RenewReplaceAmendDriverLicenseMainViewModel loads the holder's licence and then
 * navigates into the stepper when Replace is chosen. Navigation lands on a real NavHostController
 * with a two-destination graph, so the test reads the resulting route. The availability manager's
 * lookup and store dependencies throw when got. Passing therefore also shows this path never
 * needed them; only the cache lambda yields a value.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.servicesAvailability.ServicesAvailabilityCache
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicenseStepperScreenRoute
import com.cysaria.vldl.network.RenewReplaceDriverLicenseService
import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.RenewReplaceDrivingLicenceEndpoints

/**
 * Replacing a driving licence (the renew/replace/amend main screen's view model with its repository and the
 * stand-in): the licence holder's card is loaded, and choosing Replace opens a new replacement journey in the stepper.
 */
@RunWith(RobolectricTestRunner::class)
class ReplaceDriverLicenseStartTest {

    private val server = BackendStandIn.shared()
    private val endpoints = server.part(RenewReplaceDrivingLicenceEndpoints::class.java)
        ?: server.install(RenewReplaceDrivingLicenceEndpoints()).part(RenewReplaceDrivingLicenceEndpoints::class.java)

    @Test
    fun licenceHolderStartsAReplacement() {
        endpoints.customer("784198822220001", RenewReplaceDrivingLicenceEndpoints.Kind.LICENCE_HOLDER)
        val context = RuntimeEnvironment.getApplication()
        // Any get() on the first or third argument raises that error inside the view model's call.
        // The route would then stay on main and the final assertion would fail.
        val availability = ServicesAvailabilityManager(
            dagger.Lazy { error("no availability lookup") }, { ServicesAvailabilityCache() }, dagger.Lazy { error("no store") }
        )
        val vm = RenewReplaceAmendDriverLicenseMainViewModel(
            context,
            { RenewReplaceDriverLicenseRepository(standInRetrofit().create(RenewReplaceDriverLicenseService::class.java)) },
            { availability }
        )
        // ComposeNavigator is added before graph is set, because the composable destinations in
        // the graph rely on that navigator.
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "main") {
                composable("main") {}
                composable(RenewReplaceAmendDriverLicenseStepperScreenRoute.destination) {}
            }
        }
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = "784198822220001", nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )

        vm.getUserDriverLicenseDetailedInfo(auth)
        // Waits for proposed info, then expects printed info from the same load to be present as
        // well.
        waitFor { vm.uiState.value.proposedDriverInfoModel != null }
        assertNotNull(vm.uiState.value.printedDriverInfoModel)

        // The controller is passed in, so the stepper route is pushed onto it once the journey
        // check succeeds.
        vm.checkJourneyAndInitiateFlow(nav, auth, DriverLicenseAction.Replace)
        // Any route other than main ends the wait; the assertion then requires that route to be
        // the stepper.
        waitFor { nav.currentDestination?.route != "main" }

        assertEquals(RenewReplaceAmendDriverLicenseStepperScreenRoute.destination, nav.currentDestination?.route)
    }

    /**
     * Checks done() before idling, so it returns at once when the condition already holds. Unlike
     * the other files' helpers, it has no final idle after the loop.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
