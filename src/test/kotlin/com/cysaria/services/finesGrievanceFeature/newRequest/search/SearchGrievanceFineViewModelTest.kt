/*
 * Tests SearchGrievanceFineViewModel, which looks up the fine a grievance is raised on, against
 * BackendStandIn under Robolectric. Each test picks a fine type, types the search keys and calls
 * determineSearchApiCall with a three-argument callback. Passenger searches report through its
 * second argument and parking searches through its third. The main looper is pumped until the
 * callback or a UI flag shows the result.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.dao.grievance.FineInquiryResponse
import com.cysaria.services.dao.grievance.ParkingFineGrievanceResponseItem
import com.cysaria.services.dao.grievance.toFineDetailContractor
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import com.cysaria.services.repository.SalikRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Finding the fine to raise a grievance on (SearchGrievanceFineViewModel): the search goes through
 * FinesRepository and FinesService to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchGrievanceFineViewModelTest {

    private fun viewModel(): SearchGrievanceFineViewModel {
        BackendStandIn.shared()
        val salik = StandInRetrofit.create(SalikService::class.java)
        // One SalikService instance serves both SalikRepository and the Salik factory of
        // FinesRepository.
        val fines = FinesRepository({ StandInRetrofit.create(FinesService::class.java) }, { salik })
        return SearchGrievanceFineViewModel(SalikRepository(salik), fines, RtaDataStore(RuntimeEnvironment.getApplication()))
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun passengerFineIsFoundByItsNumberAndEmiratesIdOnly() {
        val vm = viewModel()
        vm.onOptionSelectedFineType(FineTypeGMS.PASSENGERS_FINES)
        vm.onChangeFineNumber("PTA50001")
        vm.onChangeEmiratesID("784199012345671")
        // The search button is expected to be enabled once the type, the fine number and the
        // Emirates ID are all set.
        assertTrue(vm.uiState.value.isEnableSearchButton)
        var found: FineInquiryResponse? = null
        vm.determineSearchApiCall { _, inquiry, _ -> found = inquiry }
        idleUntil { found != null }

        // toFineDetailContractor turns the inquiry into the detail model. The amount comes out as
        // the text "200.0", a decimal turned into a string.
        val fine = found!!.toFineDetailContractor("Passenger fines")
        assertEquals("200.0", fine.fineAmount)
        assertEquals("28 Nov 2026", fine.date)
        assertEquals("Travelling without a valid ticket", fine.violationDetails)
        assertEquals("784199012345671", fine.eID)

        // Only the Emirates ID changes. The same fine number then gives a no-record answer, so the
        // fine matches only on both keys together.
        vm.onChangeEmiratesID("784199099999999")
        // found is reset so the wait below ends on the new answer and not on the old one.
        found = null
        vm.determineSearchApiCall { _, inquiry, _ -> found = inquiry }
        idleUntil { found != null }
        assertTrue(found!!.isNoRecordFound)
    }

    @Test
    fun parkingFineProceedsOnlyWhenItsDisputeIsOpen() {
        val vm = viewModel()
        vm.onOptionSelectedFineType(FineTypeGMS.PARKING)
        vm.onChangeFineNumber("PK88003")
        var parking: ParkingFineGrievanceResponseItem? = null
        vm.determineSearchApiCall { _, _, p -> parking = p }
        // For PK88003 the third callback argument is never filled, so the not-eligible flag is the
        // signal to wait on.
        idleUntil { vm.uiState.value.isNotEligibleToParkingDispute.value }
        assertTrue(vm.uiState.value.isNotEligibleToParkingDispute.value)
        assertNull(parking)

        vm.onOptionSelectedFineType(FineTypeGMS.PARKING)
        vm.onChangeFineNumber("PK88001")
        vm.determineSearchApiCall { _, _, p -> parking = p }
        idleUntil { parking != null }
        assertEquals("PK88001", parking!!.fineId)
        // parkingApplicationRefNo is PD- followed by the fine number. Neither failure flag stays
        // set after the successful search.
        assertEquals("PD-PK88001", vm.parkingApplicationRefNo)
        assertFalse(vm.uiState.value.isNotEligibleToParkingDispute.value)
        assertFalse(vm.uiState.value.isNoRecordFoundForParking.value)
    }
}
