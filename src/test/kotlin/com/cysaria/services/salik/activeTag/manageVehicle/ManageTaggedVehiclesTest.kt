/*
 * Runs TollManageVehicleVM against a Salik account linked only for the duration of each test.
 * @Before records the account already linked and links 41234567, and @After links the recorded one
 * back, because the endpoints object comes from BackendStandIn.shared() and outlives the test. The
 * test waits for both the vehicle list and the account number, checks them, and then requests
 * deletion of one vehicle. To complete the deletion it sends an OTP through SalikService to the
 * phone number the view model exposes, and passes the returned guid, together with the code last
 * sent to that number, into deleteVehicles.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import android.os.Looper
import androidx.navigation.NavHostController
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.servicesRoutes.TollPrerequisiteNavRoute
import com.cysaria.network.standInRetrofit
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute
import com.cysaria.services.network.SalikService
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.repository.SalikRepository
import kotlinx.coroutines.runBlocking
import dagger.Lazy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/** Manage vehicles (tag activation): the linked Salik account's tagged vehicles, listed with the account number; one is
 * removed with the code sent to the account's mobile number. */
@RunWith(RobolectricTestRunner::class)
class ManageTaggedVehiclesTest {

    /**
     * JUnit creates a new instance for each test, so this field is read again for every test
     * method.
     */
    private val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
    /**
     * Null when no account was linked before the test; restore passes it back unchanged.
     */
    private var linkedBefore: String? = null

    @Before
    fun link() {
        linkedBefore = salik.linkedAccount()
        salik.linkAccount("41234567")
    }

    @After
    fun restore() {
        salik.linkAccount(linkedBefore)
    }

    @Test
    fun theLinkedAccountsVehiclesAreListedAndOneIsRemoved() {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = TollManageVehicleVM(
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java)),
            Lazy<TollPrerequisiteNavRoute> { TollPrerequisiteScreenRoute }
        )

        vm.setController(NavHostController(context), ManageVehicleAndFilterSharedViewModel())
        // Both values are awaited together so that no assertion below runs against a half-loaded
        // state.
        idleUntil { vm.uiState.vehicleList.value.size == 2 && vm.uiState.tollAccountNumber.value.isNotEmpty() }

        assertEquals(listOf("12345", "54321"), vm.uiState.vehicleList.value.map { it.plateNumber })
        // totalUserVehicle is read from the companion object rather than from the instance; here
        // it must equal the two listed vehicles.
        assertEquals(2, TollManageVehicleVM.totalUserVehicle)
        assertEquals("41234567", vm.uiState.tollAccountNumber.value)
        // A false errorAndRetry shows the loads did not end in the retry state.
        assertTrue(!vm.uiState.errorAndRetry.value)

        // removing one asks for the code sent to the account's mobile number, with which it leaves the account
        vm.confirmVehicleDeletion(vm.uiState.vehicleList.value.first { it.plateNumber == "54321" })
        idleUntil { vm.uiState.isRequiredOtpValidation.value }
        val mobile = vm.uiState.phoneNumberByRegisteredVehicle.value
        // The send uses purpose DELETE_VEHICLE and 971 with the view model's mobile number. The
        // guid comes from this send, while the code comes from the endpoints' record for the same
        // number.
        val guid = runBlocking { retrofit.create(SalikService::class.java).linkSalikSendOtp(SendOtpRequest("DELETE_VEHICLE", "971", mobile)) }.body()!!.otpGuid
        vm.deleteVehicles(guid, salik.lastOtpSentTo(mobile))
        idleUntil { vm.uiState.isVehicleRemoved.value }

        // After the removal is reported, only the vehicle with plate 12345 remains in the list.
        assertEquals(listOf("12345"), vm.uiState.vehicleList.value.map { it.plateNumber })
    }

    /**
     * Same wait as in the other tests: idles the main looper every 20 ms for at most 30 seconds,
     * and returns without failing on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
