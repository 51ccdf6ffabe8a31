/*
 * Tests ParkingHistoryFilterViewModel with no UI. It uses a NavHostController whose graph has a
 * "history" start and a "filter" destination, already navigated to "filter". setController hands
 * the view model that controller, the user's vehicles and the parking filter data for the activity
 * tab. Applying is checked through what lands in the history entry's savedStateHandle under
 * "filterBackStackKey" and through the controller returning to "history". Refusal is checked
 * through invalidDateMessage and an unchanged dateFrom.
 */
package com.cysaria.transaction_history

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.arguments.FilterTypes
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.arguments.ParkingFilterData
import com.cysaria.common.dao.arguments.ParkingHistoryType
import com.cysaria.common.dao.transactionHistory.TransactionHistoryFilterArguments
import com.cysaria.network.standInRetrofit
import com.cysaria.transaction_history.network.TransactionHistoryService
import com.cysaria.transaction_history.parking.filter.ParkingHistoryFilterViewModel
import com.cysaria.transaction_history.repository.TransactionHistoryRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Parking history filter: for the activity tab the user picks the last two weeks and a channel, then applies; the
 * history screen gets the dates and the channel's id and the filter closes. A custom range longer than 30 days is
 * refused for parking and the dates stay as they were.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingHistoryFilterViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val nav = NavHostController(context).apply {
        // With a view model store set, back stack entries can hand out a savedStateHandle, which
        // the apply test reads on the history entry.
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "history") {
            composable("history") {}
            composable("filter") {}
        }
        // Starting on "filter" gives the view model a screen to leave, so the test can see it
        // return to "history".
        navigate("filter")
    }
    /**
     * Family is the one marked isSelected, and it is the vehicle the opened filter is expected to
     * show.
     */
    private val vehicles = listOf(
        GetUserVehicleResponse("Work", "Dubai", 1, "Private", 1, "K", 5, "11111"),
        GetUserVehicleResponse("Family", "Dubai", 1, "Private", 1, "L", 7, "22222", isSelected = true),
    )

    /**
     * Each call builds a new view model on the same shared controller.
     */
    private fun openedFilter() = ParkingHistoryFilterViewModel(
        TransactionHistoryRepository(standInRetrofit().create(TransactionHistoryService::class.java))
    ).apply {
        setController(
            nav, TransactionHistoryFilterArguments(userVehicleList = vehicles),
            FiltersBackStackEntry(FilterTypes.Parking, ParkingFilterData(vehicles, parkingHistoryType = ParkingHistoryType.Activity))
        )
    }

    /**
     * dd/MM/yyyy, the form the filter sends its dateFrom and dateTo in.
     */
    private fun daysAgo(days: Int) = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }.time)

    @Test
    fun applyingTheLastTwoWeeksAndAChannelHandsThemToTheHistory() {
        val history = nav.getBackStackEntry("history")
        val vm = openedFilter()
        assertEquals("Family", vm.uiState.value.selectedVehicle?.nickName)

        // onChangedDate(true) picks the last-two-weeks option, checked below as daysAgo(14) to
        // today.
        vm.onChangedDate(true)
        // Taken from resources, so the checks hold whatever the string's text is.
        val whatsapp = context.getString(R.string.his_channel_whatsapp)
        assertEquals(true, whatsapp in vm.getPaymentTypeList(context))
        vm.onPaymentMethodUpdated(whatsapp, true)
        vm.applyFilterOnClicked(context)

        val sent = history.savedStateHandle.get<FiltersBackStackEntry>("filterBackStackKey")
        assertNotNull(sent)
        // Picking WhatsApp alone yields the single channel id 9.
        assertEquals(listOf(9), sent!!.parkingFilterData?.filterChannelId)
        assertEquals(daysAgo(14), sent.parkingFilterData?.dateFrom)
        assertEquals(daysAgo(0), sent.parkingFilterData?.dateTo)
        // Applying leaves the filter, so history is current again.
        assertEquals("history", nav.currentDestination?.route)
    }

    @Test
    fun aCustomRangeOfMoreThan30DaysIsRefused() {
        val vm = openedFilter()
        val from = vm.uiState.value.dateFrom

        // Milliseconds in a day; a start 45 days back passes the 30-day limit by 15.
        val day = 24L * 60 * 60 * 1000
        val now = System.currentTimeMillis()
        vm.onSelectedCustomDate(now - 45 * day, now)

        assertEquals("Cannot select start date more than 30 days in the past", vm.uiState.value.invalidDateMessage)
        // dateFrom, read before the call, must be unchanged: a refused range is not stored.
        assertEquals(from, vm.uiState.value.dateFrom)
    }
}
