/*
 * Drives IdentityVerificationsViewModel through a guest's Emirates ID check for a licence renewal,
 * using the real repositories over Retrofit against the shared backend from BackendStandIn. A
 * guest is registered on VldlCoreEndpoints. The ID and expiry, the mobile number and the SMS code
 * are then fed into the view model as UI change events and calls. Progress is read back from the
 * events it sends to the main screen and from its uiState. The network work finishes off the test
 * thread, so idleUntil alternates running the main looper with short sleeps until the expected
 * event or state appears. The managers are reset or set before the view model is built, and the
 * flow's results are read back from IdentityVerificationManager and DriverManager.
 */
package com.cysaria.vldl.common.identityverification

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.common.events.PlateNumberEventsKeys
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.network.IdentityVerificationService
import com.cysaria.vldl.repository.IdentityVerificationRepository
import com.cysaria.vldl.utils.IdentityVerificationDateTab
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VldlCoreEndpoints

/**
 * A guest renewing a driving licence proves who they are: Emirates ID and its expiry, the mobile number on file,
 * the SMS code (a wrong one first), then the driver's licence is loaded and the renewal moves on.
 */
@RunWith(RobolectricTestRunner::class)
class GuestIdentityVerificationTest {

    @Test
    fun guestVerifiesByEmiratesIdAndOtpThenRenewalMovesOn() {
        val server = BackendStandIn.shared()
        val endpoints = server.part(VldlCoreEndpoints::class.java)
            ?: server.install(VldlCoreEndpoints()).part(VldlCoreEndpoints::class.java)
        // The ID, expiry and mobile given here are what the steps below must match; the name and
        // licence number come back through DriverManager at the end.
        endpoints.registerGuest("784199012345678", "2031-05-20", "971501234567", "Salem Al Marri", "1234567", "2025-03-01")
        IdentityVerificationManager.getInstance().reset()
        // Marks the current licence service as a driver's renewal before the view model runs.
        DeliveryManager.setCurrentService(LicenceServiceType.Renew, LicenceServiceRole.Driver)

        val retrofit = standInRetrofit()
        val store = RtaDataStore(RuntimeEnvironment.getApplication())
        // The constructor takes sixteen lazy dependencies by position. Only the identity
        // repository, the common repository and the data store are real here; each unused() one
        // throws with its message if the flow ever resolves it.
        val vm = IdentityVerificationsViewModel(
            Lazy { IdentityVerificationRepository(retrofit.create(IdentityVerificationService::class.java)) },
            Lazy { VLDLCommonRepository(retrofit.create(VLDLService::class.java)) },
            Lazy { store },
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
            unused(), unused(), unused(),
        )
        // Every event the view model sends to the main screen lands here, in order, for idleUntil
        // to look for.
        val events = mutableListOf<VLDLEvents>()
        vm.setMainScreenEvents { events += it }
        vm.setCountdownVM(CountDownTimerViewModel())

        vm.initState(IdentityVerificationDateTab.EMIRATES_ID)
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(IdentityVerificationEventsKeys.IDNumberChanged.name, "784199012345678"))
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(IdentityVerificationEventsKeys.DateChanged.name, "2031-05-20"))
        // Checked once both the ID number and the expiry have been entered.
        assertTrue(vm.uiState.value.isContinueButtonEnable)
        vm.handleButtonClicked(IdentityVerificationDateTab.EMIRATES_ID)
        // The click starts an asynchronous identity check; success shows up as the phone-number
        // sheet event, not as a return value.
        idleUntil { VLDLEvents.ShowOtpNumberSheet in events }
        // The full mobile registered for the guest is kept on the manager for the OTP step.
        assertEquals("971501234567", IdentityVerificationManager.getInstance().authPhoneNumber)

        // The guest types the mobile without its first three digits: 971501234567 on file becomes
        // 501234567 here.
        vm.handleChangeEvents(CommonEvent.ComponentChangedEvent(PlateNumberEventsKeys.PhoneNumberChanged.name, "501234567"))
        assertTrue(vm.uiState.value.isVerifyOtpNumberEnabled)
        vm.verifyOtpPhoneNumber(vm.mainEvents)
        idleUntil { VLDLEvents.ShowOtpVerificationSheet in events }
        // The code the endpoints generated for this ID; the !! fails the test if no SMS was sent.
        val code = endpoints.sentCode("784199012345678")!!

        // Picks a code that cannot match: 000000 unless the real code is 000000, in which case
        // 111111.
        vm.verifyOtp(if (code == "000000") "111111" else "000000")
        // A wrong code sends no event; it only flags an error in uiState, so the wait is on that
        // flag.
        idleUntil { vm.uiState.value.showOtpErrorMessage }
        assertEquals("The verification code is not valid", vm.uiState.value.errorOtpMessage)
        // The loader must be off after the failed attempt so the guest can try again.
        assertFalse(vm.uiState.value.showOtpLoader)

        vm.verifyOtp(code)
        // A correct code leads on to the driver lookup, and the step-update event is the sign that
        // it finished.
        idleUntil { events.any { it is VLDLEvents.UpdateLicenceCurrentStep } }
        assertTrue(endpoints.isVerified("784199012345678"))
        assertTrue(VLDLEvents.HideOtpVerificationSheet in events)
        // The name and licence number registered above are what the driver lookup wrote to
        // DriverManager.
        assertEquals("Salem Al Marri", DriverManager.getInstance().driverFullName)
        assertEquals("1234567", DriverManager.getInstance().licenseNumber)
    }

    /** A dependency that a guest's licence renewal does not reach. */
    private fun <T> unused(): Lazy<T> = Lazy { error("not used by a guest's licence renewal") }

    /**
     * Polls for up to 30 seconds. Each pass runs every task queued on the main looper, then sleeps
     * 20 ms so background threads can post their results, which gives roughly 1500 passes before
     * the deadline.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < until)
        // Checked once more after the loop, so an unmet condition fails here with "timed out"
        // rather than at a later assert.
        assertTrue("timed out", done())
    }
}
