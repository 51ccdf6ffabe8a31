/*
 * Drives the dispute's customer detail step through its real Compose screen under Robolectric,
 * with the view model built by hand on a repository whose Retrofit service comes from
 * standInRetrofit. The test places that view model in a ViewModelStoreOwner it provides to the
 * composition. It then fills the three text fields and the emirate sheet, checking Proceed's
 * enabled state before and after. A NavHostController with a bare two-route graph records where
 * Proceed goes and carries the details on the customer detail entry's SavedStateHandle. Each test
 * builds its own activity, and end tears it down.
 */
package com.cysaria.services.salik.createDispute

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * The dispute's customer detail step (TollCreateDisputeCustomerDetailScreen): Proceed stays off until the name,
 * mobile number, e-mail and the driving licence's emirate (picked in its sheet) are given; then it opens the
 * review with those details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp") // the whole form is on the screen, so taps reach every field
class CustomerDetailScreenTest {
    /**
     * createEmptyComposeRule leaves the activity to the test, which builds it with Robolectric and
     * sets its content itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Only the controller is made here; setup in the test creates, starts and resumes the
     * activity, and end moves it back through pause, stop and destroy.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        activity.pause().stop().destroy()
        // Running the main looper's queued work after destroy keeps callbacks posted during
        // teardown from running inside the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // network answers come back on the main looper, which waitForIdle runs
    private fun idleUntil(done: () -> Boolean) {
        // Polls for up to 30,000 ms at about 20 ms a round, so some 1,500 rounds at most; reaching
        // the deadline ends the loop without failing, leaving the assertions that follow to report
        // it.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun proceedOpensTheReviewOnceTheFormIsComplete() {
        // The graph's destinations have empty bodies: the controller only tracks routes and back
        // stack entries, because the screen is composed directly rather than inside a NavHost.
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.disputeCustomerDetails.destination) {
                composable(ServicesDirection.disputeCustomerDetails.destination) {}
                composable(ServicesDirection.reviewDisputeDetails.destination) {}
            }
        }
        // BackendStandIn.shared() is called before the repository is built; its return value is
        // not kept here.
        BackendStandIn.shared()
        val vm = CreateDisputeCustomerDetailsVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        // the screen takes its view model (hiltViewModel) from LocalViewModelStoreOwner's store, where this one stands
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Getting the class from this provider stores vm in owner's store under the class's
        // default key. The factory ignores modelClass and runs once, so later lookups of that
        // class in the store return the same vm.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[CreateDisputeCustomerDetailsVM::class.java]
        activity.setup().get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { TollCreateDisputeCustomerDetailScreen(nav) }
        }
        // The emirate sheet lists emiratesList, so the taps below wait until the lookups have
        // reached the state.
        idleUntil { vm.uiState.value.emiratesList.isNotEmpty() }

        compose.onNodeWithText("Proceed").assertIsNotEnabled()
        // The text fields are taken in composition order: index 0 is the name, 1 the mobile number
        // and 2 the e-mail, so reordering the form's fields would shift these indexes.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("Ahmed Ali")
        // Typed with a dash to check the field's filtering: "50-1234567" is expected back as
        // "501234567".
        fields[1].performTextReplacement("50-1234567")
        fields[2].performTextReplacement("ahmed@mail.example")
        // onNodeWithText requires exactly one match, so "Select" here is the emirate row alone;
        // its sheet's rows appear only after the sheet is composed, hence the wait.
        compose.onNodeWithText("Select").performClick()
        idleUntil { compose.onAllNodesWithText("Sharjah").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sharjah").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Proceed").assertIsEnabled().performClick()
        compose.waitForIdle()

        assertEquals(ServicesDirection.reviewDisputeDetails.destination, nav.currentDestination?.route)
        // Proceed pushed the review entry, so the customer detail entry is now previous, and that
        // is where the step left the bundle under "customerDetailsBundle".
        val customer = nav.previousBackStackEntry?.savedStateHandle?.get<CustomerDetailBundle>("customerDetailsBundle")
        // the mobile number field keeps digits only
        assertEquals(listOf("Ahmed Ali", "501234567", "ahmed@mail.example", "Sharjah"),
            listOf(customer?.customerName, customer?.phoneNumber, customer?.emailAddress, customer?.selectedEmirateItem?.description))
    }
}
