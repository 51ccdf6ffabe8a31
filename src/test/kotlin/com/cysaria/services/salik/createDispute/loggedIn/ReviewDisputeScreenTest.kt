/*
 * Checks the dispute's review step three ways. The first goes through the real
 * ReviewDisputeDetailScreen, with a hand-built view model placed in the composition's
 * ViewModelStoreOwner. The second drives ReviewDisputeDetailsVM alone for a signed-in user with a
 * linked account, and the third checks SummaryContent's date display. The screen and view model
 * tests read their inputs from, and leave their results on, back stack entries' SavedStateHandles
 * of a NavHostController whose routes have empty bodies. The linked-account test changes the
 * linked account on BackendStandIn.shared()'s SalikEndpoints part and restores the earlier one in
 * a finally block. The two idle helpers differ only in what they pump: the compose rule or the raw
 * main looper.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.dao.violation.dummyViolation
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.createDispute.CustomerDetailBundle
import com.cysaria.services.salik.summary.SummaryContent
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints
import org.robolectric.annotation.Config

/**
 * The dispute's review step (ReviewDisputeDetailScreen): the violation's reason and the refund method are picked in
 * their sheets; Next stays off until both are given, then opens the dispute's summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp") // the whole list is laid out at once, Next included
class ReviewDisputeScreenTest {
    /**
     * The rule is empty: the test builds the activity with Robolectric and sets its content
     * itself, as summaryShowsTheViolationsDates also does.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        activity.pause().stop().destroy()
        // Runs the work queued during teardown on the main looper so it cannot run during the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // network answers come back on the main looper, which waitForIdle runs
    private fun idleUntil(done: () -> Boolean) {
        // At most 30,000 ms in rounds of about 20 ms; reaching the deadline ends the loop without
        // failing, leaving the assertions after it to report.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    // the view model alone, with no screen: network answers come back on the main looper
    private fun idleLooperUntil(done: () -> Boolean) {
        // Same deadline and pace as idleUntil, but it idles the main looper directly, since there
        // is no composition for the compose rule to wait on.
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun reasonAndRefundMethodOpenTheSummary() {
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            // The start route is the customer detail step so that the review can be pushed on top
            // of it, leaving the seeded entry as previousBackStackEntry.
            graph = createGraph(startDestination = ServicesDirection.disputeCustomerDetails.destination) {
                composable(ServicesDirection.disputeCustomerDetails.destination) {}
                composable(ServicesDirection.reviewDisputeDetails.destination) {}
                composable(ServicesDirection.disputeSummaryScreen.destination) {}
            }
        }
        // what the customer detail step leaves for the review
        nav.currentBackStackEntry!!.savedStateHandle["bundleArgument"] = listOf(dummyViolation)
        nav.currentBackStackEntry!!.savedStateHandle["customerDetailsBundle"] =
            CustomerDetailBundle(customerName = "Ahmed Ali", phoneNumber = "501234567", emailAddress = "ahmed@mail.example")
        // Seeding must come before navigate, because the values have to be on the entry that
        // becomes previous once the review is pushed.
        nav.navigate(ServicesDirection.reviewDisputeDetails.destination)
        BackendStandIn.shared()
        val vm = ReviewDisputeDetailsVM(RtaDataStore(app), SalikRepository(standInRetrofit().create(SalikService::class.java)))
        // the screen takes its view model (hiltViewModel) from LocalViewModelStoreOwner's store, where this one stands
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Getting the class stores vm in owner's store under its default key; the factory ignores
        // modelClass and returns vm, so any lookup of that class in this store gets this instance.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[ReviewDisputeDetailsVM::class.java]
        activity.setup().get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { ReviewDisputeDetailScreen(nav) }
        }
        // Both lists are awaited so that the sheets' rows and the violations are in the state
        // before any tap.
        idleUntil { vm.uiState.value.disputeReasonList.isNotEmpty() && vm.uiState.value.violationList.isNotEmpty() }

        // Next must be off before either pick.
        compose.onNodeWithText("Next").assertIsNotEnabled()
        // Index 0 is the reason's Select. The test relies on the reason row no longer showing
        // Select once it is picked, so the same index then reaches the refund method's row.
        compose.onAllNodesWithText("Select")[0].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("The vehicle was not mine").performClick()
        compose.waitForIdle()
        Thread.sleep(1100) // a sheet row takes one tap a second (noRippleClickable)
        compose.onAllNodesWithText("Select")[0].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Refund to a Salik account").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Next").assertIsEnabled().performClick()
        // Waiting on the route rather than asserting at once lets the test pass whether Next
        // navigates immediately or after later main-looper work.
        idleUntil { nav.currentDestination?.route == ServicesDirection.disputeSummaryScreen.destination }

        assertEquals(ServicesDirection.disputeSummaryScreen.destination, nav.currentDestination?.route)
        // The tapped reason must be the only entry recorded in selectedDisputeReasonList.
        assertEquals(listOf("The vehicle was not mine"), vm.uiState.value.selectedDisputeReasonList.map { it.reasonDescription })
    }

    /** A signed-in user with a linked account: the violation's reason given, Create dispute files it at once (no code). */
    @Test
    fun aLinkedAccountsViolationIsDisputedAtOnce() {
        // The endpoints part is shared, so the linked account set here would stay for other tests
        // unless the finally block restores it.
        val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
        val linkedBefore = salik.linkedAccount()
        salik.linkAccount("41234567") // its plate's violations are 700101 and 700102
        try {
            val nav = NavHostController(app).apply {
                setViewModelStore(ViewModelStore())
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(startDestination = ServicesDirection.reviewDisputeDetails.destination) {
                    composable(ServicesDirection.reviewDisputeDetails.destination) {}
                    composable(ServicesDirection.successDisputeScreen.destination) {}
                }
            }
            val vm = ReviewDisputeDetailsVM(RtaDataStore(app), SalikRepository(standInRetrofit().create(SalikService::class.java)))
            // Driven without a screen: setController gets the controller, one violation (ticket
            // 700101, one of the linked plate's) and null where the guest flow passes the customer
            // bundle.
            vm.setController(nav, listOf(dummyViolation.copy(ticketNumber = 700101)), null)
            idleLooperUntil { vm.uiState.value.disputeReasonList.isNotEmpty() }
            // The reason is picked by its text at index 0; no refund method is chosen before
            // loggedInCreateDispute in this case.
            vm.onListSelectionClicked("I had a valid tag at the time", DisputedSheetType.Reason, 0)
            vm.loggedInCreateDispute(app)
            // The graph holds only the review and success routes, so reaching success means no
            // summary or code step came in between.
            idleLooperUntil { nav.currentDestination?.route == ServicesDirection.successDisputeScreen.destination }

            assertEquals(ServicesDirection.successDisputeScreen.destination, nav.currentDestination?.route)
            // The success entry sits on the review entry, so the dispute number is read from the
            // previous entry under "bundleArgument" and must equal what the endpoints recorded for
            // ticket 700101.
            assertEquals(salik.disputeOf("700101"), nav.previousBackStackEntry?.savedStateHandle?.get<String>("bundleArgument"))
        } finally {
            salik.linkAccount(linkedBefore)
        }
    }

    /** The summary that follows: a violation not yet accepted shows its dates and no acceptance date. */
    @Test
    fun summaryShowsTheViolationsDates() {
        // Both filled dates share the same dash-separated text, and acceptanceDate is empty, which
        // is the case that must not show the error text.
        val violation = dummyViolation.copy(creationDate = "02-Nov-2026 08:15:10 AM", violationDate = "02-Nov-2026 08:15:10 AM", acceptanceDate = "")
        // SummaryContent is composed on its own, with no view model or navigation.
        activity.setup().get().setContent { SummaryContent(violationList = listOf(violation)) }
        compose.waitForIdle()

        // The dash-separated input is expected to appear with spaces in place of the dashes; two
        // dates render the same text, so the first match is taken.
        compose.onAllNodesWithText("02 Nov 2026 08:15:10 AM")[0].assertIsDisplayed()
        // The empty acceptance date must produce no "Invalid date format" node at all.
        assertEquals(0, compose.onAllNodesWithText("Invalid date format").fetchSemanticsNodes().size)
    }
}
