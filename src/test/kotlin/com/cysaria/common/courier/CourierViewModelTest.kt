package com.cysaria.common.courier

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.network.CourierService
import com.cysaria.common.repository.CourierRepository
import com.cysaria.network.standInRetrofit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.CourierEndpoints

/**
 * Aramex delivery: the applicant fills an apartment address and the contact details, saves the address and sends the
 * courier choice for the transaction; the backend receives the flat with the address lines and the mobile number with
 * the UAE calling code, and the courier result comes back with the saved address.
 */
@RunWith(RobolectricTestRunner::class)
class CourierViewModelTest {
    private val courier = BackendStandIn.shared().run {
        part(CourierEndpoints::class.java) ?: CourierEndpoints().also { install(it) }
    }.apply { reset() }

    @After
    fun clear() {
        courier.reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun apartmentAddressIsSavedAndSentToTheCourier() {
        val app = RuntimeEnvironment.getApplication()
        val vm = CourierViewModel(RtaDataStore(app), CourierRepository(standInRetrofit().create(CourierService::class.java)))
        // The profile (none here) is read into the contact fields first.
        idleUntil { !vm.uiState.value.fieldsLoader }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        vm.firstNameChanged("Sara")
        vm.lastNameChanged("Khan")
        vm.emailChanged("sara@example.com")
        vm.mobileChanged("0501234567")
        vm.buildingNameChanged("Marina Tower")
        vm.floorNumberChanged("12")
        vm.appartmentOfficeNumberChanged("1204")
        vm.addressLineOneChanged("Marina Walk")
        vm.saveAddress()
        assertEquals("Marina Tower\n12,1204,\nMarina Walk", vm.uiState.value.fullAddressAdded)

        var result: SetCourierComponentResult? = null
        vm.setCourier("5501", "BSK-77", callBackSuccessSetCourier = { result = it })
        idleUntil { result != null }

        assertNotNull(result)
        assertEquals("Marina Walk", result!!.selectedAddress?.flat?.firstAddress)
        assertEquals("971501234567", result!!.userMobileNumber)
        val sent = courier.courierRequests().single()
        assertEquals("BSK-77", sent.get("basketRefNo").asString)
        assertEquals(5501, sent.getAsJsonArray("transactionIds").single().asInt)
        val flat = sent.getAsJsonObject("selectedAddress").getAsJsonObject("flat")
        assertEquals("Marina Tower", flat.get("buildingName").asString)
        assertEquals("1204", flat.get("flatNo").asString)
        assertEquals("971501234567", sent.getAsJsonObject("selectedContactInfo").get("mobile").asString)
    }
}
