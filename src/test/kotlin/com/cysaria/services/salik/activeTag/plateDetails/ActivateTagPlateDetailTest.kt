/*
 * Drives the tag activation steps one view model at a time on a NavHostController whose graph
 * registers each step's route with an empty body, so navigation works without any UI. A single
 * ActiveTagSharedViewModel is passed to every step's setController, and it carries the plate
 * entry, the guest or signed-in state and the cached OTP from one step to the next. Each step is
 * triggered by a call on its view model, and the route it reaches is the sign that the step
 * passed. Two smaller tests check the profile form's Next flag on its own, and check plate lengths
 * against a reply registered on BackendStandIn.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import com.cysaria.network.standInRetrofit
import com.cysaria.services.navigation.tag_activation.ActiveTagVehicleDetailRoute
import com.cysaria.services.navigation.tag_activation.TagUserProfileDetailRoute
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.vehicleDetail.ActiveTagVehicleDetailVM
import com.cysaria.services.salik.activeTag.vehicleDetail.VehicleDetailStringListType
import com.cysaria.services.salik.activeTag.profileDetails.UserProfileDetailVM
import com.cysaria.services.dao.salik.activateTag.PreferLanguage
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.dao.salik.VerifyOtpRequest
import com.cysaria.services.navigation.tag_activation.ActiveTagReviewDetailRoute
import com.cysaria.services.navigation.tag_activation.ActiveTagSuccessScreenRoute
import com.cysaria.services.navigation.tag_activation.ActiveTagSupportingDocsRoute
import com.cysaria.services.salik.activeTag.documents.ActiveTagSupportingDocVM
import com.cysaria.services.salik.activeTag.reviewDetails.ReviewDetailVM
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/** Activating a Salik tag as a guest: the tag and its key, then the plate; the checked plate's vehicle opens the vehicle step, whose
 * chassis check leads a guest to the profile step, whose check asks for the mobile number's code; with the code checked and
 * the plate's document uploaded, the guest's registration activates the tag. A signed-in user with a linked Salik account
 * goes from the vehicle step to the review, whose submit adds the tagged vehicle to the account. A non-UAE plate's vehicle,
 * which no registry holds, is checked by the details the guest picks and takes its tag likewise. */
@RunWith(RobolectricTestRunner::class)
class ActivateTagPlateDetailTest {

    /**
     * Idles the main looper every 20 ms until the condition holds or 30 seconds pass. It never
     * fails by itself, so the route or state is asserted after each wait.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewTagAndARegisteredPlateReachTheVehicleDetails() {
        BackendStandIn.shared()
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        // With the store cleared, no login or profile is left, and the run follows the guest path.
        runBlocking { store.clearDataStore() }
        val nav = NavHostController(context).apply {
            // The controller gets a ViewModelStore so back stack entries can hold view models, and
            // ComposeNavigator is added before the graph is set because composable destinations
            // need it.
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "plate") {
                composable("plate") {}
                composable(ActiveTagVehicleDetailRoute.destination) {}
                composable(TagUserProfileDetailRoute.destination) {}
                composable(ActiveTagSupportingDocsRoute.destination) {}
                composable(ActiveTagReviewDetailRoute.destination) {}
                composable(ActiveTagSuccessScreenRoute.destination) {}
            }
        }
        // This one shared instance is handed to every step below.
        val shared = ActiveTagSharedViewModel(store)
        val vm = ActivateTagPlateDetailVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        vm.setController(nav, shared)
        // The emirate and plate code picks read these two lists; categoriesList is not awaited and
        // is read after them.
        idleUntil { vm.uiState.tollLookResponse.value.plateCodesList.isNotEmpty() && vm.uiState.tollLookResponse.value.emiratesList.isNotEmpty() }

        vm.onChangeTagNumber("30099999")
        vm.onChangeTagKey("4721")
        vm.onValueChangeTC("12345678")
        vm.onSelectedEmirates(vm.uiState.tollLookResponse.value.emiratesList.first { it.description == "Dubai" })
        vm.onSelectedCategory(vm.uiState.tollLookResponse.value.categoriesList.first { it.description == "Private" })
        vm.onSelectedPlateCode(vm.uiState.tollLookResponse.value.plateCodesList.first { it.description == "A" })
        vm.onChangePlateNumber("77777")
        // navigateToVehicleDetails runs the plate check, and only the route change below shows
        // that the check passed.
        vm.navigateToVehicleDetails()
        idleUntil { nav.currentDestination?.route == ActiveTagVehicleDetailRoute.destination }

        assertEquals(ActiveTagVehicleDetailRoute.destination, nav.currentDestination?.route)

        // the vehicle the plate check found is checked by its chassis number; a guest goes on to the profile step
        val vehicle = ActiveTagVehicleDetailVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        vehicle.setController(nav, shared)
        // The vehicle step loads on setController; the chassis number is entered only once loading
        // ends.
        idleUntil { !vehicle.uiState.isLoading.value }
        vehicle.onChangeChassisNumber(true, "1HGCV1F30NA012345")
        vehicle.onNextClicked()
        idleUntil { nav.currentDestination?.route == TagUserProfileDetailRoute.destination }

        assertEquals(TagUserProfileDetailRoute.destination, nav.currentDestination?.route)

        // the guest's profile is checked; the mobile number then asks for its code
        val profile = UserProfileDetailVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        profile.setController(nav, shared)
        profile.onChangeIndividualName("Omar Saeed")
        profile.onChangeIndividualPhoneNum("501112223")
        profile.onChangeIndividualEmail("omar@mail.example")
        profile.onNextActionIndividualProfile()
        idleUntil { profile.uiState.isRequiredOtpValidation.value }

        // Asserted again because the wait ends silently on timeout.
        assertTrue(profile.uiState.isRequiredOtpValidation.value)

        // the code sent to the mobile number is checked, as the code screen does; the documents step follows
        val salik = standInRetrofit().create(SalikService::class.java)
        // Repeats the code screen's send with purpose TAG_ACTIVATION and 971 for the number the
        // profile built. The returned guid is verified with the code the endpoints recorded for
        // that number.
        val guid = runBlocking { salik.linkSalikSendOtp(SendOtpRequest("TAG_ACTIVATION", "971", profile.getOtpPhoneNumber())) }.body()!!.otpGuid
        val code = BackendStandIn.shared().part(SalikEndpoints::class.java).lastOtpSentTo(profile.getOtpPhoneNumber())
        assertTrue(runBlocking { salik.linkSalikVerifyOtp(VerifyOtpRequest("TAG_ACTIVATION", guid, code)) }.isSuccessful)
        // The verified guid and code are stored on the shared view model that the later steps also
        // receive.
        shared.cacheOtpInformation(guid, code)
        // The route is asserted without a wait, so this navigation happens within the call.
        profile.navigateToUploadDocumentScreenAfterOtp(nav)
        assertEquals(ActiveTagSupportingDocsRoute.destination, nav.currentDestination?.route)

        // the Dubai plate asks for one document; it is uploaded and the review step opens
        val docs = ActiveTagSupportingDocVM(SalikRepository(salik), context)
        docs.setController(nav, shared)
        idleUntil { docs.uiState.attachmentConfigResponse.value != null }
        // The attachment config is loaded by setController. The Dubai plate asks for one
        // attachment, against two for the Omani plate in the non-UAE test.
        assertEquals(1, docs.uiState.attachmentConfigResponse.value?.numberOfAttachments)
        // A small file with fixed bytes is written to the cache directory so the attachment has a
        // real file behind it.
        val card = File(context.cacheDir, "registration.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        // Attachments are numbered from "1", one for each required document.
        docs.onCallBackList(listOf(AttachmentInfo("1", file = card)))
        docs.navigateToReviewDetails(context)
        idleUntil { nav.currentDestination?.route == ActiveTagReviewDetailRoute.destination }
        assertEquals(ActiveTagReviewDetailRoute.destination, nav.currentDestination?.route)

        // the guest's registration activates the tag
        val review = ReviewDetailVM(SalikRepository(salik)) { ActiveTagSuccessScreenRoute }
        review.setController(nav, shared)
        // The same determineApiCall is used in both the guest test and the signed-in test; the
        // state on the shared view model differs between them.
        review.determineApiCall()
        idleUntil { nav.currentDestination?.route == ActiveTagSuccessScreenRoute.destination }
        assertEquals(ActiveTagSuccessScreenRoute.destination, nav.currentDestination?.route)
    }

    @Test
    fun aGuestsProfileGoesOnOnlyWithANameAndAValidEmail() {
        val profile = UserProfileDetailVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        profile.onChangeIndividualPhoneNum("501112223")
        profile.onChangePreferLang(PreferLanguage.English)
        profile.onChangeIndividualEmail("omar@mail.example")
        // Worked example: phone, language and email are set but the name is empty, which gives
        // false; adding the name gives true; changing the email to "omar" gives false again.
        assertFalse(profile.uiState.isIndividualProfileNextEnable.value)

        profile.onChangeIndividualName("Omar Saeed")
        assertTrue(profile.uiState.isIndividualProfileNextEnable.value)

        profile.onChangeIndividualEmail("omar")
        assertFalse(profile.uiState.isIndividualProfileNextEnable.value)
    }

    @Test
    fun aNonUaePlatesVehicleIsCheckedByItsDetailsAndTakesTheTag() {
        BackendStandIn.shared()
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        runBlocking { store.clearDataStore() }
        val nav = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "plate") {
                composable("plate") {}
                composable(ActiveTagVehicleDetailRoute.destination) {}
                composable(TagUserProfileDetailRoute.destination) {}
                composable(ActiveTagSupportingDocsRoute.destination) {}
                composable(ActiveTagReviewDetailRoute.destination) {}
                composable(ActiveTagSuccessScreenRoute.destination) {}
            }
        }
        val shared = ActiveTagSharedViewModel(store)
        val salik = standInRetrofit().create(SalikService::class.java)
        val vm = ActivateTagPlateDetailVM(SalikRepository(salik))
        vm.setController(nav, shared)
        // The non-UAE plate needs a country and a category rather than an emirate and plate code,
        // so those two lists are awaited instead.
        idleUntil { vm.uiState.tollLookResponse.value.countriesList.isNotEmpty() && vm.uiState.tollLookResponse.value.categoriesList.isNotEmpty() }

        vm.onChangeTagNumber("30077777")
        vm.onChangeTagKey("5566")
        // OM is picked by code from the countries list; no emirate or plate code is set for this
        // plate.
        vm.onSelectedCountry(vm.uiState.tollLookResponse.value.countriesList.first { it.code == "OM" })
        vm.onSelectedCategory(vm.uiState.tollLookResponse.value.categoriesList.first { it.description == "Private" })
        vm.onChangePlateNumber("4455")
        // Checked before navigating, so a missing field fails here rather than as a timeout.
        assertTrue(vm.uiState.isGuestFlowContinueEnable.value)
        vm.navigateToVehicleDetails()
        idleUntil { nav.currentDestination?.route == ActiveTagVehicleDetailRoute.destination }

        // the foreign plate has no registered vehicle to show: its plate entry is kept for the next steps
        assertEquals(ActiveTagVehicleDetailRoute.destination, nav.currentDestination?.route)
        // Comparing pairs checks both the country code and the typed plate number on the shared
        // view model in one assertion.
        assertEquals("OM" to "4455", shared.uiState.selectedCountryItem?.code to shared.uiState.plateNumberTF)

        // the guest picks the vehicle's details and types its chassis number, which the check takes; the profile step follows
        val vehicle = ActiveTagVehicleDetailVM(SalikRepository(salik))
        vehicle.setController(nav, shared)
        // Waiting for a non-empty model list means the vehicle type lookup has loaded before any
        // detail is picked.
        idleUntil { vehicle.uiState.vehicleTypeLookResponse.value?.vehicleModelList?.isNotEmpty() == true }
        vehicle.updateSelectedVehicleDetail("Toyota", VehicleDetailStringListType.Make)
        vehicle.updateSelectedVehicleDetail("Camry", VehicleDetailStringListType.Model)
        vehicle.updateSelectedVehicleDetail("2020", VehicleDetailStringListType.Year)
        vehicle.updateSelectedVehicleDetail("White", VehicleDetailStringListType.Color)
        vehicle.updateSelectedVehicleDetail("Light vehicle", VehicleDetailStringListType.Category)
        // The same chassis number is passed first with false and then with true before Next.
        vehicle.onChangeChassisNumber(false, "JTNB11HK5L3012345")
        vehicle.onChangeChassisNumber(true, "JTNB11HK5L3012345")
        vehicle.onNextClicked()
        idleUntil { nav.currentDestination?.route == TagUserProfileDetailRoute.destination }
        assertEquals(TagUserProfileDetailRoute.destination, nav.currentDestination?.route)

        // with the mobile number's code checked and the plate's two documents uploaded, the registration activates the tag
        val profile = UserProfileDetailVM(SalikRepository(salik))
        profile.setController(nav, shared)
        profile.onChangeIndividualName("Salim Harthy")
        profile.onChangeIndividualPhoneNum("503334445")
        profile.onChangeIndividualEmail("salim@mail.example")
        profile.onNextActionIndividualProfile()
        idleUntil { profile.uiState.isRequiredOtpValidation.value }
        // The same code check as in the first test, this time with this guest's number.
        val guid = runBlocking { salik.linkSalikSendOtp(SendOtpRequest("TAG_ACTIVATION", "971", profile.getOtpPhoneNumber())) }.body()!!.otpGuid
        val code = BackendStandIn.shared().part(SalikEndpoints::class.java).lastOtpSentTo(profile.getOtpPhoneNumber())
        assertTrue(runBlocking { salik.linkSalikVerifyOtp(VerifyOtpRequest("TAG_ACTIVATION", guid, code)) }.isSuccessful)
        shared.cacheOtpInformation(guid, code)
        profile.navigateToUploadDocumentScreenAfterOtp(nav)
        val docs = ActiveTagSupportingDocVM(SalikRepository(salik), context)
        docs.setController(nav, shared)
        idleUntil { docs.uiState.attachmentConfigResponse.value != null }
        // Two attachments are required here, so two files are passed below.
        assertEquals(2, docs.uiState.attachmentConfigResponse.value?.numberOfAttachments)
        val card = File(context.cacheDir, "mulkiya.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 4, 5, 6)) }
        val passport = File(context.cacheDir, "passport.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 7, 8, 9)) }
        docs.onCallBackList(listOf(AttachmentInfo("1", file = card), AttachmentInfo("2", file = passport)))
        docs.navigateToReviewDetails(context)
        idleUntil { nav.currentDestination?.route == ActiveTagReviewDetailRoute.destination }
        val review = ReviewDetailVM(SalikRepository(salik)) { ActiveTagSuccessScreenRoute }
        review.setController(nav, shared)
        review.determineApiCall()
        idleUntil { nav.currentDestination?.route == ActiveTagSuccessScreenRoute.destination }
        assertEquals(ActiveTagSuccessScreenRoute.destination, nav.currentDestination?.route)
    }

    /**
     * Changes state that outlives the test, namely the linked account and the stored login, and
     * undoes both in finally so a failure partway through is undone too.
     */
    @Test
    fun aSignedInUsersLinkedAccountTakesTheTaggedVehicle() {
        val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
        // Recorded before linking 48765432 so that finally can link it back.
        val linkedBefore = salik.linkedAccount()
        salik.linkAccount("48765432")
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        try {
            runBlocking {
                store.clearDataStore()
                store.setIsUserLoggedin(true)
                // The login flag and a profile listing SALIK are written before the shared view
                // model is built.
                store.setUserProfile(UserProfile(username = "ahmedk1", serviceRelatedInfo = listOf("SALIK")))
            }
            // This graph has no profile or documents route, so if the flow took the guest path,
            // navigating there would throw IllegalArgumentException.
            val nav = NavHostController(context).apply {
                setViewModelStore(ViewModelStore())
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(startDestination = "plate") {
                    composable("plate") {}
                    composable(ActiveTagVehicleDetailRoute.destination) {}
                    composable(ActiveTagReviewDetailRoute.destination) {}
                    composable(ActiveTagSuccessScreenRoute.destination) {}
                }
            }
            val shared = ActiveTagSharedViewModel(store)
            // the first screen reads whether this is a guest's activation before the stored login and link come in;
            // the answer follows them once they do
            shared.uiState.isContinueGuestFlow.value
            // The wait lets the value switch away from the guest path once the stored state has
            // been read.
            idleUntil { !shared.uiState.isContinueGuestFlow.value }
            assertFalse(shared.uiState.isContinueGuestFlow.value)
            val service = standInRetrofit().create(SalikService::class.java)
            val vm = ActivateTagPlateDetailVM(SalikRepository(service))
            vm.setController(nav, shared)
            idleUntil { vm.uiState.tollLookResponse.value.plateCodesList.isNotEmpty() && vm.uiState.tollLookResponse.value.emiratesList.isNotEmpty() }

            vm.onChangeTagNumber("30054321")
            vm.onChangeTagKey("8812")
            // The traffic file choice is set to "Add new" before a number is given to
            // onValueChangeTC.
            vm.onSelectedTrafficFileNumber("Add new")
            vm.onValueChangeTC("12345678")
            vm.onSelectedEmirates(vm.uiState.tollLookResponse.value.emiratesList.first { it.description == "Dubai" })
            vm.onSelectedCategory(vm.uiState.tollLookResponse.value.categoriesList.first { it.description == "Private" })
            // Plate code B and number 88888 differ from the guest test's A and 77777.
            vm.onSelectedPlateCode(vm.uiState.tollLookResponse.value.plateCodesList.first { it.description == "B" })
            vm.onChangePlateNumber("88888")
            vm.navigateToVehicleDetails()
            idleUntil { nav.currentDestination?.route == ActiveTagVehicleDetailRoute.destination }

            // the signed-in user's checked vehicle goes straight to the review
            val vehicle = ActiveTagVehicleDetailVM(SalikRepository(service))
            vehicle.setController(nav, shared)
            idleUntil { !vehicle.uiState.isLoading.value }
            vehicle.onChangeChassisNumber(true, "1HGCV1F30PA054321")
            vehicle.onNextClicked()
            // A signed-in run skips the profile and documents steps entirely.
            idleUntil { nav.currentDestination?.route == ActiveTagReviewDetailRoute.destination }
            assertEquals(ActiveTagReviewDetailRoute.destination, nav.currentDestination?.route)

            // the submit adds the vehicle with its new tag to the linked account
            val review = ReviewDetailVM(SalikRepository(service)) { ActiveTagSuccessScreenRoute }
            review.setController(nav, shared)
            review.determineApiCall()
            idleUntil { nav.currentDestination?.route == ActiveTagSuccessScreenRoute.destination }
            assertEquals(ActiveTagSuccessScreenRoute.destination, nav.currentDestination?.route)
        } finally {
            // the next test starts signed out, with the account linked before
            runBlocking { store.clearDataStore() }
            salik.linkAccount(linkedBefore)
        }
    }

    @Test
    fun theVehiclePlateLengthsComeFromThePlateLengthLookup() {
        // Registers the reply for GET on the plate lengths path before the call, so this test sets
        // the lookup's content itself.
        BackendStandIn.shared().on("GET", "/api-gw/salik-service/lookup/plate/lengths") {
            BackendStandIn.Reply.ok(listOf(mapOf("plateEmirateId" to 1, "plateCategoryId" to 2, "plateCodeId" to 3, "length" to 5)))
        }
        // first() takes the flow's first emission; data must not be null, or the !! below throws.
        val lengths = runBlocking { SalikRepository(standInRetrofit().create(SalikService::class.java)).getVehiclePlateLength().first() }
        // Worked example: the single entry with length 5 maps to listOf(5).
        assertEquals(listOf(5), lengths.data!!.map { it.length })
    }
}
