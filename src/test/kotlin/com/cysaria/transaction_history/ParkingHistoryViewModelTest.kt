/*
 * Tests ParkingHistoryViewModel on its activity, account top-up and multi-storey tabs, plus two
 * helpers that need no network. Each network test first seeds data. Vehicles and tickets go in
 * through HistoryEndpoints, and multi-storey tickets and rechargeEPay top-ups through
 * ParkingEndpoints. The test then builds the view model and calls setController with a controller
 * that has no graph, and with a filter entry where one is needed. It steps the main looper until
 * the awaited list fills or 30 seconds pass. The history part is reset for each instance and after
 * each test. The parking part is reset at the start of the tests that use it and again before
 * their asserts. The date tests check entry-time formatting and the filter-to-state step directly.
 */
package com.cysaria.transaction_history

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import com.cysaria.common.utils.findDaysBetween2Date
import com.cysaria.common.dao.getDummyMultiStoryHistoryResponse
import com.cysaria.common.dao.getFormattedEntryTime
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.network.standInRetrofit
import com.cysaria.transaction_history.network.TransactionHistoryService
import com.cysaria.transaction_history.parking.ParkingHistoryState
import com.cysaria.transaction_history.parking.ParkingHistoryViewModel
import com.cysaria.transaction_history.parking.SetControllerFilterDates
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import com.cysaria.common.dao.arguments.FilterTypes
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.arguments.ParkingFilterData
import com.cysaria.common.dao.arguments.ParkingHistoryType
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.HistoryModuleEventKeys
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.HistoryEndpoints
import standin.backend.ParkingEndpoints

/**
 * Parking history, activity tab: opening it loads the user's vehicles, puts the favourite first and selected, and
 * shows the parking tickets of that vehicle from the last month.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingHistoryViewModelTest {
    /**
     * JUnit makes a new instance per test, so this reset runs before every test.
     */
    private val history = BackendStandIn.shared().part(HistoryEndpoints::class.java).apply { reset() }

    @After
    fun clear() = history.reset()

    /**
     * Ticket times in ISO form with a fixed 10:15 time and a +04:00 offset; only the day changes.
     */
    private fun daysAgo(days: Int): String = SimpleDateFormat("yyyy-MM-dd'T'10:15:00.000+04:00", Locale.ENGLISH)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }.time)

    @Test
    fun openingShowsTheFavouriteVehiclesTicketsOfTheLastMonth() {
        // Family is the vehicle added with the true flag, and the assert below expects it to end
        // up selected.
        history.addVehicle("Work", "11111", 1, 1, 5, false)
        history.addVehicle("Family", "22222", 1, 1, 7, true)
        // Of the three tickets, only this one is both on Family's plate and within the last month:
        // the 70-day one is too old and 318A is on Work's plate.
        history.addTicket("22222", "213C", daysAgo(3), 4.0)
        history.addTicket("22222", "213C", daysAgo(70), 4.0)
        history.addTicket("11111", "318A", daysAgo(2), 6.0)
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = ParkingHistoryViewModel(
            RtaDataStore(context),
            TransactionHistoryRepository(retrofit.create(TransactionHistoryService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )

        // null means no filter entry, so the default range is used.
        vm.setController(NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }, null)
        val until = System.currentTimeMillis() + 30_000
        // Waiting on the ticket list covers the vehicles too, since the asserts need both.
        while (vm.uiState.value.historyActivityParkingList.isNullOrEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("22222", vm.uiState.value.userVehiclesList.first { it.isSelected }.plateNumber)
        assertEquals(listOf("213C"), vm.uiState.value.historyActivityParkingList?.map { it.zone })
        // the plate line's days ("Vehicle history: N") span that month
        assertTrue(findDaysBetween2Date(vm.uiState.value.activityDateFrom, vm.uiState.value.activityDateTo, "yyyy-MM-dd") >= 28)
    }

    /** Account top-up tab: a top-up the user started, not yet paid at the gateway, is listed as pending with its amount (in fils). */
    @Test
    fun theTopUpTabListsAStartedTopUpAsPending() {
        // Reset at the start so top-ups left by other tests do not show in the list.
        val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        // Starts a top-up of 50 and takes the first emission only, leaving a top-up that was never
        // paid.
        runBlocking { ParkingRepository(retrofit.create(ParkingServices::class.java)).rechargeEPay("50").first() }
        val vm = ParkingHistoryViewModel(
            RtaDataStore(context),
            TransactionHistoryRepository(retrofit.create(TransactionHistoryService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )
        vm.setController(NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }, null)

        // Opens the top-up tab the way its button does, with the event key's name.
        vm.handleEvents(CommonEvent.ComponentClickedEvent(HistoryModuleEventKeys.TOPUPPARKINGHISTORYEVENT.name))
        val until = System.currentTimeMillis() + 30_000
        while (vm.uiState.value.historyTopupParkingList?.topupHistoryList.isNullOrEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Reset before the asserts, so it happens even when an assert fails.
        parking.reset()

        // The 50 requested is listed as "5000", a factor of 100.
        assertEquals(listOf("5000" to "Pending"), vm.uiState.value.historyTopupParkingList?.topupHistoryList?.map { it.amount to it.status })
    }

    /** Multi-storey tab: the favourite vehicle's multi-storey ticket of today is listed, with its building and fee so far. */
    @Test
    fun theMultiStoreyTabListsTheVehiclesTicket() {
        val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
        history.addVehicle("Family", "22222", 1, 1, 7, true)
        // Two tickets in the same building, one on the favourite's plate 22222 and one on 33333;
        // only T-9 should be listed.
        parking.addMultiStoryTicket("VP-9", "T-9", "Deira City Centre", "22222", "1", "7", "1", 5, 10)
        parking.addMultiStoryTicket("VP-8", "T-8", "Deira City Centre", "33333", "1", "7", "1", 5, 10)
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = ParkingHistoryViewModel(
            RtaDataStore(context),
            TransactionHistoryRepository(retrofit.create(TransactionHistoryService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )
        vm.setController(NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }, null)
        val until = System.currentTimeMillis() + 30_000
        // The multi-storey list is for the favourite vehicle, so the tab is opened only once that
        // vehicle is known.
        while (vm.uiState.value.favouriteVehicle == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        vm.onClickMultiStory()
        // Shares the deadline with the first wait, so both together get 30 seconds.
        while (vm.uiState.value.multiStoryHistoryList.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        parking.reset()

        assertEquals(listOf(Triple("T-9", "Deira City Centre", "10")),
            vm.uiState.value.multiStoryHistoryList.map { Triple(it.mscpTicketNumber, it.buildingName, it.amount) })
    }

    /** Multi-storey tab: a ticket's afternoon entry shows as afternoon, 16:00 as 04:00 PM. */
    @Test
    fun aMultiStoreyTicketsAfternoonEntryShowsPm() {
        // Only the formatter is under test; the dummy response just gives it a receiver.
        val ticket = getDummyMultiStoryHistoryResponse()
        // 16:00:27 becomes 04:00 PM: twelve-hour clock, seconds dropped, and the month written as
        // a word.
        assertEquals("21 May 2024, 04:00 PM", ticket.getFormattedEntryTime("21/05/2024 16:00:27"))
    }

    /** Activity tab after the filter: the from date picked starts the range and the to date ends it. */
    @Test
    fun theActivityFilterKeepsFromBeforeTo() {
        // initialise() and then build(...) apply one action to the starting state, with no view
        // model or network.
        val state = ParkingHistoryState.initialise().build(SetControllerFilterDates(FiltersBackStackEntry(FilterTypes.Parking,
            ParkingFilterData(dateFrom = "01/03/2024", dateTo = "31/03/2024", parkingHistoryType = ParkingHistoryType.Activity))))

        // dd/MM/yyyy in and yyyy-MM-dd out, with from kept as the start and to as the end.
        assertEquals("2024-03-01" to "2024-03-31", state.activityDateFrom to state.activityDateTo)
    }

    /** Account top-up tab after the filter: the days and the status picked, as the filter screen hands them on, choose the top-ups. */
    @Test
    fun theTopUpFilterKeepsTheDaysAndStatusPicked() {
        val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        // One unpaid top-up of 30, made today.
        runBlocking { ParkingRepository(retrofit.create(ParkingServices::class.java)).rechargeEPay("30").first() }
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Calendar.getInstance().time)
        // A separate view model for each status, with today as both ends. It waits only while
        // loading is true, since an empty list is a valid outcome here.
        fun filtered(status: String) = ParkingHistoryViewModel(
            RtaDataStore(context),
            TransactionHistoryRepository(retrofit.create(TransactionHistoryService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        ).apply {
            setController(NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) },
                FiltersBackStackEntry(FilterTypes.Parking, ParkingFilterData(dateFrom = today, dateTo = today,
                    parkingHistoryType = ParkingHistoryType.AccountTopUp, filteredPaymentStatusList = listOf(status))))
            val until = System.currentTimeMillis() + 30_000
            while (uiState.value.loading && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        // Both runs read the same backend data, one after the other.
        val pending = filtered("Pending").uiState.value.historyTopupParkingList?.topupHistoryList.orEmpty()
        val paid = filtered("Paid").uiState.value.historyTopupParkingList?.topupHistoryList.orEmpty()
        parking.reset()

        // The 30 shows as "3000". The Paid filter finds nothing, because the top-up was never
        // paid.
        assertEquals(listOf("3000"), pending.map { it.amount })
        assertEquals(emptyList<String>(), paid.map { it.amount })
    }
}
