/*
 * Signs a user in on the ProfileEndpoints part of the shared backend and builds
 * DeclareWhoDrivingViewModel on FinesRepository. It then sends the I_WAS_DRIVING_THE_VEHICLE
 * option's id with the reference PCVJ-1. The mobile the callback returns must equal the one given
 * at sign-in.
 */
package com.cysaria.services.fines.blackpoint

import android.os.Looper
import com.cysaria.services.StandInRetrofit
import com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingOptions
import com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingViewModel
import com.cysaria.services.network.FinesService
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.FinesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints

/**
 * Declaring "I was driving" for a fine with black points: the phase is sent for the journey and the mobile number
 * that the OTP goes to comes back.
 */
@RunWith(RobolectricTestRunner::class)
class DeclareWhoDrivingTest {

    @Test
    fun iWasDrivingSendsThePhaseAndGetsTheOtpNumber() {
        // The last argument is the profile mobile that the final assertion expects back.
        BackendStandIn.shared().part(ProfileEndpoints::class.java).signIn("finesu2", "Mr", "Omar", "Ali", "omar@mail.example", "971501234567")
        val finesService = StandInRetrofit.create(FinesService::class.java)
        val salikService = StandInRetrofit.create(SalikService::class.java)
        val vm = DeclareWhoDrivingViewModel { FinesRepository({ finesService }, { salikService }) }

        var mobile: String? = null
        vm.updateDeclareBlackPointsDriverInfoJourney(
            DeclareWhoDrivingOptions.I_WAS_DRIVING_THE_VEHICLE.id, "PCVJ-1"
        ) { mobile = it }
        // Pumps the main looper every 20 ms until the callback sets mobile, for at most 30
        // seconds.
        val deadline = System.currentTimeMillis() + 30_000
        while (mobile == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("971501234567", mobile)
        // Loading must be off once the answer has come.
        assertFalse(vm.uiState.value.commonUiState.isLoading)
    }
}
