/*
 * Drives FinesTransactionHistoryViewModel against the transaction history endpoints of the shared
 * BackendStandIn. Each test seeds fines and other-service rows dated relative to today. It then
 * builds the repository over standInRetrofit and calls initData for the fines tab. It pumps the
 * main looper with idleUntil until the ui state holds the awaited data. Finally it checks both the
 * rows shown and the last query the endpoints received. The endpoints part is shared between test
 * instances, so it is reset when the field is built and again after each test, which keeps rows
 * and queries from leaking from one test into the next.
 */
package com.cysaria.transaction_history.otherTabs

import android.os.Looper
import com.cysaria.network.standInRetrofit
import com.cysaria.transaction_history.TransactionHistoryTabItem
import com.cysaria.transaction_history.dao.SelectedTransactionsFilterModel
import com.cysaria.transaction_history.dao.TransactionStatusFilterEnum
import com.cysaria.transaction_history.network.TransactionHistoryService
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import dagger.Lazy
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.TransactionHistoryEndpoints

/**
 * Transaction history, fines tab: it shows the fines paid in the last month, and a filter by dates and status
 * replaces them with the fines of that filter.
 */
@RunWith(RobolectricTestRunner::class)
class FinesTransactionHistoryViewModelTest {
    /**
     * Reset at construction as well as in clear, because the part comes from
     * BackendStandIn.shared() and keeps its rows and last query between tests.
     */
    private val history = BackendStandIn.shared().part(TransactionHistoryEndpoints::class.java).apply { reset() }

    @After
    fun clear() = history.reset()

    /**
     * daysAgo gives now minus the given days in the default time zone; day formats that as
     * yyyy-MM-dd, the form the endpoints compare dates in, so day(0) is today.
     */
    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }
    private fun day(days: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(daysAgo(days).time)

    /**
     * Polls done for up to 30 seconds. Each round advances the paused main looper by 50 ms and
     * sleeps 20 ms, so work on other threads can post its results. The final idle runs whatever
     * was posted last. On timeout it returns quietly, and the assertions after it report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFinesTabShowsLastMonthAndThenTheFilteredDates() {
        // F1 is three days old, inside the last month; F2 and F3, at 40 and 50 days, fall outside
        // it, and V1 belongs to another service, so the first load must show F1 alone.
        history.addTransaction("FINES", "F1", day(3), "300", "SUCCESS", "E_PAY", 100)
        history.addTransaction("FINES", "F2", day(40), "500", "FAILED", "E_PAY", 101)
        history.addTransaction("FINES", "F3", day(50), "200", "SUCCESS", "APPLE_PAY", 100)
        history.addTransaction("VEHICLE_LICENSE", "V1", day(2), "400", "SUCCESS", "E_PAY", 102)
        history.addSubService("FINES", "Pay public fines", 100)
        history.addSubService("VEHICLE_LICENSE", "Vehicle license renew", 102)
        val repository = TransactionHistoryRepository(standInRetrofit().create(TransactionHistoryService::class.java))
        val vm = FinesTransactionHistoryViewModel(Lazy { repository })

        vm.initData(TransactionHistoryTabItem.Fines)
        // Both the list and the sub-services must arrive before reading; waiting on only one would
        // let the other assertion meet null.
        idleUntil { vm.uiState.value.transactionHistoryResponse != null && vm.uiState.value.transactionSubServiceList != null }

        assertEquals(listOf("F1"), vm.uiState.value.transactionHistoryResponse!!.content!!.map { it.sptrn })
        // Of the two seeded sub-services only code 100, the fines one, may be offered on this tab.
        assertEquals(listOf(100), vm.uiState.value.transactionSubServiceList!!.map { it.code })
        // The default range ends today; its start date is not checked here.
        assertEquals(day(0), history.lastQuery().get("endDate").asString)

        // Range from 60 to 30 days ago with only SUCCESS: F2 at 40 days is in range but FAILED,
        // and F3 at 50 days is SUCCESS, so only F3 remains.
        vm.updateSelectedTransactionsFilter(
            TransactionHistoryTabItem.Fines,
            SelectedTransactionsFilterModel(
                startingDate = daysAgo(60).timeInMillis, endingDate = daysAgo(30).timeInMillis,
                byStatus = listOf(TransactionStatusFilterEnum.SUCCESS)
            )
        )
        idleUntil { vm.uiState.value.transactionHistoryResponse != null }

        assertEquals(listOf("F3"), vm.uiState.value.transactionHistoryResponse!!.content!!.map { it.sptrn })
        assertEquals(day(60), history.lastQuery().get("startDate").asString)
        // The single matching row fits on one page, so hasNextPage must be false.
        assertFalse(vm.uiState.value.hasNextPage)
    }

    /** A filter applied while the tab's first list is still loading gets that filter's fines, not the first list. */
    @Test
    fun aFilterAppliedWhileTheListLoadsShowsTheFiltersFines() {
        history.addTransaction("FINES", "F1", day(3), "300", "SUCCESS", "E_PAY", 100)
        history.addTransaction("FINES", "F3", day(50), "200", "SUCCESS", "APPLE_PAY", 100)
        val repository = TransactionHistoryRepository(standInRetrofit().create(TransactionHistoryService::class.java))
        val vm = FinesTransactionHistoryViewModel(Lazy { repository })

        // No idle runs between initData and the filter, so the first request is still pending when
        // the filter arrives; the result must be the filter's F3, not the month's F1.
        vm.initData(TransactionHistoryTabItem.Fines)
        vm.updateSelectedTransactionsFilter(
            TransactionHistoryTabItem.Fines,
            SelectedTransactionsFilterModel(startingDate = daysAgo(60).timeInMillis, endingDate = daysAgo(30).timeInMillis)
        )
        idleUntil { vm.uiState.value.transactionHistoryResponse != null }

        assertEquals(listOf("F3"), vm.uiState.value.transactionHistoryResponse!!.content!!.map { it.sptrn })
    }
}
