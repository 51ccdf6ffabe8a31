package com.cysaria.vldl.electric_scooter_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.EScooterEndpoints

/**
 * A visitor (passport, no Emirates ID) whose OTP is checked validates with TRAFFIC_FILE headers (the unified number and
 * birthdate that find-customer gave): the application opens at GETTING_STARTED (the stand-in knew only Emirates ID holders).
 */
@RunWith(RobolectricTestRunner::class)
class VisitorPermitApplicationTest {
    private val server = BackendStandIn.shared()
    private val endpoints = server.part(EScooterEndpoints::class.java) ?: EScooterEndpoints().also { server.install(it) }

    @Test
    fun visitorValidationOpensTheApplicationAtGettingStarted() {
        val repository = VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java))
        val payload = LicensingAuthPayload(rtaUnifiedNo = "5566778", birthdate = "1992-07-07").toJsonWithNonNullValues()
        val result = runBlocking { repository.validateGuestUserEScooter("TRAFFIC_FILE", payload).first() }
        assertEquals(result.message, true, result is NetworkResult.Success)
        assertEquals("GETTING_STARTED", endpoints.phase(result.data!!.referenceNo!!))
    }
}
