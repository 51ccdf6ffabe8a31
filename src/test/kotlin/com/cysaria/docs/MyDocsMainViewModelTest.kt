package com.cysaria.docs

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.docs.ui_new.vehicle.details.VehicleDocDetailsScreen
import com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel
import androidx.core.content.FileProvider
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.SeasonalCard
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.docs.ui_new.parking.ParkingDocDetailsScreen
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
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.learning.DrivingLearningPermitDocViewModel
import com.cysaria.docs.ui_new.scooter.ScooterDocDetailsViewModel
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.vehicle.rememberGetVehicleDocItemComponentList
import com.cysaria.network.standInRetrofit
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.repository.ProfileRepository
import com.cysaria.vldl.dao.e_scooter_request.EScooterSubmitExamRequest
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn
import standin.backend.DocsEndpoints
import standin.backend.EScooterEndpoints
import standin.backend.LearningPermitModifyEndpoints
import standin.backend.ParkingEndpoints
import standin.backend.ProfileEndpoints

/**
 * My Docs: a signed-in user with a traffic file opens the screen; the documents of the file come in one request and
 * fill the vehicle and driving licence sections; the plates section, with nothing in it, shows as empty.
 */
@RunWith(RobolectricTestRunner::class)
class MyDocsMainViewModelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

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

    /** FileProvider keeps the roots it read first, an earlier test's folders in a shared JVM: it reads them anew. */
    private fun freshFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** The file that a share handed to the system's chooser (waiting for the chooser), and the shared type. */
    private fun sharedFile(): Pair<String, String> {
        var chooser: Intent? = null
        idleUntil { chooser = chooser ?: shadowOf(context).nextStartedActivity; chooser != null }
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        return shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString() to shared.type!!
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

    /** A signed-in user links a traffic file by licence: the shared OTP step's send and check, then the link. */
    private fun linkTrafficFile() {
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
    }

    private fun mainViewModel(): MyDocsMainViewModel {
        val retrofit = standInRetrofit()
        return MyDocsMainViewModel(
            store,
            MyDocsRepository(retrofit.create(MyDocService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java))
        )
    }

    /**
     * A linked file's driving licence opens with its card's front and back, and Share hands the two, stacked into one
     * picture, to the system's chooser.
     */
    @Test
    fun aLinkedLicencesCardIsSharedAsOnePicture() {
        linkTrafficFile()
        val vm = mainViewModel()
        vm.initMyDocsMainScreen()
        idleUntil { vm.driverLicenseState.value is MyDocsTypeUiState.SuccessLoaded }
        val licence = (vm.driverLicenseState.value as MyDocsTypeUiState.SuccessLoaded).data.single()

        freshFileProviderRoots()
        runBlocking { DocActionOptionType.Share.shareActionDocImageList(context, "DrivingLicense-${licence.number}", licence.images) }

        assertEquals(listOf(1, 2), licence.images.orEmpty().map { it.imageOrder })
        val chooser = shadowOf(context).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/png", shared.action to shared.type)
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().startsWith("content://com.cysaria.rtadubai.provider/"))

        // Download: the picture is saved in Downloads, and the user is told so
        runBlocking { DocActionOptionType.Download.downloadActionDocImageList(context, "DrivingLicense-${licence.number}", licence.images) }
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).resolve("DrivingLicense-7654321.png").length() > 0)
        assertEquals(context.getString(com.cysaria.common.R.string.label_file_saved), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The job from the start: a signed-in user links a traffic file by licence (the shared OTP step's send and
     * check, then the link), and My Docs shows the file's licence, vehicle and parking permit; the permits' untyped
     * answer is mapped (a plain cast of Moshi's map threw, and the parking section stayed empty). The file's plates
     * show under Plates, which lists the certificates of the plates' service code (234): the one on its vehicle and one on none.
     */
    @Test
    fun aLinkedTrafficFilesLicenceVehicleParkingPermitAndPlateShow() {
        linkTrafficFile()
        val vm = mainViewModel()

        vm.initMyDocsMainScreen()
        idleUntil { vm.driverLicenseState.value is MyDocsTypeUiState.SuccessLoaded && vm.parkingState.value is MyDocsTypeUiState.SuccessLoaded &&
            vm.certificateState.value is MyDocsTypeUiState.SuccessLoaded }

        val licences = (vm.driverLicenseState.value as MyDocsTypeUiState.SuccessLoaded).data
        assertEquals(listOf("7654321" to "2030-05-01"), licences.map { it.licenseNumber to it.expiryDate })
        val vehicles = (vm.vehiclesState.value as MyDocsTypeUiState.SuccessLoaded).data
        assertEquals(listOf("12345"), vehicles.map { it.plateNumber })
        // the Vehicles section's chip reads the item's title: the vehicle's titleDescription
        var chips: List<String?>? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            chips = rememberGetVehicleDocItemComponentList(ImmutableCollectionData(vehicles)) {}.value.collection?.map { it.title }
        }
        idleUntil { chips != null }
        assertEquals(listOf("Private vehicle"), chips)
        val permits = (vm.parkingState.value as MyDocsTypeUiState.SuccessLoaded).data.podPermitCardList.orEmpty()
        assertEquals(listOf("POD-50012345"), permits.map { it.applicationdetails?.applicationid })
        assertEquals(listOf("Active"), permits.map { it.applicationdetails?.statusdescriptioneng })
        val certificates = (vm.certificateState.value as MyDocsTypeUiState.SuccessLoaded).data
        assertEquals(listOf(234 to "12345", 234 to "2345"), certificates.map { it.serviceCode to it.relatedTo })
    }

    /** When both the parking permits' and the seasonal cards' requests fail, the Parking section shows the error, not an empty list. */
    @Test
    fun parkingShowsTheErrorWhenBothOfItsRequestsFail() {
        val server = BackendStandIn.shared()
        val permitsPath = "/api-gw/parking-service/pod/details"
        val cardsPath = "/api-gw/parking-service/seasonalcard/cardbytfnOrplatedetails"
        val permits = server.handler("GET", permitsPath)
        val cards = server.handler("GET", cardsPath)
        server.on("GET", permitsPath) { BackendStandIn.Reply.error(500, "Service unavailable") }
        server.on("GET", cardsPath) { BackendStandIn.Reply.error(500, "Service unavailable") }
        try {
            runBlocking { store.setIsUserLoggedin(true); store.setTFN("50012345") }
            val vm = mainViewModel()

            vm.initMyDocsMainScreen()
            idleUntil { vm.parkingState.value is MyDocsTypeUiState.Error }

            assertTrue(vm.parkingState.value.toString(), vm.parkingState.value is MyDocsTypeUiState.Error)
        } finally {
            server.on("GET", permitsPath, permits)
            server.on("GET", cardsPath, cards)
        }
    }

    /** The stand-in's Retrofit with a signed-in user's session, as the app's interceptor sends it. */
    private fun signedInRetrofit(session: String) = standInRetrofit().let { r ->
        r.newBuilder().client((r.callFactory() as OkHttpClient).newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $session").build()) }
            .build()).build()
    }

    /** A signed-in user who passed the e-scooter theory test finds the permit, in their name, under E-scooter. */
    @Test
    fun aPassedEScooterTestsPermitShows() {
        profiles.signIn("fatimaq12", "Ms", "Fatima", "Qasim", "fatima@mail.example", "971501234567")
        if (BackendStandIn.shared().part(EScooterEndpoints::class.java) == null) BackendStandIn.shared().install(EScooterEndpoints())
        val retrofit = signedInRetrofit("session-docs-scooter")
        val scooter = retrofit.create(VehicleLicenseService::class.java)
        runBlocking {
            val reference = scooter.validateLoginUserEScooter().body()!!.referenceNo!!
            scooter.userMoveToNextStep(token = "", moveSteps = MoveStepsPayLoad(reference, "THEORY_TEST"))
            scooter.getEScooterSubmitExam(token = "", request = EScooterSubmitExamRequest(reference, mapOf("Q-SIGN-1" to 1012, "Q-RULE-2" to 1021, "Q-RULE-3" to 1033)))
        }
        val vm = MyDocsMainViewModel(store, MyDocsRepository(retrofit.create(MyDocService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)))

        vm.loadScooter()
        idleUntil { vm.scooterState.value !is MyDocsTypeUiState.Loading }

        val permits = (vm.scooterState.value as MyDocsTypeUiState.SuccessLoaded).data
        assertEquals(listOf("Fatima Qasim"), permits.map { it.scooterPermit?.customerInfo?.fullName })
        assertEquals(listOf("United Arab Emirates"), permits.map { it.scooterPermit?.customerInfo?.nationality?.localizedNationality })

        // its details' Share: the permit's PDF, which the backend makes, goes to the chooser
        freshFileProviderRoots()
        ScooterDocDetailsViewModel(VehicleLicenseRepository(retrofit.create(VehicleLicenseService::class.java)))
            .downloadPermitForEScooter(true, permits.single().scooterPermit?.permitInfo?.permitNo!!, context)
        val (file, type) = sharedFile()
        assertEquals("application/pdf", type)
        assertTrue(file, file.startsWith("content://com.cysaria.rtadubai.provider/") && file.endsWith("/EScooterPermit-${permits.single().scooterPermit?.permitInfo?.permitNo}.pdf"))
    }

    /** A signed-in learner's open learning file shows its learning permit, renewable, under Driving learning permit. */
    @Test
    fun aLearnersPermitShows() {
        BackendStandIn.shared().part(LearningPermitModifyEndpoints::class.java)
            .openLearningFile("session-docs-learner", "LP-800789", "DI-2001-3")
        val retrofit = signedInRetrofit("session-docs-learner")
        val vm = MyDocsMainViewModel(store, MyDocsRepository(retrofit.create(MyDocService::class.java)),
            ParkingRepositoryCommon(retrofit.create(ParkingServiceCommon::class.java)))

        vm.loadMyDrivingLearningPermitsDoc()
        idleUntil { vm.drivingLearningPermitsState.value !is MyDocsTypeUiState.Loading }

        val permits = (vm.drivingLearningPermitsState.value as MyDocsTypeUiState.SuccessLoaded).data
        assertEquals(listOf("LP-800789" to true), permits.map { it.referenceNo to it.renewable })
        assertTrue(permits.single().issueDateFormated.isNotEmpty())

        // its details' Share: the permit's PDF goes to the chooser, once
        freshFileProviderRoots()
        val permit = permits.single()
        DrivingLearningPermitDocViewModel(MyDocsRepository(retrofit.create(MyDocService::class.java)), { error("not renewed") }, { error("not renewed") })
            .getPDFCertificateReport(context, DocItemDataModel(id = null, icon = 0, serviceCode = DriverLicenseJourneyType.DRIVING_LEARNING_PERMIT.serviceCode, transactionId = permit.transactionId, onDocItemClicked = {}), DocActionOptionType.Share)
        val (file, type) = sharedFile()
        assertEquals("application/pdf", type)
        assertTrue(file, file.startsWith("content://com.cysaria.rtadubai.provider/"))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(null, shadowOf(context).nextStartedActivity)
    }

    /**
     * On a Samsung phone a linked file's vehicle shows the Samsung Wallet button; its tap asks the backend for the
     * vehicle's card and opens the wallet's link with the card's data.
     */
    @Test
    fun aLinkedVehiclesWalletButtonOpensTheWalletWithItsCard() {
        ShadowBuild.setBrand("samsung")
        linkTrafficFile()
        val docsVm = mainViewModel()
        docsVm.initMyDocsMainScreen()
        idleUntil { docsVm.vehiclesState.value is MyDocsTypeUiState.SuccessLoaded }
        val vehicle = (docsVm.vehiclesState.value as MyDocsTypeUiState.SuccessLoaded).data.single()
        val vm = WalletViewModel(store, VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)))
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[WalletViewModel::class.java]
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                VehicleDocDetailsScreen(vehicle, NavHostController(activity))
            }
        }
        compose.waitForIdle()

        compose.onNodeWithContentDescription("samsung wallet").performClick()
        var opened: Intent? = null
        idleUntil { opened = shadowOf(activity).nextStartedActivity; opened != null }

        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        val cdata = opened!!.data.toString().substringAfter("cdata=")
        val card = String(java.util.Base64.getUrlDecoder().decode(cdata))
        assertTrue(card, card.contains("\"plateNumber\":\"12345\"") && card.contains("\"plateCategory\":\"Private\""))
    }

    /** A seasonal parking card that carries no card type opens its details, with the B&D permit type. */
    @Test
    fun aSeasonalCardWithoutACardTypeOpensItsDetails() {
        val card = SeasonalCardsResponse(SeasonalCard(cardNumber = "SP-2041", startDate = "2026-01-01 00:00:00.0", expiryDate = "2026-12-31 00:00:00.0"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ParkingDocDetailsScreen(NavHostController(activity), null, card) }
        compose.waitForIdle()

        assertTrue(compose.onAllNodesWithText("B&D").fetchSemanticsNodes().isNotEmpty())
    }
}
