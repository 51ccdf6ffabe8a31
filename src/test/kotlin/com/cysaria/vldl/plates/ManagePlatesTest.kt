package com.cysaria.vldl.plates

import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/** Manage plates, as the manage-plates screen loads it: the customer's owned plates and the plates asked for. */
@RunWith(RobolectricTestRunner::class)
class ManagePlatesTest {

    @Test
    fun ownedAndRequestedPlatesAreLoaded() = runBlocking {
        BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            addUserPlate(31, "4321", "PRIVATE", "ON A VEHICLE")
            addUserPlate(32, "88", "CLASSICAL", "IN STOCK")
            addRequestedPlate(601, "999", "PRIVATE", "UNDER_REVIEW")
        }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

        val owned = (repository.getUserPlate().first() as NetworkResult.Success).dataModel.userPlates!!
        val requested = (repository.getReservedPlate().first() as NetworkResult.Success).dataModel

        assertEquals(listOf("4321", "88"), owned.map { it.plateNo })
        assertEquals("ON A VEHICLE", owned.first().metalPlateStatus)
        assertEquals("999", requested.single().plateNumber)
        assertEquals("UNDER_REVIEW", requested.single().plateRequestedStatus?.code)
    }
}
