package com.cysaria.services.network

import com.cysaria.services.StandInRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/**
 * Fines search as a guest: the lookups that fill its source, plate source, category and code pickers, through
 * FinesService on a Retrofit built as rtadubai/di/CreateAccountApiModule builds it (Moshi with KotlinJsonAdapterFactory,
 * the pinned certificate), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FinesLookupsTest {

    private fun service(): FinesService = StandInRetrofit.create(FinesService::class.java)

    @Test
    fun guestSearchPickersFillFromTheBackend() = runBlocking {
        BackendStandIn.shared()
        val service = service()

        val sources = service.getFineSourceList().body()!!
        assertEquals("DXB_POLICE", sources.first().fineSource)
        val categories = service.getPlateCategoryList().body()!!
        assertEquals("Private", categories.first().name)
        val codes = service.getPlateCodeListByCategory(categories.first().code!!).body()!!
        assertEquals(listOf("A", "B", "C", "D"), codes.map { it.code })
        assertTrue(service.getPlateCodeListByCategory("99").body()!!.isEmpty())
    }
}
