package com.cysaria.services.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.FetchFinesRequest
import com.cysaria.services.network.SalikService
import com.cysaria.services.StandInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/**
 * My fines (signed in): the fines list of one type, through SalikRepository.fetchFines and SalikService on a Retrofit
 * built as rtadubai/di/CreateAccountApiModule builds it (Moshi with KotlinJsonAdapterFactory, the pinned certificate),
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FetchFinesTest {

    private fun salikService(): SalikService = StandInRetrofit.create(SalikService::class.java)

    @Test
    fun payableFinesComeBackAsFines() = runBlocking {
        BackendStandIn.shared()
        val result = SalikRepository(salikService()).fetchFines(FetchFinesRequest("PAYABLE", 0, 10)).first()

        assertTrue(result is NetworkResult.Success)
        val page = result.data!!
        assertEquals(2, page.totalElements)
        assertEquals(listOf(1001, 1002), page.fines.map { it.trafficFineId })
        assertEquals("DUBAI_POLICE_TICKET", page.fines.first().ticketType)
        assertTrue(page.fines.first().isPlateInfoAvailable)
    }
}
