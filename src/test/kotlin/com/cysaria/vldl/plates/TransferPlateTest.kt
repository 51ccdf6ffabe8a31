/*
 * Robolectric tests that run the UAE PASS sign-in, linking and owned-plate transfer view models
 * against the backend held by BackendStandIn.shared(), using services made by standInRetrofit(). A
 * UAE PASS identity is chosen by setting UAEPassController.signedInUser before
 * UaeHandler(...).codeUaePass() runs. Its UaePassProfileHandler callback passes the result to
 * AuthenticationViewModel, and the access token ends up in LinkUaePassManager's instance. Each
 * test builds a NavHostController holding only the routes its view models visit, starts each view
 * model with setController, and polls idleUntil until a route or state appears. The signed-in
 * user, the token, RtaDataStore and TransferServiceManager carry state from one step to the next,
 * so the order of steps matters. clear() resets the identity, token, profile and account parts;
 * tests that use plates reset that part themselves.
 */
package com.cysaria.vldl.plates

import ae.belvatro.libraryuaepass.UAEPassController
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.authentication.AuthenticationViewModel
import com.cysaria.authentication.UaePassProfileHandler
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.dao.LinkUaePassRequest
import com.cysaria.manager.LinkUaePassManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.network.AuthenticationService
import com.cysaria.repository.AuthenticationRepository
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.services.ServicesViewModel
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.UaePassEvents
import com.cysaria.uaepass.UaePassViewModel
import com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer.PlateNumberToTransferViewModel
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSignatureDocumentRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSignatureStatusRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSummaryPaymentRoute
import com.cysaria.vldl.plates.transferPlateNumber.payment.options.PaymentTransferViewModel
import com.cysaria.vldl.plates.transferPlateNumber.payment.webView.WebViewPaymentTransferViewModel
import com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps.SignDocumentViewmodel
import com.cysaria.vldl.plates.utils.TransferServiceManager
import com.onesignal.OneSignal
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferInProgressRoute
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferOwnedStepperRoute
import com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates.StepperOwnedPlateViewmodel
import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.repository.ProfileRepository
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountEndpoints
import standin.backend.ProfileEndpoints
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.PlateInfoRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.SelectBuyerIndividualRequestDTO
import java.lang.ref.WeakReference
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints

/**
 * Transfer an owned plate, as the transfer screens run it: the plate's info says the seller owns it, then the sale
 * journey opens with the buyer-details step; a plate the customer does not own gets no journey. The transfer is
 * signed through UAE PASS: a user signed in with UAE PASS at level SOP3 goes on from the services list to it.
 */
@RunWith(RobolectricTestRunner::class)
class TransferPlateTest {

    /**
     * Without clearing the user and token, the next test's first sign-in would begin with this
     * one's identity and could skip the link route.
     */
    @After
    fun clear() {
        UAEPassController.signedInUser = null
        LinkUaePassManager.getInstance().uaePassToken = null
        BackendStandIn.shared().part(ProfileEndpoints::class.java).reset()
        BackendStandIn.shared().part(AccountEndpoints::class.java).reset()
    }

    @Test
    fun aUaePassSop3UserGoesOnToTheTransfer() {
        BackendStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        // A resumed activity is needed because UaeHandler is handed one to run the sign-in from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val store = RtaDataStore(app)
        // A cleared store lets the wait for a stored profile below see only the profile this
        // test's sign-in writes.
        runBlocking { store.clearDataStore() }
        val retrofit = standInRetrofit()
        val auth = AuthenticationViewModel(
            { LanguageManager { store } }, ModulesBuildConfigImpl(),
            AuthenticationRepository(retrofit.create(AuthenticationService::class.java)), store,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            OtpRepository(retrofit.create(OtpService::class.java))
        )
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = "authentication") {
                composable("authentication") {}
                composable(AuthenticationDirection.uaePassToLink.destination) {}
                composable(AuthenticationDirection.dashboard.destination) {}
                composable(PlateTransferInProgressRoute.destination) {}
            }
        }
        auth.setController(nav)
        UAEPassController.signedInUser = ProfileModel(uuid = "uaepass-sop3-1", idn = "784-1990-1234567-1", firstnameEN = "Hamad",
            lastnameEN = "Saeed", mobile = "971501234568", userType = "SOP3")
        // A local function because the same sign-in runs twice, with the client data taken from
        // the authentication view model.
        fun signInWithUaePass() = UaeHandler(
            UAEPassRequiredData(auth.uaePassClientId, auth.uaePassClientSecret, auth.uaePassRedirectUrl, auth.uaePassEnvironment),
            activity.get(), onAccessCodeReturnedCallBack = UaePassProfileHandler(auth)
        ).codeUaePass()
        // the first sign-in links the UAE PASS person to a new account, the next one signs that account in: it goes to the
        // dashboard at once and again when the profile it fetches comes, before that profile is stored
        signInWithUaePass()
        // An identity with no linked account is sent to the link route, and the token is kept in
        // LinkUaePassManager.
        idleUntil { nav.currentDestination?.route == AuthenticationDirection.uaePassToLink.destination }
        runBlocking {
            // Links through the repository instead of the link screen, using the token from the
            // first sign-in; !! fails the test if none was kept.
            AuthenticationRepository(retrofit.create(AuthenticationService::class.java)).linkUaePass(
                LinkUaePassRequest("hamadq12", "hashed-password", "NO_RTA_ACCOUNT", LinkUaePassManager.getInstance().uaePassToken!!)).first()
        }
        signInWithUaePass()
        // Both conditions are needed: as the comment above says, the dashboard is reached before
        // the fetched profile is stored, and the services view model reads that profile from the
        // store.
        idleUntil { nav.currentDestination?.route == AuthenticationDirection.dashboard.destination && runBlocking { store.getUserProfile().first() != null } }

        // Only the plate-transfer route is given; every other dependency is none(), whose get()
        // throws, so opening any other service fails the test.
        val services = ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), { PlateTransferInProgressRoute },
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
        services.setController(nav, app)
        idleUntil { services.uiState.value.isUaePassLogin }
        // With the UAE PASS login flag read from the store, this chooses between going to the
        // transfer and showing the eligibility sheet.
        services.getUaePassType()
        // Stops waiting on either outcome, so a shown sheet fails at the assertion below instead
        // of running out the 30 s.
        idleUntil { nav.currentDestination?.route == PlateTransferInProgressRoute.destination || services.uiState.value.uaePassSingEligibleSheet }

        assertEquals(PlateTransferInProgressRoute.destination, nav.currentDestination?.route)
        // Takes the activity through pause, stop and destroy.
        activity.pause().stop().destroy()
    }

    /**
     * A first UAE PASS sign-in links a new account on the link form (user name, password and its confirmation, then
     * Submit), links a traffic file by licence and goes on, signed in with UAE PASS, from the services list to the
     * transfer, which lists the file's plates; the one on no vehicle is picked, its sale opens at the buyer step, and
     * a buyer whose Emirates ID and mobile number match leads to the transfer's summary. The seller signs with UAE PASS
     * and finds the sale waiting among the transfers in progress; the buyer, signed in with UAE PASS, finds it too,
     * confirms and signs the agreement, and goes on to its invoice and the gateway, which leaves it unpaid.
     */
    @Test
    fun aFirstUaePassSignInLinksAnAccountAndGoesOnToTheTransfer() {
        // Starts from an empty plates part; the owned plates and the sale journey below come from
        // the backend's own data for the linked file.
        val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }
        val app = RuntimeEnvironment.getApplication()
        OneSignal.initWithContext(app, "test-app")
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val store = RtaDataStore(app)
        runBlocking { store.clearDataStore() }
        val retrofit = standInRetrofit()
        val authRepository = AuthenticationRepository(retrofit.create(AuthenticationService::class.java))
        val auth = AuthenticationViewModel({ LanguageManager { store } }, ModulesBuildConfigImpl(), authRepository, store,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)), OtpRepository(retrofit.create(OtpService::class.java)))
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = "authentication") {
                composable("authentication") {}
                composable(AuthenticationDirection.uaePassToLink.destination) {}
                composable(AuthenticationDirection.dashboard.destination) {}
                composable(PlateTransferInProgressRoute.destination) {}
                composable(PlateTransferOwnedStepperRoute.destination) {}
                composable(PlateTransferSignatureDocumentRoute.destination) {}
                composable(PlateTransferSignatureStatusRoute.destination) {}
                composable(PlateTransferSummaryPaymentRoute.destination) {}
            }
        }
        auth.setController(nav)
        UAEPassController.signedInUser = ProfileModel(uuid = "uaepass-sop3-2", idn = "784-1990-7654321-1", firstnameEN = "Mariam",
            mobile = "971507654321", userType = "SOP3")
        UaeHandler(UAEPassRequiredData(auth.uaePassClientId, auth.uaePassClientSecret, auth.uaePassRedirectUrl, auth.uaePassEnvironment),
            activity.get(), onAccessCodeReturnedCallBack = UaePassProfileHandler(auth)).codeUaePass()
        // As in the test above, a new identity is sent to the link route first.
        idleUntil { nav.currentDestination?.route == AuthenticationDirection.uaePassToLink.destination }

        val link = UaePassViewModel(authRepository, store, OtpRepository(retrofit.create(OtpService::class.java)))
        link.setController(nav)
        // Each field goes in as a ComponentChangedEvent keyed by the event's name, just as the
        // form's fields would send it.
        for ((key, value) in listOf(UaePassEvents.UsernameChanged to "mariamq12", UaePassEvents.PasswordChanged to "Desert@2026",
            UaePassEvents.ConfirmPasswordChanged to "Desert@2026")) link.handleCommonEventListener(CommonEvent.ComponentChangedEvent(key.name, value))
        assertTrue(link.uiState.value.isValidForm)
        // Linking uses the values the form stored, so a field that was not taken up would surface
        // here.
        link.linkUaeToRtaAccount(link.uiState.value.username, link.uiState.value.password, link.uiState.value.uaeProfileStatus)
        // Waits until the UAE PASS login flag is stored, since the services view model below reads
        // it from the store.
        idleUntil { nav.currentDestination?.route == AuthenticationDirection.dashboard.destination && runBlocking { store.getIsUaePassLogin().first() } }
        runBlocking {
            // Links a licence through OTP and then traffic file 10234567; the transfer list below
            // shows that file's plates.
            OtpRepository(retrofit.create(OtpService::class.java))
                .linkByLicenseDetailsWithOtp(LinkByLicenseDetailsRequest("10234567", "L-8841", "2020-01-15")).first()
            // Written in full because the ProfileService imported at the top is a different
            // interface.
            ProfileRepository(retrofit.create(com.cysaria.profile.network.ProfileService::class.java))
                .linkTrafficFileNumber(LinkTfnRequest("10234567", "TR-1")).first()
        }

        val services = ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), { PlateTransferInProgressRoute },
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
        services.setController(nav, app)
        idleUntil { services.uiState.value.isUaePassLogin }
        services.getUaePassType()
        idleUntil { nav.currentDestination?.route == PlateTransferInProgressRoute.destination || services.uiState.value.uaePassSingEligibleSheet }
        assertEquals(PlateTransferInProgressRoute.destination, nav.currentDestination?.route)

        val transfer = PlateNumberToTransferViewModel(PlatesRepository(retrofit.create(PlatesService::class.java)))
        transfer.setController(nav, null)
        // Stops on an error too, so a failed load fails at the assertion below instead of timing
        // out.
        idleUntil { transfer.uiState.value.ownedPlates.isNotEmpty() || transfer.uiState.value.errorEntity != null }
        assertEquals(listOf("34567", "4567"), transfer.uiState.value.ownedPlates.map { it.plateNo })
        // single throws unless exactly one plate is off a vehicle; here that is 4567, as the sale
        // journey check confirms.
        transfer.onClick("OnSelectedPlateChanged", transfer.uiState.value.ownedPlates.single { it.metalPlateStatus != "ON A VEHICLE" })
        transfer.onClick("TransferSelectedPlate")
        idleUntil { nav.currentDestination?.route == PlateTransferOwnedStepperRoute.destination }
        // Destructures the single journey the backend created into its application reference and
        // its stored record.
        val (ref, sale) = plates.saleJourneys().entries.single()
        assertEquals("4567", sale.get("plateNumber").asString)

        val stepper = StepperOwnedPlateViewmodel(PlatesRepository(retrofit.create(PlatesService::class.java)), store,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)), ModulesBuildConfigImpl())
        // Opens the stepper on the buyer-details step of that journey.
        stepper.setController(nav, "BUYER_DETAILS", ref)
        stepper.onClickAction("OnChangeEmirateIdField", "784199055555551")
        stepper.onClickAction("OnPhoneNumberChanged", "505555555")
        // Given a matching Emirates ID and mobile number, the backend returns the buyer, and the
        // stepper moves to the confirm step.
        stepper.onClickAction("OnConfirmBuyerClicked", ref)
        idleUntil { stepper.uiState.value.stepperState == TransferSteps.CONFIRM_PLATE_TRANSFER }
        assertEquals("Buyer 5555555", stepper.uiState.value.buyerSellerDetails.buyerName)

        // the seller signs in with UAE PASS and submits; the sale waits for the buyer in the seller's transfers in progress
        stepper.onContinueClicked(ref, activity.get())
        // Once submitted, the stepper waits for the buyer's signature.
        idleUntil { stepper.uiState.value.stepperState == TransferSteps.WAITING_FOR_SIGNING }
        // Goes back to the in-progress route so the list's continue click below has a route change
        // to make.
        nav.navigate(PlateTransferInProgressRoute.destination)
        val sellerSide = PlateNumberToTransferViewModel(PlatesRepository(retrofit.create(PlatesService::class.java)))
        sellerSide.setController(nav, null)
        idleUntil { sellerSide.uiState.value.sellPlates.isNotEmpty() || sellerSide.uiState.value.errorEntity != null }
        assertEquals(listOf("4567"), sellerSide.uiState.value.sellPlates.map { it.plateNo })
        // The seller's own sale shows only among the plates they sell, not among the ones they
        // buy.
        assertTrue(sellerSide.uiState.value.buyPlates.isEmpty())
        sellerSide.onClick("ContinueAsSellerClicked", sellerSide.uiState.value.sellPlates.single())
        idleUntil { nav.currentDestination?.route == PlateTransferOwnedStepperRoute.destination }
        assertEquals(PlateTransferOwnedStepperRoute.destination, nav.currentDestination?.route)

        // the buyer, signed in with UAE PASS under the Emirates ID the seller typed, finds the sale, signs the agreement
        // and goes on to the transfer's invoice and the gateway, which leaves it unpaid
        UAEPassController.signedInUser = ProfileModel(uuid = "uaepass-sop3-3", idn = "784-1990-5555555-1", firstnameEN = "Khalid",
            mobile = "971505555555", userType = "SOP3")
        // Cleared so that the wait below sees the token from the buyer's sign-in, not the one the
        // seller left.
        LinkUaePassManager.getInstance().uaePassToken = null
        UaeHandler(UAEPassRequiredData(auth.uaePassClientId, auth.uaePassClientSecret, auth.uaePassRedirectUrl, auth.uaePassEnvironment),
            activity.get(), onAccessCodeReturnedCallBack = UaePassProfileHandler(auth)).codeUaePass()
        idleUntil { LinkUaePassManager.getInstance().uaePassToken != null }
        // Links the buyer's identity to a new account so the plate lists are loaded for the buyer.
        runBlocking { authRepository.linkUaePass(LinkUaePassRequest("khalidq12", "Desert@2027", "NO_RTA_ACCOUNT",
            LinkUaePassManager.getInstance().uaePassToken!!)).first() }
        val repository = PlatesRepository(retrofit.create(PlatesService::class.java))
        // Builds a fresh list view model on each call so it loads the current phase, checks that
        // the single plate being bought is in the expected phase, and continues with it.
        fun buyerPlate(phase: String): PlatesInfo {
            val buyerSide = PlateNumberToTransferViewModel(repository)
            buyerSide.setController(nav, null)
            idleUntil { buyerSide.uiState.value.buyPlates.isNotEmpty() || buyerSide.uiState.value.errorEntity != null }
            val plate = buyerSide.uiState.value.buyPlates.single()
            assertEquals(phase, plate.activePhase)
            buyerSide.onClick("ContinueAsBuyerClicked", plate)
            return plate
        }
        // In phase CONFIRM_SELL_DETAIL_BUYER, continuing leads to the agreement's signature
        // document.
        assertEquals("4567", buyerPlate("CONFIRM_SELL_DETAIL_BUYER").plateNo)
        idleUntil { nav.currentDestination?.route == PlateTransferSignatureDocumentRoute.destination }
        val sign = SignDocumentViewmodel(repository, ModulesBuildConfigImpl(), store)
        // Loads the agreement for this journey and signs it in the buyer role.
        sign.setController(nav, ref, "Buyer")
        idleUntil { sign.uiState.value.documentContent.isNotEmpty() && !sign.uiState.value.isLoading }
        sign.onClick("OnSigneDocumentClicked", activity.get())
        // Stops on either a signature or an error sheet, so a failed signing shows at the
        // assertion.
        idleUntil { sign.uiState.value.isSigned || sign.uiState.value.isShowErrorBottomSheet }
        assertTrue(sign.uiState.value.isSigned)
        sign.onClick("OnDoneAction", activity.get())
        idleUntil { nav.currentDestination?.route == PlateTransferSignatureStatusRoute.destination }

        // After the buyer has signed, the plate is in BUYER_READY_FOR_PAYMENT, and continuing
        // opens the payment summary.
        buyerPlate("BUYER_READY_FOR_PAYMENT")
        idleUntil { nav.currentDestination?.route == PlateTransferSummaryPaymentRoute.destination }
        val invoice = TransferServiceManager.getPaymentSummary()!!
        assertEquals(420, invoice.totalAmount)
        val gateway = runBlocking {
            // Unlike the reserved basket, this request carries no basket reference, only the
            // invoice's amount and references.
            PaymentTransferViewModel(repository).createPaymentRequest(PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq(
                amount = invoice.totalAmount?.toDouble(), applicationRefNo = invoice.applicationReferenceNo,
                rtaPaymentReference = invoice.rtaPaymentReference)).first()
        }
        assertTrue((gateway as NetworkResult.Success).data?.url.orEmpty().startsWith("https://epay-staging.example/"))
        val confirmed = runBlocking {
            WebViewPaymentTransferViewModel(repository).createPaymentRequest(PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(
                applicationRefNo = invoice.applicationReferenceNo, rtaPaymentReference = invoice.rtaPaymentReference)).first()
        }
        // The gateway was never paid, so confirming gives an Error.
        assertTrue(confirmed is NetworkResult.Error)
        // Reset at the end, because the sale journey and links made here would otherwise remain in
        // the plates part.
        plates.reset()
        activity.pause().stop().destroy()
    }

    /**
     * The agreement's signing screen may close once UAE PASS has answered the signing (a turn of the phone makes a new
     * one) while its view model lives on: the view model lets go of the closed screen.
     */
    @Test
    fun theSigningLetsGoOfItsScreenOnceUaePassAnswers() {
        // A single plate in stock is the only one the customer owns.
        val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            addUserPlate(31, "4321", "PRIVATE", "IN STOCK")
        }
        val app = RuntimeEnvironment.getApplication()
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))
        val ref = runBlocking {
            // Creates the journey and picks a buyer straight through the repository, so signing
            // can begin without the stepper screens; the cast fails the test if creation fails.
            val ref = (repository.createJourney(CreateRequestDTO("INDIVIDUAL", 31, "4321", "PRIVATE")).first() as NetworkResult.Success).dataModel.applicationRefNo!!
            repository.selectBuyerIndividual(SelectBuyerIndividualRequestDTO(ref, "784199055555551", "971505555555")).first()
            ref
        }
        // The signer's identity; a different person from the buyer picked above.
        UAEPassController.signedInUser = ProfileModel(uuid = "uaepass-sop3-4", idn = "784-1990-4444444-1", firstnameEN = "Saif",
            mobile = "971504444444", userType = "SOP3")
        val sign = SignDocumentViewmodel(repository, ModulesBuildConfigImpl(), RtaDataStore(app))
        // Loads the agreement in the seller role on a controller with no graph; only the state is
        // read.
        sign.setController(NavHostController(app), ref, "Seller")
        idleUntil { sign.uiState.value.documentContent.isNotEmpty() && !sign.uiState.value.isLoading }

        // The screen is made inside the helper so that nothing in this test holds it strongly.
        val screen = signOnAScreenThatCloses(sign)
        // Up to 20 rounds of a GC request and a 50 ms sleep, about 1 s in all. Rounds after the
        // screen is gone do nothing.
        repeat(20) { if (screen.get() != null) { System.gc(); Thread.sleep(50) } }
        // A cleared weak reference shows that nothing, the view model included, still holds the
        // destroyed screen.
        assertNull(screen.get())
        plates.reset()
    }

    /** Signs on a screen of its own, which closes once the signing has answered; the screen is kept only weakly. */
    private fun signOnAScreenThatCloses(sign: SignDocumentViewmodel): WeakReference<Activity> {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // Passes the screen into the view model, which is the reference the test expects it to let
        // go of.
        sign.onClick("OnSigneDocumentClicked", screen.get())
        idleUntil { sign.uiState.value.isSigned || sign.uiState.value.isShowErrorBottomSheet }
        // The screen is destroyed only after the signing has answered, as in a rotation after UAE
        // PASS returns.
        screen.pause().stop().destroy()
        return WeakReference(screen.get())
    }

    /**
     * A dagger.Lazy whose get() throws with a message naming the transfer, for services these
     * tests must never open.
     */
    private fun <T> none() = dagger.Lazy<T> { error("not opened by the transfer") }

    /**
     * The same polling as in the reserved-plate tests: up to 30 s of Looper pumping with 20 ms
     * sleeps, returning quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anOwnedPlateOpensASaleJourney() = runBlocking {
        val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply {
            reset()
            addUserPlate(31, "4321", "PRIVATE", "IN STOCK")
        }
        val repository = PlatesRepository(standInRetrofit().create(PlatesService::class.java))

        val info = repository.loadPlateInfo(PlateInfoRequestDTO("PRIVATE", 31, "4321")).first()
        // The cast fails the test if the lookup returned an Error.
        assertEquals(true, (info as NetworkResult.Success).dataModel.owned)

        val journey = (repository.createJourney(CreateRequestDTO("INDIVIDUAL", 31, "4321", "PRIVATE")).first() as NetworkResult.Success).dataModel
        assertEquals("BUYER_SELECTION", journey.activePhase)
        // The backend holds exactly one sale journey, the one just created.
        assertEquals(setOf(journey.applicationRefNo), plates.saleJourneys().keys)

        // Plate 99 / 1 was never added as the user's plate, so no journey is opened for it.
        val notOwned = repository.createJourney(CreateRequestDTO("INDIVIDUAL", 99, "1", "PRIVATE")).first()
        assertTrue(notOwned is NetworkResult.Error)
    }
}
