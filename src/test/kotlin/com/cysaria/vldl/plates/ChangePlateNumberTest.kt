package com.cysaria.vldl.plates

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.models.changePlate.CreateJourneyChangePlateRequest
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Change a vehicle's plate number, as the change-details screen runs it: the change journey opens for the chassis at
 * the number-plate step, and the customer's plates of the vehicle's category that are not on a vehicle are offered.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePlateNumberTest {

    @Test
    fun theJourneyOffersTheCustomersFreePlates() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            addUserPlate(31, "4321", "PRIVATE", "ON A VEHICLE")
            addUserPlate(32, "55", "PRIVATE", "IN STOCK")
            addUserPlate(33, "88", "CLASSICAL", "IN STOCK")
        }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

        val journey = (repository.createChangePlateJourney(CreateJourneyChangePlateRequest("WDB1234567")).first() as NetworkResult.Success).dataModel
        assertEquals(PlateManagementActivePhaseEnum.NUMBER_PLATE, journey.activePhase)

        val offered = (repository.getOwnedPreservedPlateCategory("PRIVATE", journey.applicationRefNo!!).first() as NetworkResult.Success).dataModel
        assertEquals(listOf("55"), offered.map { it.plateNumber })
    }
}
