/*
 * Drives the whole new-request flow of GrievanceStepperScreen in Compose under Robolectric. A fine
 * type and number are entered on the search step, the detail step is passed with Next, and the
 * apply step takes a reason and is submitted. The test puts its own stepper, search and apply view
 * models in a ViewModelStore that the screen reads through LocalViewModelStoreOwner. The
 * NavHostController it hands over has empty destinations, so only the route changes are observed.
 * At the end it reads the result extra from the back stack and checks its status, fine number and
 * reference prefix.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.network.UploadDocumentService
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.finesGrievanceFeature.newRequest.apply.ApplyGrievanceFineViewModel
import com.cysaria.services.finesGrievanceFeature.newRequest.search.SearchGrievanceFineViewModel
import com.cysaria.services.navigation.finesGrievance.GrievanceResultScreenExtra
import com.cysaria.services.navigation.finesGrievance.GrievanceResultScreenRoute
import com.cysaria.services.navigation.finesGrievance.GrievanceStepperScreenRoute
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import com.cysaria.services.repository.SalikRepository
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** A new fines grievance request through GrievanceStepperScreen and its search, detail and apply screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp") // the whole form is laid out at once, Submit included
class GrievanceStepperScreenTest {
    /**
     * An empty compose rule is used because the test builds the activity and sets its content
     * itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The activity is only built here; setup() inside the test creates it, and end() takes it
     * down.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        // Takes the activity through pause, stop and destroy, then drains the main looper so
        // nothing queued runs into the next test.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // network answers come back on the main looper, which waitForIdle runs
    private fun idleUntil(done: () -> Boolean) {
        // Returns quietly after 30 seconds, and the later assertions then fail. waitForIdle also
        // lets Compose settle between checks.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * A new request on a parking fine, as the stepper joins its screens: the search finds the fine (its dispute is
     * open), the detail step moves on, the apply step takes the signed-in person's details and the typed reason, and
     * the submission opens the result with the stand-in's reference as a success.
     */
    @Test
    fun aParkingFineGrievanceGoesFromTheSearchToItsResult() {
        BackendStandIn.shared()
        val store = RtaDataStore(app)
        // The profile is stored before the view models are built, so the apply step finds a
        // signed-in person's details. runBlocking waits for the write to finish.
        runBlocking { store.setUserProfile(UserProfile(firstName = "Ahmed", lastName = "Ali", email = "ahmed@mail.example", mobileNumber = "501234567")) }
        val salik = StandInRetrofit.create(SalikService::class.java)
        val fines = FinesRepository({ StandInRetrofit.create(FinesService::class.java) }, { salik })
        val stepper = GrievanceStepperViewModel()
        val vms = listOf(
            stepper,
            SearchGrievanceFineViewModel(SalikRepository(salik), fines, store),
            ApplyGrievanceFineViewModel(UploadDocumentRepository(StandInRetrofit.create(UploadDocumentService::class.java)), fines, store, app),
        )
        // the screens take their view models (hiltViewModel) from LocalViewModelStoreOwner's store, where these stand
        val owner = object : ViewModelStoreOwner {
            // A fresh store that holds only the three view models below.
            override val viewModelStore = ViewModelStore()
        }
        for (vm in vms) {
            // The factory hands back the already-built instance. Indexing by its class stores it
            // in the owner's store under that class's default key, so later requests for the same
            // class get this instance instead of a new one.
            ViewModelProvider(owner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
            })[vm.javaClass]
        }
        val nav = NavHostController(app).apply {
            // The controller gets a store separate from the screens' one.
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            // Each destination draws nothing. The screen under test is set directly on the
            // activity, so the graph only records where the stepper navigates.
            graph = createGraph(startDestination = "start") {
                composable("start") {}
                composable(GrievanceStepperScreenRoute.destination) {}
                composable(GrievanceResultScreenRoute.destination) {}
            }
        }
        val extra = GrievanceStepperScreenExtra(GrievanceStepperStepEnum.SEARCH, GrievanceStepperStepEnum.SEARCH)
        // Navigating before the screen is shown puts the stepper route above start on the back
        // stack. The same extra is then given to the screen.
        GrievanceStepperScreenRoute.navigateTo(nav, extra)
        activity.setup().get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { GrievanceStepperScreen(nav, extra) }
        }
        compose.waitForIdle()

        // More than one node carries the text "Fine type", so the first one is clicked before
        // PARKING can be picked.
        compose.onAllNodesWithText("Fine type")[0].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("PARKING").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Enter fine number").performTextInput("PK88004")
        compose.onNodeWithText("Search").performClick()
        // The search's success is read from the stepper moving to DETAIL, not from anything on
        // screen.
        idleUntil { stepper.uiState.value.currentStepEnum == GrievanceStepperStepEnum.DETAIL }
        compose.onNodeWithText("Next").performClick()
        // the form's loader takes taps until the attachments' answer, which shows the supporting documents
        idleUntil { compose.onAllNodesWithText("Grievance supporting doc").fetchSemanticsNodes().isNotEmpty() }
        // The reason is 63 characters repeated twice, which makes 126 characters.
        compose.onNodeWithText("Grievance reason").performTextInput("The car was parked with a valid resident permit for this zone; ".repeat(2))
        compose.waitForIdle()
        compose.onNodeWithText("Submit").performClick()
        // Waits until navigation reaches the result route, which happens only after the submission
        // has been answered.
        idleUntil { nav.currentDestination?.route == GrievanceResultScreenRoute.destination }

        assertEquals(GrievanceResultScreenRoute.destination, nav.currentDestination?.route)
        // The extra is read under the key GrievanceResultScreenRoute_extra. The !! fails the test
        // at once if it is missing.
        val result = NavControllerUtils.getValueFromPreviousBackStack<GrievanceResultScreenExtra>(nav, "GrievanceResultScreenRoute_extra")!!
        assertEquals(PaymentResultStatus.SUCCESS, result.status)
        assertEquals("PK88004", result.fineNumber)
        assertTrue(result.refNo.startsWith("GRV-PARKING-"))
    }
}
