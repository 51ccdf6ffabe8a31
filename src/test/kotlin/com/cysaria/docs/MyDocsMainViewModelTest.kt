package com.cysaria.docs

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.request.LinkTfnOtpRequest
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.docs.network.MyDocService
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.docs.ui_new.MyDocsMainViewModel
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.repository.ProfileRepository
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
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn
import standin.backend.DocsEndpoints
import standin.backend.ParkingEndpoints
import standin.backend.ProfileEndpoints

/**
 * My Docs: a signed-in user with a traffic file opens the screen; the documents of the file come in one request and
 * fill the vehicle and driving licence sections; the plates section, with nothing in it, shows as empty.
 */
@RunWith(RobolectricTestRunner::class)
class MyDocsMainViewModelTest {
    private val docs = BackendStandIn.shared().part(DocsEndpoints::class.java).apply { reset() }
    private val context = RuntimeEnvironment.getApplication()
    private val store = RtaDataStore(context)

    private val profiles = BackendStandIn.shared().part(ProfileEndpoints::class.java).apply { reset() }
    private val parking = BackendStandIn.shared().part(ParkingEndpoints::class.java).apply { reset() }

    @After
    fun clear() {
        docs.reset()
        profiles.reset()
        parking.reset()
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

    /**
     * The job from the start: a signed-in user links a traffic file by licence (the shared OTP step's send and
     * check, then the link), and My Docs shows the file's licence, vehicle and parking permit; the permits' untyped
     * answer is mapped (a plain cast of Moshi's map threw, and the parking section stayed empty). The file's plates
     * show under Plates, which lists the certificates of the plates' service code (234): the one on its vehicle and one on none.
     */
    @Test
    fun aLinkedTrafficFilesLicenceVehicleParkingPermitAndPlateShow() {
        profiles.signIn("fatimaq12", "Ms", "Fatima", "Qasim", "fatima@mail.example", "971501234567")
        val retrofit = standInRetrofit()
        val otp = LinkTfnOtpRequest(
            "fatimaq12", OtpRepository(retrofit.create(OtpService::class.java)), OtpType.Phone,
            FeatureOtp.LinkTrafficFileOtp.LINK_TFN_BY_LICENSE_DETAILS,
            OtpApiData(countryCode = "971", trafficFileNumber = "50012345", licenseNumber = "7654321", licenseIssueDate = "2020-05-01")
        )
        runBlocking {
            otp.createSendOtpRequest().first()
            val code = BackendStandIn.shared().part(AccountEndpoints::class.java).lastOtpSentTo("971501234567")
            assertTrue(otp.createVerifyOtpRequest(code).first() is NetworkResult.Success)
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java))
                .linkTrafficFileNumber(LinkTfnRequest("50012345", otp.transactionRef)).first()
            store.setIsUserLoggedin(true); store.setTFN("50012345")
        }
        val vm = MyDocsMainViewModel(
            store,
            MyDocsRepository(retrofit.create(MyDocService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )

        vm.initMyDocsMainScreen()
        idleUntil { vm.driverLicenseState.value is MyDocsTypeUiState.SuccessLoaded && vm.parkingState.value is MyDocsTypeUiState.SuccessLoaded &&
            vm.certificateState.value is MyDocsTypeUiState.SuccessLoaded }

        val licences = (vm.driverLicenseState.value as MyDocsTypeUiState.SuccessLoaded).data
        assertEquals(listOf("7654321" to "2030-05-01"), licences.map { it.licenseNumber to it.expiryDate })
        assertEquals(listOf("12345"), (vm.vehiclesState.value as MyDocsTypeUiState.SuccessLoaded).data.map { it.plateNumber })
        val permits = (vm.parkingState.value as MyDocsTypeUiState.SuccessLoaded).data.podPermitCardList.orEmpty()
        assertEquals(listOf("POD-50012345"), permits.map { it.applicationdetails?.applicationid })
        val certificates = (vm.certificateState.value as MyDocsTypeUiState.SuccessLoaded).data
        assertEquals(listOf(234 to "12345", 234 to "2345"), certificates.map { it.serviceCode to it.relatedTo })
    }
}
