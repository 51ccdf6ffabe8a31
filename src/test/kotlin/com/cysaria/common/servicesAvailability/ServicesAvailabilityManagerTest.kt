/*
 * Checks ServicesAvailabilityManager against the StartEndpoints part of the shared backend, where
 * RenewVehicleLicense is set unavailable with a message. A forced fetch fills a
 * ServicesAvailabilityCache. After that, checkIfServiceUnAvailableOrProceed must withhold the
 * proceed callback for RenewVehicleLicense and run it for Fines, which has no entry set.
 */
package com.cysaria.common.servicesAvailability

import com.cysaria.common.network.CommonApiService
import com.cysaria.common.repository.CommonRepository
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.StartEndpoints

/**
 * A service the backend marks unavailable: the screens ask the manager before opening it; it
 * fetches the availability list, keeps the user out of that service with the backend's message,
 * and lets any other service open.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesAvailabilityManagerTest {
    private val start = BackendStandIn.shared().part(StartEndpoints::class.java).apply { reset() }

    @After
    fun clear() = start.reset()

    @Test
    fun unavailableServiceIsStoppedAndOthersProceed() = runBlocking {
        start.setServiceAvailability(InfoSheetType.RenewVehicleLicense.value.toString(), false, "Under maintenance", false)
        val cache = ServicesAvailabilityCache()
        // The repository, cache and UI handler are passed as factories, and the cache factory
        // returns the same instance the test polls.
        val manager = ServicesAvailabilityManager(
            { CommonRepository(standInRetrofit().create(CommonApiService::class.java)) },
            { cache },
            { ServiceUnAvailableUiHandler() },
        )

        manager.fetchServicesAvailabilityList(forceRefresh = true)
        val until = System.currentTimeMillis() + 30_000
        // The list arrives while the fetch's work runs on, so the cache is polled for up to 30
        // seconds for id "227". That is the same id whose alert message is read below.
        while (cache.getServiceAvailability("227") == null && System.currentTimeMillis() < until) Thread.sleep(20)

        var renewOpened = false
        manager.checkIfServiceUnAvailableOrProceed(InfoSheetType.RenewVehicleLicense) { renewOpened = true }
        var finesOpened = false
        // Fines was given no availability entry, so its callback must run.
        manager.checkIfServiceUnAvailableOrProceed(InfoSheetType.Fines) { finesOpened = true }

        assertFalse(renewOpened)
        assertEquals("Under maintenance", manager.getServiceAvailability("227").alertMessage)
        assertTrue(finesOpened)
    }
}
