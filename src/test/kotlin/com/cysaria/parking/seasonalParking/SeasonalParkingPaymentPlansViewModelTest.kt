package com.cysaria.parking.seasonalParking

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.SeasonalParkingPaymentPlanArguments
import com.cysaria.common.dao.SeasonalParkingVehiclesList
import com.cysaria.common.dao.SeasonalParkingVehiclesPlateInfo
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.network.standInRetrofit
import com.cysaria.parking.network.ParkingServices
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.paymentPlans.PaymentPlanTypes
import com.cysaria.parking.seasonalParking.paymentPlans.SeasonalParkingPaymentPlansViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ParkingEndpoints

/**
 * Seasonal parking, plan step: the plans of the permit's card type load from the parking service; the user picks a
 * plan and a start date and the screen shows when the card expires.
 */
@RunWith(RobolectricTestRunner::class)
class SeasonalParkingPaymentPlansViewModelTest {
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    @After
    fun clear() = parking.reset()

    @Test
    fun chosenPlanAndStartDateGiveTheExpiryDate() {
        // The four durations in days and the four fees are listed in matching order; these become
        // the four entries of `typeDurationsList`.
        parking.addSeasonalCardType("7", "7", "Zone A", arrayOf("30", "90", "180", "365"), doubleArrayOf(500.0, 1400.0, 2500.0, 4500.0))
        val vm = SeasonalParkingPaymentPlansViewModel(
            RtaDataStore(RuntimeEnvironment.getApplication()),
            ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        )
        vm.setArgument(SeasonalParkingPaymentPlanArguments(permitCategory = "7"))
        vm.fetchPaymentPlans()
        val until = System.currentTimeMillis() + 30_000
        while (vm.uiState.value.paymentPlans.typeDurationsList.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(4, vm.uiState.value.paymentPlans.typeDurationsList.size)
        // Before any click the second plan is selected by default.
        assertEquals(PaymentPlanTypes.Second, vm.uiState.value.selectedPlan)

        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(SeasonalParkingPaymentPlansKeys.FirstPlanOptionClicked.name))
        // Dates use the day.month.year format with dots.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(SeasonalParkingPaymentPlansKeys.SelectedDateChange.name, "01.02.2027"))
        // 30 days counted from the start day itself.
        assertEquals(PaymentPlanTypes.First, vm.uiState.value.selectedPlan)
        // February 2027 has 28 days, so 1 Feb through 2 Mar counts 30 days including both ends.
        assertEquals("02.03.2027", vm.uiState.value.planExpiryDate)

        vm.handleCommonEventListener(CommonEvent.ComponentClickedEvent(SeasonalParkingPaymentPlansKeys.SecondPlanOptionClicked.name))
        // Changing the plan recomputes the expiry from the date already chosen: 90 days from 1
        // Feb, counted inclusively, ends on 1 May (28 + 31 + 30 + 1).
        assertEquals("01.05.2027", vm.uiState.value.planExpiryDate)
    }

    /**
     * Builds a vehicle whose only differences are the id and plate number; the category, code,
     * emirate and class are fixed.
     */
    private fun vehicle(id: String, number: String) = SeasonalParkingVehiclesList(
        id, SeasonalParkingVehiclesPlateInfo(plateCategoryCode = "1", plateCode = 20, plateEmirateId = "1", plateNumber = number), "Private"
    )

    /**
     * Sends the add event, then waits up to 30 seconds while the state shows loading, so the
     * plate's validation can finish before the next step.
     */
    private fun SeasonalParkingPaymentPlansViewModel.add(vehicle: SeasonalParkingVehiclesList) {
        handleCommonEventListener(CommonEvent.ComponentObjectChangedEvent(SeasonalParkingPaymentPlansKeys.AddVehicleBtnOnClick.name, vehicle))
        val until = System.currentTimeMillis() + 30_000
        while (uiState.value.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun validatedPlatesJoinThePlanAndTheFirstSlotCanBeRemoved() {
        val vm = SeasonalParkingPaymentPlansViewModel(
            RtaDataStore(RuntimeEnvironment.getApplication()),
            ParkingRepository(standInRetrofit().create(ParkingServices::class.java))
        )
        val first = vehicle("p1", "12345")
        val second = vehicle("p2", "678")
        vm.add(first)
        vm.add(second)
        vm.add(vehicle("p3", "0"))
        // The refused plate stays out and raises the error sheet.
        assertEquals(listOf(first, second), vm.uiState.value.selectedVehiclesList)
        assertEquals(true, vm.uiState.value.isError)

        // The value "first" removes the first slot; the removed vehicle is kept in
        // `recentDeleteVehicle`.
        vm.handleCommonEventListener(CommonEvent.ComponentChangedEvent(SeasonalParkingPaymentPlansKeys.DeleteVehicleOnClick.name, "first"))
        assertEquals(listOf(second), vm.uiState.value.selectedVehiclesList)
        assertEquals(first, vm.uiState.value.recentDeleteVehicle)
    }
}
