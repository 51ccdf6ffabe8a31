package com.cysaria.vldl.plates.transferPlateNumber

import ae.belvatro.libraryuaepass.UAEPassController
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import android.app.Activity
import android.os.Looper
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.rtadubai.di.ModulesBuildConfigImpl
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates.StepperOwnedPlateViewmodel
import com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates.StepperOwnedPlateScreen
import com.cysaria.vldl.repository.PlatesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextInputSelection
import androidx.compose.ui.text.TextRange
import com.cysaria.vldl.plates.components.EmirateIdTextField
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.PlatesEndpoints
import standin.backend.PlatesTransferPaymentEndpoints

/**
 * Transfer an owned plate, the stepper: the seller enters the buyer's Emirates ID and mobile number; a buyer whose
 * ID and number match moves the stepper to the confirmation with the buyer's name (an unknown one opens the "buyer
 * not found" sheet); continuing selects the buyer, reads the agreement, signs the seller in with UAE PASS and submits,
 * and the stepper waits for signing, as it does when the screen is opened again at that step; the screen's buttons
 * run the same steps. A refused lookup shows the backend's reason. A company buyer is looked up by its trade licence
 * (source and number) and mobile number, and selecting it leads the same way to signing.
 */
@RunWith(RobolectricTestRunner::class)
class StepperOwnedPlateBuyerTest {
    private val plates = BackendStandIn.shared().part(PlatesEndpoints::class.java).apply { reset() }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One retrofit instance creates both the plates service and the profile service.
     */
    private val retrofit = standInRetrofit()
    private val repository = PlatesRepository(retrofit.create(PlatesService::class.java))
    /**
     * A factory rather than a single instance, so a test can open a second view model on the same
     * journey as if the screen were shown again.
     */
    private fun stepper() = StepperOwnedPlateViewmodel(
        repository, RtaDataStore(app), ProfileCommonRepository(retrofit.create(com.cysaria.common.network.ProfileService::class.java)), ModulesBuildConfigImpl()
    )
    private val vm = stepper()

    /**
     * The empty rule starts no activity. Tests that need the screen build a ComponentActivity
     * through Robolectric and set its content themselves.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun clear() {
        plates.reset()
        BackendStandIn.shared().part(PlatesTransferPaymentEndpoints::class.java).reset()
        // The signed-in profile is held on the sign-in controller, not on the test instance, so it
        // has to be cleared by hand.
        UAEPassController.signedInUser = null
    }

    /**
     * Pumps the main looper every 20 ms until done holds or 30 seconds pass. A timeout is left for
     * the next assertion to report.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Sets the Emirates ID and the mobile number before confirming, so the confirm action sees
     * both values in the state.
     */
    private fun lookUp(ref: String, emiratesId: String, mobile: String) {
        vm.onClickAction("OnChangeEmirateIdField", emiratesId)
        vm.onClickAction("OnPhoneNumberChanged", mobile)
        vm.onClickAction("OnConfirmBuyerClicked", ref)
    }

    @Test
    fun theSellerConfirmsTheBuyerSignsInAndTheSaleWaitsForSigning() {
        plates.addUserPlate(31, "4321", "PRIVATE", "IN STOCK")
        plates.addBuyer("784199012345671", "Sara Ali", "971501234567")
        val ref = runBlocking {
            (repository.createJourney(CreateRequestDTO("INDIVIDUAL", 31, "4321", "PRIVATE")).first() as NetworkResult.Success).dataModel.applicationRefNo!!
        }
        vm.setController(NavHostController(app), "BUYER_DETAILS", ref)
        // The trade licence sources arrive after setController. Their presence is used as the sign
        // that the buyer step has loaded.
        idleUntil { vm.uiState.value.tradLicenseList?.isNotEmpty() == true }
        assertEquals("DED", vm.uiState.value.tradLicenseList?.first()?.code)

        // The ID matches the registered buyer but the mobile number does not. The lookup therefore
        // ends in the not-found sheet, and the stepper stays on CONFIRM_BUYER.
        lookUp(ref, "784199012345671", "509999999")
        idleUntil { vm.uiState.value.errorBuyerNotExists }
        assertTrue(vm.uiState.value.errorBuyerNotExists)
        assertEquals(TransferSteps.CONFIRM_BUYER, vm.uiState.value.stepperState)
        vm.onClickAction("OnDismissSheet", null)

        vm.onClickAction("OnPhoneNumberChanged", "5012345678") // ten digits: not taken
        // The asserted phoneNumber is these nine typed digits with 971 in front, so this lookup
        // matches the registered buyer.
        lookUp(ref, "784199012345671", "501234567")
        idleUntil { vm.uiState.value.stepperState == TransferSteps.CONFIRM_PLATE_TRANSFER }
        assertEquals("Sara Ali", vm.uiState.value.buyerSellerDetails.buyerName)
        assertEquals("971501234567", vm.uiState.value.buyerSellerDetails.phoneNumber)

        // A signed-in profile is set before continuing. Without one, continuing waits on the
        // sign-in result, as the cancel test shows.
        UAEPassController.signedInUser = ProfileModel(uuid = "U-7", idn = "784-1985-7654321-1")
        vm.onContinueClicked(ref, Robolectric.buildActivity(Activity::class.java).setup().get())
        idleUntil { vm.uiState.value.stepperState == TransferSteps.WAITING_FOR_SIGNING }
        assertEquals(TransferSteps.WAITING_FOR_SIGNING, vm.uiState.value.stepperState)
        assertEquals("CONFIRM_SELL_DETAIL_BUYER", plates.saleJourneys().getValue(ref).get("activePhase").asString)

        val reopened = stepper()
        // A fresh view model opened at WAITING_FOR_SIGNING must show the buyer's name and the
        // accepted terms for the same reference.
        reopened.setController(NavHostController(app), "WAITING_FOR_SIGNING", ref)
        idleUntil { reopened.uiState.value.stepperState == TransferSteps.WAITING_FOR_SIGNING }
        assertEquals("Sara Ali", reopened.uiState.value.buyerSellerDetails.buyerName)
        assertTrue(reopened.uiState.value.isTermsAndConditionsChecked)
    }

    /**
     * On the screen: the buyer step's Confirm buyer looks up the typed Emirates ID and mobile number, and the
     * confirmation's Continue, once the terms are approved, signs the seller in with UAE PASS and submits.
     */
    @Test
    fun theScreenLooksTheBuyerUpThenSigns() {
        plates.addUserPlate(31, "4321", "PRIVATE", "IN STOCK")
        plates.addBuyer("784199012345671", "Sara Ali", "971501234567")
        val ref = runBlocking {
            (repository.createJourney(CreateRequestDTO("INDIVIDUAL", 31, "4321", "PRIVATE")).first() as NetworkResult.Success).dataModel.applicationRefNo!!
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { StepperOwnedPlateScreen(NavHostController(app), vm, ref, "BUYER_DETAILS") }
        // Waits for the sources and for loading to end, then lets Compose settle so the fields are
        // in the semantics tree.
        idleUntil { vm.uiState.value.tradLicenseList?.isNotEmpty() == true && !vm.uiState.value.isLoading }
        compose.waitForIdle()
        for ((hint, value) in listOf("Enter emirates ID number" to "784199012345671", "Enter valid mobile number" to "501234567")) {
            // Each field is found by its hint text among the nodes that accept text.
            // fetchSemanticsNode fails unless exactly one node matches.
            val field = compose.onNode(hasSetTextAction() and hasText(hint)).fetchSemanticsNode()
            // The SetText action replaces the whole value at once, and it is invoked on the UI
            // thread.
            compose.runOnUiThread { field.config[SemanticsActions.SetText].action!!(AnnotatedString(value)) }
        }
        compose.onNodeWithText("Confirm buyer").performSemanticsAction(SemanticsActions.OnClick)
        idleUntil { vm.uiState.value.stepperState == TransferSteps.CONFIRM_PLATE_TRANSFER }
        assertEquals("Sara Ali", vm.uiState.value.buyerSellerDetails.buyerName)

        UAEPassController.signedInUser = ProfileModel(uuid = "U-8", idn = "784-1985-7654321-1")
        // The single toggleable node is taken as the terms checkbox. onNode fails if there is more
        // than one, and Continue is pressed only after the box is checked.
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Continue").performSemanticsAction(SemanticsActions.OnClick)
        idleUntil { vm.uiState.value.stepperState == TransferSteps.WAITING_FOR_SIGNING }
        assertEquals("CONFIRM_SELL_DETAIL_BUYER", plates.saleJourneys().getValue(ref).get("activePhase").asString)
        // Tearing the activity down ends the composition before the next test.
        activity.pause().stop().destroy()
    }

    /** The buyer's Emirates ID field follows the state: cleared with the mobile number (resetBottomSheet), it shows no ID. */
    @Test
    fun aClearedEmiratesIdLeavesTheFieldEmpty() {
        plates.addUserPlate(31, "4321", "PRIVATE", "IN STOCK")
        val ref = runBlocking {
            (repository.createJourney(CreateRequestDTO("INDIVIDUAL", 31, "4321", "PRIVATE")).first() as NetworkResult.Success).dataModel.applicationRefNo!!
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { StepperOwnedPlateScreen(NavHostController(app), vm, ref, "BUYER_DETAILS") }
        idleUntil { vm.uiState.value.tradLicenseList?.isNotEmpty() == true && !vm.uiState.value.isLoading }
        compose.waitForIdle()
        val field = compose.onNode(hasSetTextAction() and hasText("Enter emirates ID number")).fetchSemanticsNode()
        compose.runOnUiThread { field.config[SemanticsActions.SetText].action!!(AnnotatedString("784199012345671")) }
        // Fifteen digits typed into the field show grouped 3-4-7-1 with dashes.
        compose.onNodeWithText("784-1990-1234567-1").assertExists()

        vm.resetBottomSheet()
        compose.waitForIdle()
        assertEquals("", vm.uiState.value.buyerEmirateId)
        // After resetBottomSheet the state's ID is empty and the screen no longer shows the
        // grouped ID, so the field follows the state rather than keeping its own text.
        compose.onNodeWithText("784-1990-1234567-1").assertDoesNotExist()
        activity.pause().stop().destroy()
    }

    @Test
    fun aCompanyBuyerIsFoundByItsTradeLicenceAndTheSaleWaitsForSigning() {
        plates.addUserPlate(31, "4321", "PRIVATE", "IN STOCK")
        BackendStandIn.shared().part(PlatesTransferPaymentEndpoints::class.java)
            .addCompany("JAFZA", "778899", "Gulf Trading LLC", "971502223344", "784198011122231")
        val ref = runBlocking {
            (repository.createJourney(CreateRequestDTO("INDIVIDUAL", 31, "4321", "PRIVATE")).first() as NetworkResult.Success).dataModel.applicationRefNo!!
        }
        vm.setController(NavHostController(app), "BUYER_DETAILS", ref)
        idleUntil { vm.uiState.value.tradLicenseList?.isNotEmpty() == true }
        // Switching to a company buyer makes the lookup use the licence source and number,
        // together with the mobile number, in place of an Emirates ID.
        vm.onClickAction("OnChangeBuyerType", "Company")
        // The source is picked from the loaded list by its code. first throws if that code is not
        // listed.
        vm.onClickAction("OnChangeSourceType", vm.uiState.value.tradLicenseList!!.first { it.code == "JAFZA" })
        vm.onClickAction("OnTradeLicenseNumberChanged", "778899")
        vm.onClickAction("OnPhoneNumberChanged", "509999999")
        vm.onClickAction("OnConfirmBuyerClicked", ref)
        idleUntil { vm.uiState.value.errorBuyerNotExists }
        assertTrue(vm.uiState.value.errorBuyerNotExists)
        vm.onClickAction("OnDismissSheet", null)

        // Only the mobile number changes. The source and licence number set above are kept for the
        // second lookup.
        vm.onClickAction("OnPhoneNumberChanged", "502223344")
        vm.onClickAction("OnConfirmBuyerClicked", ref)
        idleUntil { vm.uiState.value.stepperState == TransferSteps.CONFIRM_PLATE_TRANSFER }
        assertEquals("Gulf Trading LLC", vm.uiState.value.buyerSellerDetails.buyerName)

        UAEPassController.signedInUser = ProfileModel(uuid = "U-9", idn = "784-1985-7654321-1")
        vm.onContinueClicked(ref, Robolectric.buildActivity(Activity::class.java).setup().get())
        idleUntil { vm.uiState.value.stepperState == TransferSteps.WAITING_FOR_SIGNING }
        val sale = plates.saleJourneys().getValue(ref)
        assertEquals("CONFIRM_SELL_DETAIL_BUYER", sale.get("activePhase").asString)
        // The journey records the company's registered Emirates ID, the last value given to
        // addCompany, as the buyer's.
        assertEquals("784198011122231", sale.get("buyerEmiratesId").asString)
        val reopened = stepper()
        reopened.setController(NavHostController(app), "WAITING_FOR_SIGNING", ref)
        // Waits on the name being non-empty, so the assertion reads the name only after the
        // reopened stepper has filled it in.
        idleUntil { reopened.uiState.value.buyerSellerDetails.buyerName.isNotEmpty() }
        assertEquals("Gulf Trading LLC", reopened.uiState.value.buyerSellerDetails.buyerName)
    }

    /** A seller who leaves the UAE PASS sign-in unsigned is back on the confirmation, with no loader left on. */
    @Test
    fun aSellerWhoCancelsTheSignInIsNotLeftLoading() {
        plates.addUserPlate(31, "4321", "PRIVATE", "IN STOCK")
        plates.addBuyer("784199012345671", "Sara Ali", "971501234567")
        val ref = runBlocking {
            (repository.createJourney(CreateRequestDTO("INDIVIDUAL", 31, "4321", "PRIVATE")).first() as NetworkResult.Success).dataModel.applicationRefNo!!
        }
        vm.setController(NavHostController(app), "BUYER_DETAILS", ref)
        idleUntil { vm.uiState.value.tradLicenseList?.isNotEmpty() == true }
        lookUp(ref, "784199012345671", "501234567")
        idleUntil { vm.uiState.value.stepperState == TransferSteps.CONFIRM_PLATE_TRANSFER }

        // No profile is signed in, so continuing starts a sign-in. The test then ends it with a
        // failure redirect through resume.
        vm.onContinueClicked(ref, Robolectric.buildActivity(Activity::class.java).setup().get())
        idleUntil { !vm.uiState.value.isLoading }
        UAEPassController.resume("rtadubai://failure")
        // One idle pass lets the failure handling run before the loader and the step are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.uiState.value.isLoading)
        assertEquals(TransferSteps.CONFIRM_PLATE_TRANSFER, vm.uiState.value.stepperState)
    }

    @Test
    fun aLookupForNoSaleShowsTheReason() {
        // SPA-404 has no journey behind it, and none is created first.
        vm.setController(NavHostController(app), "BUYER_DETAILS", "SPA-404")
        lookUp("SPA-404", "784199012345671", "501234567")
        idleUntil { vm.uiState.value.isShowInfoBottomSheet }

        assertEquals("No plate sale under this application number", vm.uiState.value.violationMessage)
        assertEquals(TransferSteps.CONFIRM_BUYER, vm.uiState.value.stepperState)
    }

    /** The buyer's Emirates ID field: digits typed inside the ID, after its first dash, stay where they were typed. */
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @Test
    fun digitsTypedInsideTheEmiratesIdStayWhereTyped() {
        var typed = ""
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Starts from a partial ID and records each value the field reports through its callback.
        activity.get().setContent { EmirateIdTextField("784-1990", { typed = it }) }
        val field = compose.onNode(hasSetTextAction())
        // Places the cursor at offset 5, just after 784-1.
        field.performTextInputSelection(TextRange(5))
        field.performTextInput("2")
        field.performTextInput("3")
        // Traced: the digits 7841990, with 2 and then 3 inserted after the fifth digit, become
        // 784123990. Regrouped, that is 784-1239-90, and the cursor moves past each typed digit.
        assertEquals("784-1239-90", typed)
        activity.pause().stop().destroy()
    }
}
