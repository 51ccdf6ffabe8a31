/*
 * Tests MainTransactionViewModel's Salik tab against the history endpoints. Each test seeds Salik
 * receipts through HistoryEndpoints and stores a user profile whose serviceRelatedInfo holds
 * "SALIK". It then builds the view model and waits on its state while stepping the main looper.
 * The first test switches to tab 1 and checks the page size, the pagination flag and the query the
 * view model sent. The second hands the view model a filter result through setController and
 * checks which receipt is left.
 */
package com.cysaria.transaction_history

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import com.cysaria.network.standInRetrofit
import com.cysaria.transaction_history.network.TransactionHistoryService
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import com.cysaria.common.dao.arguments.FilterTypes
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.arguments.SalikFilterData
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.HistoryEndpoints

/**
 * Transaction history, Salik tab: for a user whose account is linked to Salik, opening the tab asks for the first
 * page (20) of the top-up receipts of the last month and shows it; more pages are offered while receipts remain.
 */
@RunWith(RobolectricTestRunner::class)
class MainTransactionViewModelTest {
    /**
     * JUnit makes a new instance for each test, so this reset runs before every test; clear()
     * resets the receipts again afterwards.
     */
    private val history = BackendStandIn.shared().part(HistoryEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)

    @After
    fun clear() = history.reset()

    /**
     * Dates in yyyy/MM/dd, the form receipts are seeded with and the query's toDate is compared
     * in; daysAgo(0) is today.
     */
    private fun daysAgo(days: Int) = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }.time)

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            // idleFor also moves the paused clock ahead 50 ms, so tasks posted with a delay come
            // due as well, which a plain idle() would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // One last idle after the condition holds runs any follow-up work already posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSalikTabShowsTheFirstPageOfLastMonthsReceipts() {
        // 25 recent receipts exceed one page of 20, so the first page is full and 5 are left for
        // pagination; receipt 99, 60 days back, lies outside the last month.
        for (i in 1..25) history.addSalikReceipt(i, daysAgo(1), 50.0, "ePay")
        history.addSalikReceipt(99, daysAgo(60), 100.0, "ePay")
        // Stored before the view model is built; the wait below holds until the view model has
        // read it and set isLinkedToSalik.
        runBlocking { store.setUserProfile(UserProfile(username = "ahmedk1", serviceRelatedInfo = listOf("SALIK"))) }
        val vm = MainTransactionViewModel(
            store, TransactionHistoryRepository(standInRetrofit().create(TransactionHistoryService::class.java))
        )
        idleUntil { vm.uiState.value.isLinkedToSalik }

        vm.switchTab(1)
        idleUntil { vm.uiState.value.salikHistoryTransactionList.isNotEmpty() }

        // 20, not 25: only the first page is loaded.
        assertEquals(20, vm.uiState.value.salikHistoryTransactionList.size)
        assertTrue(vm.salikTransactionCanPaginate)
        val query = history.lastSalikQuery()
        assertEquals("1", query["pageId"])
        assertEquals(daysAgo(0), query["toDate"])
        // Strings in yyyy/MM/dd compare in date order, so this requires fromDate to be more than
        // 27 days back, which allows for months of 28 to 31 days.
        assertTrue(query["fromDate"]!! < daysAgo(27))
    }

    /** Salik tab after the filter: the days and the payment type picked (dd/MM/yyyy, as the filter screen hands them on) choose the receipts. */
    @Test
    fun theSalikFilterKeepsTheDaysAndPaymentTypePicked() {
        history.addSalikReceipt(1, daysAgo(2), 50.0, "ePay")
        history.addSalikReceipt(2, daysAgo(3), 100.0, "Recharge number")
        history.addSalikReceipt(3, daysAgo(20), 50.0, "ePay")
        runBlocking { store.setUserProfile(UserProfile(username = "ahmedk1", serviceRelatedInfo = listOf("SALIK"))) }
        val vm = MainTransactionViewModel(
            store, TransactionHistoryRepository(standInRetrofit().create(TransactionHistoryService::class.java))
        )
        idleUntil { vm.uiState.value.isLinkedToSalik }
        // day(7) to day(0) is the week ending today, written dd/MM/yyyy rather than in daysAgo's
        // form.
        val day = { days: Int -> SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }.time) }

        // The controller has no graph; only the filter entry matters. Receipt 1 is ePay within the
        // week. Receipt 2 is within the week but of another type, and receipt 3 is ePay but 20
        // days back, so only receipt 1 should remain.
        vm.setController(NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) },
            FiltersBackStackEntry(FilterTypes.Salik, salikFilterData = SalikFilterData(day(7), day(0), transactionTypeList = listOf("ePay"))))
        idleUntil { vm.uiState.value.salikHistoryTransactionList.isNotEmpty() }

        assertEquals(listOf(1), vm.uiState.value.salikHistoryTransactionList.map { it.transactionID })
    }
}
