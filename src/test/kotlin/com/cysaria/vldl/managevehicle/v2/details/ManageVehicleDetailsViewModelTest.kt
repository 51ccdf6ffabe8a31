/*
 * Checks how ManageVehicleDetailsViewModel loads details by chassis number against
 * VehicleEndpoints. A known vehicle fills the state, an unknown one raises the error sheet and
 * clears the data, and retry repeats the last request. The test adds the second vehicle only after
 * the error, so the retry is the request that succeeds. Retrofit gets the app's Moshi setup placed
 * in front of the default converters so that the details response parses.
 */
package com.cysaria.vldl.managevehicle.v2.details

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.retrofit.ObjectOrStringValueAdapter
import com.cysaria.vldl.network.VehicleInspectionService
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStandIn
import standin.backend.VehicleEndpoints

/**
 * Managing a vehicle: the chosen vehicle's details are loaded by its chassis number; a vehicle the backend does not
 * know shows the error sheet with no details, and retry asks again for the same vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class ManageVehicleDetailsViewModelTest {

    /**
     * Returns the installed part, or installs one first, so repeated calls share one vehicle list.
     */
    private fun endpoints(): VehicleEndpoints {
        val server = BackendStandIn.shared()
        return server.part(VehicleEndpoints::class.java)
            ?: server.install(VehicleEndpoints()).part(VehicleEndpoints::class.java)
    }

    @Test
    fun detailsLoadAndAnUnknownVehicleLoadsOnRetryOnceKnown() {
        val endpoints = endpoints()
        endpoints.addVehicle("MNGVEH00000000001", "Nissan", "Patrol", "41234", "2030-05-01")
        val app = RuntimeEnvironment.getApplication()
        // the app's converter reads the owner's nationality name (a string or a localized object)
        val retrofit = standInRetrofit().newBuilder().apply {
            // Inserted at index 0 because Retrofit uses the first converter factory that accepts a
            // type, so this Moshi instance is chosen over the defaults.
            converterFactories().add(0, MoshiConverterFactory.create(Moshi.Builder().add(ObjectOrStringValueAdapter.factory()).add(KotlinJsonAdapterFactory()).build()))
        }.build()
        // The availability manager is resolved lazily and throws if resolved, so the loads here
        // must not need it.
        val vm = ManageVehicleDetailsViewModel(
            app,
            RtaDataStore(app),
            dagger.Lazy<ServicesAvailabilityManager> { error("no availability check in this test") },
            VehicleInspectionRepository(retrofit.create(VehicleInspectionService::class.java))
        )

        vm.getManageVehicleDetails("MNGVEH00000000001")
        idleUntil { vm.uiState.value.data != null }
        // The checks show that chassis, make and plate number land in their nested places in the
        // response.
        val vehicle = vm.uiState.value.data?.vehicleLicense
        assertEquals("MNGVEH00000000001", vehicle?.vehicleSummaryInfo?.chassisNumber)
        assertEquals("Nissan", vehicle?.vehicleSummaryInfo?.manufacturer?.name)
        assertEquals("41234", vehicle?.plateSummary?.plateNumberDetails?.plateNumber)
        assertFalse(vm.uiState.value.isLoading)

        // No vehicle with this chassis number is known yet.
        vm.getManageVehicleDetails("MNGVEH00000000002")
        idleUntil { vm.uiState.value.isShowErrorBottomSheet }
        assertTrue(vm.uiState.value.isShowErrorBottomSheet)
        assertNotNull(vm.uiState.value.errorEntity)
        // The failure clears the earlier Nissan data, so the later wait for non-null data only
        // ends on the retry's result.
        assertNull(vm.uiState.value.data)

        // Added after the failure, so only a request sent after this point can succeed.
        endpoints.addVehicle("MNGVEH00000000002", "Toyota", "Camry", "51234", "2031-01-01")
        vm.resetIsShowErrorBottomSheet()
        // No chassis number is passed. The retry reuses the one from the last request, "...002",
        // which is why Toyota comes back.
        vm.onRetryRequest()
        idleUntil { vm.uiState.value.data != null }
        assertEquals("Toyota", vm.uiState.value.data?.vehicleLicense?.vehicleSummaryInfo?.manufacturer?.name)
        assertFalse(vm.uiState.value.isShowErrorBottomSheet)
    }

    /**
     * A do-while, so the looper is drained at least once even if the condition already holds.
     * Without that, a stale state could pass before queued work runs. It stops after 30 s without
     * failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
    }
}
