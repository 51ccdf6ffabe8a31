package com.cysaria.vldl.vehicleregistration

import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import com.cysaria.vldl.network.VehicleRegistrationService
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.DeliveryType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/**
 * Registering a vehicle, the plate delivery step as DeliveryMethodVM runs it: the chosen method is set on the basket,
 * then the basket is loaded again to pick the next screen (a center to collect at, or the courier's address).
 */
@RunWith(RobolectricTestRunner::class)
class RegisterVehiclePlateDeliveryTest {

    // the shared stand-in is started here, so that the test does not rely on an earlier test having started it
    private val server = BackendStandIn.shared()
    private val repository = VehicleRegistrationRepository(standInRetrofit().create(VehicleRegistrationService::class.java))

    @Test
    fun collectingAtACenterMovesTheBasketToTheCenterChoice() = runBlocking {
        val set = repository.setDeliveryType(SetDeliveryRequest("VRB-5001", DeliveryType.SERVICE_CENTER.code)).first()
        assertTrue(set is NetworkResult.Success<*>)

        val basket = repository.loadBasketByReferenceNumber("VRB-5001").first()
        assertEquals("SELECT_CENTER", basket.data!!.activePhase)
        assertEquals(DeliveryType.SERVICE_CENTER.code, basket.data!!.plateDeliveryType)
        assertEquals(true, basket.data!!.viewSelectCenterPhase)
    }
}
