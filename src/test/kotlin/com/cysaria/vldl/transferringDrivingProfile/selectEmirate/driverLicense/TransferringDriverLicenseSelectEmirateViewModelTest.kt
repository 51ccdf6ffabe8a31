package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.di.CreateAccountApiModule
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToOtherEmirateSubmitJourneyResponse.PartialActivePhase
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentSummaryScreenRoute
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonHelperImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.TransferringProfileEndpoints

/**
 * Transferring a Dubai driving licence to another emirate: the submitted emirate takes the application on to its
 * payment summary; an application of another driver is refused and the emirate can still be changed; a driver who
 * opens the service again with a transfer waiting for payment chooses to resume it or start anew.
 */
@RunWith(RobolectricTestRunner::class)
class TransferringDriverLicenseSelectEmirateViewModelTest {

    /**
     * An empty compose rule has no activity of its own; its finders and waits work on the content
     * this test sets on the Robolectric activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Application TDL-2001 is always opened for 784199055550000, whatever Emirates ID is passed. A
     * test that passes another ID therefore submits an application it does not own.
     */
    private fun setUp(emiratesId: String): Pair<TransferringDriverLicenseSelectEmirateViewModel, LicensingAuth> {
        val server = BackendStandIn.shared()
        val endpoints = server.part(TransferringProfileEndpoints::class.java)
            ?: server.install(TransferringProfileEndpoints()).part(TransferringProfileEndpoints::class.java)
        endpoints.openApplication("TDL-2001", "784199055550000", false)
        val auth = LicensingAuth(
            "EMIRATES_ID",
            LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = "2030-01-01").toJsonWithNonNullValues()
        )
        val repository = TransferringDrivingProfileRepository(context, standInRetrofit().create(DriverLicenseService::class.java))
        val viewModel = TransferringDriverLicenseSelectEmirateViewModel(dagger.Lazy { repository })
        viewModel.getOtherEmiratesLookup(auth)
        idleUntil { viewModel.uiState.value.otherEmiratesList != null || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }
        // The emirate is picked by code from the loaded list, so selectedEmirate holds an item the
        // view model itself produced; first() fails the test if RAK is not offered.
        viewModel.uiState.value.selectedEmirate.value = viewModel.uiState.value.otherEmiratesList!!.first { it.code == "RAK" }
        return viewModel to auth
    }

    @Test
    fun submittedEmirateGoesOnToPaymentSummary() {
        val (viewModel, auth) = setUp("784199055550000")
        viewModel.callSubmitJourney(auth, "TDL-2001")
        idleUntil { viewModel.uiState.value.navigateToPaymentSummaryScreen.value || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }

        val state = viewModel.uiState.value
        assertTrue(state.navigateToPaymentSummaryScreen.value)
        assertEquals(PartialActivePhase.PAYMENT_SUMMARY, state.partialActivePhase)
        // After a successful submit, emirate selection is locked and the phase is PAYMENT_SUMMARY.
        assertTrue(state.disableEmirateSelection)
        assertEquals("RAK", BackendStandIn.shared().part(TransferringProfileEndpoints::class.java)!!.submittedEmirate("TDL-2001"))
    }

    @Test
    fun applicationOfAnotherDriverIsRefused() {
        val (viewModel, auth) = setUp("784199066661111")
        viewModel.callSubmitJourney(auth, "TDL-2001")
        // Waits on errorEntity itself rather than on the sheet flag.
        idleUntil { viewModel.uiState.value.commonUiState.errorEntity != null }

        val state = viewModel.uiState.value
        assertEquals(404, state.commonUiState.errorEntity!!.errorHttpCode)
        assertFalse(state.navigateToPaymentSummaryScreen.value)
        // A refused submit leaves the phase null and selection enabled, so the driver can choose
        // an emirate and submit again.
        assertNull(state.partialActivePhase)
        assertFalse(state.disableEmirateSelection)
    }

    @Test
    fun aTransferWaitingForPaymentIsResumedFromTheActiveApplicationSheet() {
        val emiratesId = "784199055552222"
        val (viewModel, auth) = setUp(emiratesId)
        val endpoints = BackendStandIn.shared().part(TransferringProfileEndpoints::class.java)!!
        // This driver record is added after setUp and before TDL-2002 is opened under the same ID,
        // so the helper below has a driver to look up.
        endpoints.putDriver(emiratesId, "Omar Saeed", "عمر سعيد", "omar@example.com", "0505552222", "5552222", "2021-03-01", "2031-03-01")
        endpoints.openApplication("TDL-2002", emiratesId, false)
        // Submitting first moves TDL-2002 to payment, which is the waiting transfer the helper
        // should find later.
        viewModel.callSubmitJourney(auth, "TDL-2002")
        idleUntil { viewModel.uiState.value.navigateToPaymentSummaryScreen.value || viewModel.uiState.value.commonUiState.isShowErrorBottomSheet }

        // Same converter swap as elsewhere: the app's factory becomes the only converter.
        val retrofit = standInRetrofit().newBuilder().apply { converterFactories().clear() }
            .addConverterFactory(CreateAccountApiModule().provideConverterFactory()).build()
        val service = retrofit.create(DriverLicenseService::class.java)
        // Each call of the first provider builds a new TransferringDrivingProfileRepository, and
        // each call of the second a new DriverLicensePaymentRepository, both on this one service.
        val helper = TransferringDrivingProfileCommonHelperImpl(context,
            { TransferringDrivingProfileRepository(context, service) }, { DriverLicensePaymentRepository { service } })
        // Only the start route and the payment summary route exist, so the current route tells
        // whether the helper navigated to the payment summary.
        val nav = NavHostController(context).apply {
            // The ViewModelStore is set before the graph, because NavController does not accept a
            // new store once entries are on its back stack.
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "identity") {
                composable("identity") {}
                composable(TransferringDrivingProfilePaymentSummaryScreenRoute.destination) {}
            }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java)
        // setup() takes the activity through create, start and resume; its only content is the
        // helper's active-journey sheet.
        activity.setup().get().setContent { helper.HandleTransferringDrivingProfileActiveJourneySheet() }
        var error: Any? = null
        val scope = MainScope()
        // The loading handler ignores updates, and the error handler records any error so the wait
        // below can end on it.
        helper.checkActiveJourneyAndProceedNext(nav, scope, auth, DriverServiceUiStateHandler.LoadingStateHandler {},
            DriverServiceUiStateHandler.ErrorStateHandler { error = it })
        val title = context.getString(R.string.title_you_have_active_application_in_service)
        // Ends on the first of three outcomes: an error, a move away from identity, or the sheet's
        // title on screen. The assertions below then tell which of them happened.
        compose.waitUntil(30_000) {
            error != null || nav.currentDestination?.route != "identity" || compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty()
        }

        // the driver chooses: nothing opens before the sheet's answer
        assertNull(error)
        assertEquals("identity", nav.currentDestination?.route)
        // Tapping resume should take the driver to the payment summary, matching the phase set by
        // the earlier submit.
        compose.onNodeWithText(context.getString(R.string.action_resume_application)).performClick()
        compose.waitForIdle()
        assertEquals(TransferringDrivingProfilePaymentSummaryScreenRoute.destination, nav.currentDestination?.route)
        // Cancelling the scope and destroying the activity end the helper's coroutines and the
        // composition along with the test.
        scope.cancel()
        activity.pause().stop().destroy()
    }

    /**
     * Pumps the main looper and sleeps 20 ms per round until done() holds or 30 seconds pass,
     * running at least once.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
