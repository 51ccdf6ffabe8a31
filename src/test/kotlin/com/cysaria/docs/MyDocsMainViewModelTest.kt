package com.cysaria.docs

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.docs.network.MyDocService
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.docs.ui_new.MyDocsMainViewModel
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.DocsEndpoints

/**
 * My Docs: a signed-in user with a traffic file opens the screen; the documents of the file come in one request and
 * fill the vehicle and driving licence sections; the plates section, with nothing in it, shows as empty.
 */
@RunWith(RobolectricTestRunner::class)
class MyDocsMainViewModelTest {
    private val docs = BackendStandIn.shared().part(DocsEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)

    @After
    fun clear() {
        docs.reset()
        // Sign out again, letting the store writes land before the looper is dropped.
        runBlocking { store.setIsUserLoggedin(false); store.setTFN("") }
        idleUntil { runBlocking { !store.getIsUserLoggedin().first() } }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun openingShowsTheTrafficFilesVehicleAndDrivingLicences() {
        docs.addVehicleLicense("v1", "Toyota Land Cruiser", "12345", "2027-03-01")
        docs.addDrivingLicense("d1", "7654321", "2030-01-15")
        runBlocking { store.setIsUserLoggedin(true); store.setTFN("50012345") }
        val retrofit = standInRetrofit()
        val vm = MyDocsMainViewModel(
            store,
            MyDocsRepository(retrofit.create(MyDocService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )

        vm.initMyDocsMainScreen()
        idleUntil { vm.vehiclesState.value is MyDocsTypeUiState.SuccessLoaded && vm.driverLicenseState.value is MyDocsTypeUiState.SuccessLoaded }

        val vehicles = vm.vehiclesState.value as MyDocsTypeUiState.SuccessLoaded
        assertEquals(listOf("12345"), vehicles.data.map { it.plateNumber })
        val licences = vm.driverLicenseState.value as MyDocsTypeUiState.SuccessLoaded
        assertEquals(listOf("7654321"), licences.data.map { it.licenseNumber })
        assertTrue(vm.platesState.value is MyDocsTypeUiState.Empty)
    }
}
