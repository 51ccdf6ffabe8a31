/*
 * Checks TransactionsFilterViewModel from loading the tab's sub-services through to the query
 * parameters built from the chosen filter. initData for the vehicle-license tab fetches
 * sub-services from BackendStandIn, and the loop waits for them. The date and status choices are
 * then made in the ui state and turned into a filter with toSelectedTransactionsFilter. That
 * filter goes to createTransactionServiceFilterParams with 0 as the first argument, and each
 * resulting field is checked.
 */
package com.cysaria.transaction_history.otherTabs.filter

import android.os.Looper
import com.cysaria.network.standInRetrofit
import com.cysaria.transaction_history.TransactionHistoryTabItem
import com.cysaria.transaction_history.dao.TransactionStatusFilterEnum
import com.cysaria.transaction_history.dao.createTransactionServiceFilterParams
import com.cysaria.transaction_history.dao.isEmptyFilter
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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.TransactionHistoryEndpoints

/**
 * The transactions filter: it offers the tab's sub-services, and "last two weeks" with two statuses ticked (one
 * unticked again) becomes the request's date range and comma-joined statuses, with no payment type sent.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsFilterViewModelTest {
    private val history = BackendStandIn.shared().part(TransactionHistoryEndpoints::class.java).apply { reset() }

    @After
    fun clear() = history.reset()

    @Test
    fun lastTwoWeeksWithStatusesBecomesTheRequestFilter() {
        // Two services are seeded so the later check shows that only the vehicle-license code 102
        // is offered, not the fines one.
        history.addSubService("FINES", "Pay public fines", 100)
        history.addSubService("VEHICLE_LICENSE", "Vehicle license renew", 102)
        val repository = TransactionHistoryRepository(standInRetrofit().create(TransactionHistoryService::class.java))
        val vm = TransactionsFilterViewModel(Lazy { repository })

        vm.initData(TransactionHistoryTabItem.VehicleLicense)
        val until = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds for the sub-service list, advancing the main looper 50 ms per
        // round and sleeping 20 ms so the request's result can be posted.
        while (vm.uiState.value.mainTransactionSubServiceItemList.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(listOf(102), vm.uiState.value.mainTransactionSubServiceItemList.value!!.map { it.code })

        // The expected range below is today minus 14 days through today, both formatted as
        // yyyy-MM-dd.
        vm.onChangedDate(true)
        vm.updateSelectedStatus(TransactionStatusFilterEnum.SUCCESS, true)
        vm.updateSelectedStatus(TransactionStatusFilterEnum.FAILED, true)
        // INITIATE is ticked and then unticked, so the status string must hold only SUCCESS and
        // FAILED, in that order, joined by a comma with no spaces.
        vm.updateSelectedStatus(TransactionStatusFilterEnum.INITIATE, true)
        vm.updateSelectedStatus(TransactionStatusFilterEnum.INITIATE, false)
        val filter = vm.uiState.value.toSelectedTransactionsFilter()
        assertFalse(filter.isEmptyFilter())

        // The tab passed here must match the one given to initData, since serviceName is taken
        // from it.
        val params = createTransactionServiceFilterParams(0, TransactionHistoryTabItem.VehicleLicense, filter)
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        assertEquals("VEHICLE_LICENSE", params.serviceName)
        assertEquals(day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -14) }.time), params.startDate)
        assertEquals(day.format(Calendar.getInstance().time), params.endDate)
        assertEquals("SUCCESS,FAILED", params.transactionStatus)
        // Neither a payment type nor a sub-service was chosen, so both parameters must be null
        // rather than empty strings.
        assertNull(params.paymentType)
        assertNull(params.subServiceId)
    }
}
