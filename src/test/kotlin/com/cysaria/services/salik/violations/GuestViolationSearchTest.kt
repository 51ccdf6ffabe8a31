/*
 * Walks a Salik violation dispute through its view models alone, without screens, all sharing one
 * NavHostController whose routes have empty bodies. Each step leaves its output on the
 * SavedStateHandle of the entry below the new current one, under keys such as "bundleArgument",
 * "customerDetailsBundle" and "summaryBundle". The test reads those values from
 * previousBackStackEntry to set up the next view model with setController. TollViolationDisputeVM
 * handles both the plate search and the search by dispute number, and the signed-in case shows its
 * flow follows what RtaDataStore holds. BackendStandIn's SalikEndpoints are queried for the code
 * that was sent and the dispute numbers that were recorded.
 */
package com.cysaria.services.salik.violations

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.createDispute.CreateDisputeCustomerDetailsVM
import com.cysaria.services.salik.createDispute.CustomerDetailBundle
import com.cysaria.services.salik.createDispute.loggedIn.DisputedSheetType
import com.cysaria.services.salik.createDispute.loggedIn.ReviewDisputeDetailsVM
import com.cysaria.services.salik.otp.VerifyDisputeOtpVM
import com.cysaria.services.salik.summary.DisputeSummaryBundle
import com.cysaria.services.salik.summary.DisputeSummaryViewModel
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse
import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/**
 * Disputing a Salik violation as a guest: the plate's unpaid violations are found, one is picked, the customer's
 * details, the reason and the refund method are entered, the code sent to the customer's mobile number is typed and the
 * dispute is made; the success screen gets its number, and a search by that number finds the dispute.
 */
@RunWith(RobolectricTestRunner::class)
class GuestViolationSearchTest {

    /**
     * Pumps the main looper, where network answers come back, for up to 30,000 ms in rounds of
     * about 20 ms; a timeout ends the loop without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun guestDisputesAViolationOfTheirPlate() {
        // The endpoints part is used later to read the code that was sent and the dispute number
        // that was made.
        val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
        val context = RuntimeEnvironment.getApplication()
        val nav = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.tollViolationDispute.destination) {
                composable(ServicesDirection.tollViolationDispute.destination) {}
                composable(ServicesDirection.disputeCustomerDetails.destination) {}
                composable(ServicesDirection.reviewDisputeDetails.destination) {}
                composable(ServicesDirection.disputeSummaryScreen.destination) {}
                composable(ServicesDirection.disputeVerifyOtpScreen.destination) {}
                composable(ServicesDirection.successDisputeScreen.destination) {}
                composable(ServicesDirection.disputedViolationDetails.destination) {}
            }
        }
        // The test does not sign this RtaDataStore in, which keeps the view model on the guest
        // side.
        val vm = TollViolationDisputeVM(RtaDataStore(context), SalikRepository(standInRetrofit().create(SalikService::class.java)))
        vm.setController(nav, null)
        // All three plate lookups must be loaded before the picks, which are given only as text.
        idleUntil { vm.uiState.value.plateCodesList.isNotEmpty() && vm.uiState.value.emiratesList.isNotEmpty() && vm.uiState.value.categoriesList.isNotEmpty() }

        vm.onListSelectionClicked("Dubai", PlateLookUpTypes.Emirate)
        vm.onListSelectionClicked("Private", PlateLookUpTypes.Category)
        vm.onListSelectionClicked("A", PlateLookUpTypes.PlateCode)
        vm.onPlateNumberChanged("12345")
        vm.searchViolationByPlateNumber()
        idleUntil { vm.uiState.value.violations.isNotEmpty() }

        // The plate Dubai, Private, A 12345 has two violations, 700101 and 700102, in that order.
        assertEquals(listOf(700101, 700102), vm.uiState.value.violations.map { it.ticketNumber })
        // Only the second one, 700102, is checked.
        vm.onCheckedChangeViolation(true, vm.uiState.value.violations[1])
        // With a violation checked, the same call moves on to the customer details instead of
        // searching again.
        vm.searchViolationByPlateNumber()
        idleUntil { nav.currentDestination?.route == ServicesDirection.disputeCustomerDetails.destination }

        assertEquals(ServicesDirection.disputeCustomerDetails.destination, nav.currentDestination?.route)
        // The search entry now sits below the customer details, so the checked violations are on
        // the previous entry.
        val picked = nav.previousBackStackEntry?.savedStateHandle?.get<List<Violation>>("bundleArgument")
        assertEquals(listOf(700102), picked?.map { it.ticketNumber })

        // The customer's details, then the review of the dispute
        val details = CreateDisputeCustomerDetailsVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        // The route is already the customer details, so the picked violations go straight in.
        details.setController(nav, picked)
        idleUntil { details.uiState.value.emiratesList.isNotEmpty() }
        details.onChangeName("Ahmed Ali")
        details.onChangeEmail("ahmed@mail.example")
        details.onChangePhoneNumber("501234567")
        // The driving licence's emirate is set by its text.
        details.onUpdateLicense("Dubai")
        assertTrue(details.uiState.value.toEnableProceed())
        // Navigates at once, so the route is asserted without waiting.
        details.navigateToReviewDispute()

        assertEquals(ServicesDirection.reviewDisputeDetails.destination, nav.currentDestination?.route)
        val customer = nav.previousBackStackEntry?.savedStateHandle?.get<CustomerDetailBundle>("customerDetailsBundle")
        assertEquals("ahmed@mail.example", customer?.emailAddress)
        assertEquals("Dubai", customer?.selectedEmirateItem?.description)

        // The reason and refund method, the summary, then the code sent to the customer's mobile number
        val repository = SalikRepository(standInRetrofit().create(SalikService::class.java))
        val review = ReviewDisputeDetailsVM(RtaDataStore(context), repository)
        // Receives the violations and the customer bundle just read from the back stack.
        review.setController(nav, picked, customer)
        idleUntil { review.uiState.value.disputeReasonList.isNotEmpty() && review.uiState.value.disputeMethodRefundList.isNotEmpty() }
        review.onListSelectionClicked("The vehicle was not mine", DisputedSheetType.Reason, 0)
        // Both picks use index 0.
        review.onListSelectionClicked("Refund to a Salik account", DisputedSheetType.Method, 0)
        assertTrue(review.uiState.value.toEnableNextBtn())
        // In this flow the call moves to the summary route, which is asserted without waiting, so
        // that move needs no network answer.
        review.loggedInCreateDispute(context)
        assertEquals(ServicesDirection.disputeSummaryScreen.destination, nav.currentDestination?.route)

        val summary = DisputeSummaryViewModel(repository)
        // The review left the summary bundle under "summaryBundle" on the entry that now lies
        // below the summary.
        summary.setController(nav, nav.previousBackStackEntry?.savedStateHandle?.get<DisputeSummaryBundle>("summaryBundle"))
        summary.navigateToOtpVerification()
        // Unlike the previous steps, this move is awaited before the code screen's view model is
        // built.
        idleUntil { nav.currentDestination?.route == ServicesDirection.disputeVerifyOtpScreen.destination }
        val verify = VerifyDisputeOtpVM(repository)
        verify.setController(nav, nav.previousBackStackEntry?.savedStateHandle?.get<DisputeSummaryBundle>("summaryBundle"))
        // The code is the one the endpoints last sent to 501234567, the number given in the
        // customer details; !! fails the test at once if none was sent.
        verify.isValidPhoneOtp(salik.lastOtpSentTo("501234567")!!, context)
        idleUntil { nav.currentDestination?.route == ServicesDirection.successDisputeScreen.destination }

        assertEquals(ServicesDirection.successDisputeScreen.destination, nav.currentDestination?.route)
        // The entry below success holds the new dispute's number, which must match the endpoints'
        // record for ticket 700102.
        assertEquals(salik.disputeOf("700102"), nav.previousBackStackEntry?.savedStateHandle?.get<String>("bundleArgument"))

        // Searching by the dispute's number finds it and opens its details with the disputed violation
        vm.onDisputeChange(salik.disputeOf("700102")!!)
        // The first view model still holds nav, whose current route is success, and the
        // dispute-number search pushes the details route from there.
        vm.searchByDisputeNumber()
        idleUntil { nav.currentDestination?.route == ServicesDirection.disputedViolationDetails.destination }
        val dispute = nav.previousBackStackEntry?.savedStateHandle?.get<SearchByDisputeNumberResponse>("bundleArgument")
        // The response's disputeNumber is compared through toString with the recorded number.
        assertEquals(salik.disputeOf("700102"), dispute?.disputeNumber?.toString())
        assertEquals(listOf(700102), dispute?.disputedViolationList?.map { it?.ticketNumber })
    }

    /** Back from a plate's violations, a search for another plate shows that plate's (here none), not the first's. */
    @Test
    fun aSecondPlatesSearchShowsItsOwnViolations() {
        val context = RuntimeEnvironment.getApplication()
        // Only the search route is needed, because this test never leaves it.
        val nav = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.tollViolationDispute.destination) {
                composable(ServicesDirection.tollViolationDispute.destination) {}
            }
        }
        val vm = TollViolationDisputeVM(RtaDataStore(context), SalikRepository(standInRetrofit().create(SalikService::class.java)))
        vm.setController(nav, null)
        idleUntil { vm.uiState.value.plateCodesList.isNotEmpty() && vm.uiState.value.emiratesList.isNotEmpty() && vm.uiState.value.categoriesList.isNotEmpty() }
        vm.onListSelectionClicked("Dubai", PlateLookUpTypes.Emirate)
        vm.onListSelectionClicked("Private", PlateLookUpTypes.Category)
        vm.onListSelectionClicked("A", PlateLookUpTypes.PlateCode)
        vm.onPlateNumberChanged("12345")
        vm.searchViolationByPlateNumber()
        idleUntil { vm.uiState.value.violations.isNotEmpty() }

        // Goes back from the results before the second search.
        vm.onBackPressed()
        // Only the plate number changes; the emirate, category and code stay as picked.
        vm.onPlateNumberChanged("54321")
        vm.searchViolationByPlateNumber()
        // Waits for the results to show and loading to end, so the list checked below is what the
        // second search left.
        idleUntil { vm.uiState.value.isVisibleViolationsForGuest && !vm.uiState.value.isLoading }

        assertTrue(vm.uiState.value.isVisibleViolationsForGuest)
        // An empty list shows that the first plate's 700101 and 700102 were replaced rather than
        // kept.
        assertEquals(emptyList<Int>(), vm.uiState.value.violations.map { it.ticketNumber })
    }

    /** A signed-in user with a linked Salik account: the screen follows the signed-in flow and lists the account's violations. */
    @Test
    fun signedInUserSeesTheLinkedAccountsViolations() {
        val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
        val linkedBefore = salik.linkedAccount()
        // This account's plate is the one whose violations are 700101 and 700102.
        salik.linkAccount("41234567")
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        // runBlocking makes both writes finish before the view model is built and reads the store.
        runBlocking {
            store.setIsUserLoggedin(true)
            store.setUserProfile(UserProfile(username = "ahmedk1", serviceRelatedInfo = listOf("SALIK")))
        }
        try {
            val nav = NavHostController(context).apply {
                setViewModelStore(ViewModelStore())
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(startDestination = ServicesDirection.tollViolationDispute.destination) {
                    composable(ServicesDirection.tollViolationDispute.destination) {}
                }
            }
            val vm = TollViolationDisputeVM(store, SalikRepository(standInRetrofit().create(SalikService::class.java)))
            vm.setController(nav, null)
            // No picks and no search: the linked account's violations load from setController
            // alone.
            idleUntil { vm.uiState.value.violations.isNotEmpty() }

            // Signed in with a linked account, the view model leaves the guest flow.
            assertFalse(vm.uiState.value.isFollowGuestFlow)
            assertEquals(listOf(700101, 700102), vm.uiState.value.violations.map { it.ticketNumber })
        } finally {
            // Both the link and the store are put back in finally, so later tests see the previous
            // link and an empty store.
            salik.linkAccount(linkedBefore)
            runBlocking { store.clearDataStore() }
        }
    }
}
