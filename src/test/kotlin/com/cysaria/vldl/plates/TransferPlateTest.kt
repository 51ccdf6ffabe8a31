package com.cysaria.vldl.plates

import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.PlateInfoRequestDTO
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Transfer an owned plate, as the transfer screens run it: the plate's info says the seller owns it, then the sale
 * journey opens with the buyer-details step; a plate the customer does not own gets no journey.
 */
@RunWith(RobolectricTestRunner::class)
class TransferPlateTest {

    @Test
    fun anOwnedPlateOpensASaleJourney() = runBlocking {
        val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            addUserPlate(31, "4321", "PRIVATE", "IN STOCK")
        }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

        val info = repository.loadPlateInfo(PlateInfoRequestDTO("PRIVATE", 31, "4321")).first()
        assertEquals(true, (info as NetworkResult.Success).dataModel.owned)

        val journey = (repository.createJourney(CreateRequestDTO("INDIVIDUAL", 31, "4321", "PRIVATE")).first() as NetworkResult.Success).dataModel
        assertEquals("BUYER_DETAILS", journey.activePhase)
        assertEquals(setOf(journey.applicationRefNo), plates.saleJourneys().keys)

        val notOwned = repository.createJourney(CreateRequestDTO("INDIVIDUAL", 99, "1", "PRIVATE")).first()
        assertTrue(notOwned is NetworkResult.Error)
    }
}
