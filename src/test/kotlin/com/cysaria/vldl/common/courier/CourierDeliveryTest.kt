/*
 * Drives `CourierViewModel` through the courier step of a vehicle licence renewal. Events mimic
 * the screen: a delivery type click, emirate and area picks, address field changes, saving the
 * address and accepting the terms. Setup stores a user profile, creates a renewal basket and
 * writes role, service and basket reference into the shared `DeliveryManager.instance`, which the
 * view model reads and writes. `VldlCourierEndpoints` records each set-delivery request and can
 * refuse a delivery type, so the test can check both the request sent and the navigation or error
 * that follows.
 */
package com.cysaria.vldl.common.courier

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.courier.DeliveryType
import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CourierEventsKey
import com.cysaria.common.events.ShippingFeeEventsKey
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.vehicle.AddVehicleBasketRequest
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.network.AramexVLDLService
import com.cysaria.vldl.network.PaymentService
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.AramexRepository
import com.cysaria.vldl.repository.PaymentRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.VldlCourierEndpoints

/**
 * The courier step of renewing a vehicle licence: the customer picks a delivery type, the emirate and area, fills
 * the address, accepts the terms and goes on; the delivery is set for the renewal basket and its invoice opens the
 * payment summary.
 */
@RunWith(RobolectricTestRunner::class)
class CourierDeliveryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test class instance per test, so each test starts with this part reset
     * and `deliveries()` holds only its own requests.
     */
    private val courier = BackendStandIn.shared().part(VldlCourierEndpoints::class.java).apply { reset() }
    private val retrofit = standInRetrofit()
    private val store = RtaDataStore(app)
    /**
     * Set in `renewalBasket`, after the basket it depends on exists.
     */
    private lateinit var vm: CourierViewModel
    /**
     * Only the courier start and the "licenseVL/{step}" route exist, so a successful step can only
     * navigate to the latter.
     */
    private val nav = NavHostController(app).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "courier") {
            composable("courier") {}
            composable("licenseVL/{step}") {}
        }
    }

    @Before
    fun renewalBasket() {
        // the signed-in customer's profile fills the contact details
        runBlocking {
            store.setUserProfile(UserProfile(firstName = "Sara", lastName = "Khan", email = "sara@mail.example", mobileNumber = "501234567"))
            store.getUserProfile().first { it?.firstName == "Sara" }
        }
        // A fresh basket per test. `body()!!` fails setup at once if the call returns no body.
        val basket = runBlocking {
            retrofit.create(VehicleLicenseService::class.java).addVehicleToBasket(emptyMap(), AddVehicleBasketRequest("JTD777123"))
        }.body()!!.basketRefNo
        // `DeliveryManager.instance` is shared state. The request path
        // "/vehicle-renew/set-delivery" and the `basketRefNo` asserted later come from the values
        // set here.
        DeliveryManager.instance.apply {
            role = LicenceServiceRole.Vehicle
            licenseService = LicenceServiceType.Renew
            applicationReferenceNo = basket
            // Cleared so the success test can show that the courier step itself sets it to
            // `Courier`.
            licenseServiceTabMethodType = null
        }
        vm = CourierViewModel(
            AramexRepository(retrofit.create(AramexVLDLService::class.java)), store,
            PaymentRepository(retrofit.create(PaymentService::class.java))
        )
        // Must run before `handleProcessAction`, which navigates through this controller on
        // success.
        vm.initNavController(nav)
    }

    @After
    fun clear() {
        // `DeliveryManager.instance` outlives each test, so the fields written here and by the
        // view model are reset to keep tests independent.
        courier.reset()
        DeliveryManager.instance.apply { fullAddress = ""; applicationReferenceNo = null; licenseServiceTabMethodType = null }
    }

    /**
     * Polls `done` for up to 30 seconds, running the main looper and then sleeping 20 ms each
     * round. It returns quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun state() = vm.uiState.value
    /**
     * Sends a field change, keyed by the enum constant's name, as the screen would.
     */
    private fun change(key: String, value: String) = vm.handleEvents(CommonEvent.ComponentChangedEvent(key, value))
    /**
     * Sends a bottom sheet selection, keyed by the enum constant's name.
     */
    private fun pick(key: BottomSheetEventKeys, value: String) = vm.handleEvents(CommonEvent.BottomSheetListSelected(key.name, value))

    /** Opens the step, chooses [type] and waits for its emirates and the profile's contact details. */
    private fun chooseType(type: ShippingFeeEventsKey) {
        // The first wait covers the delivery types and emirates loading. The second, after the
        // click, also waits for the profile's first name, so later steps find the contact details
        // filled.
        vm.getDeliveryTypes()
        idleUntil { state().shippingName.isNotEmpty() && state().emiratesList.isNotEmpty() }
        vm.handleEvents(CommonEvent.ComponentClickedEvent(type.name))
        idleUntil { state().emiratesList.isNotEmpty() && state().firstName == "Sara" }
    }

    /**
     * Fills the apartment fields and then saves them. Saving is what builds
     * `DeliveryManager.instance.fullAddress`.
     */
    private fun apartmentAddress() {
        change(AddressTypeEventsKey.BuildingNameChanged.name, "Marina Tower")
        change(AddressTypeEventsKey.FloorNumberChanged.name, "12")
        change(AddressTypeEventsKey.ApartmentNumberChanged.name, "1204")
        change(AddressTypeEventsKey.AddressLineOneChanged.name, "Al Marsa Street")
        vm.handleEvents(CommonEvent.ComponentClickedEvent(AddressTypeEventsKey.SaveAddressClicked.name))
    }

    @Test
    fun sameDayDeliveryToAnApartmentGoesOnToThePaymentSummary() {
        chooseType(ShippingFeeEventsKey.SameDayClicked)
        pick(BottomSheetEventKeys.SELECTED_EMIRATE, "Dubai")
        pick(BottomSheetEventKeys.SELECTED_AREA, "Dubai Marina")
        apartmentAddress()
        // The address is the building name, a line break, floor and apartment each followed by a
        // comma, another line break, then the address line.
        assertEquals("Marina Tower\n12,1204,\nAl Marsa Street", DeliveryManager.instance.fullAddress)
        // With type, area and address all set, continue still waits for the terms to be accepted.
        assertFalse(state().continueEnabled)
        vm.handleEvents(CommonEvent.ComponentFocusedEvent(CourierEventsKey.TermsAndConditionsChecked.name, true))
        assertTrue(state().continueEnabled)

        vm.handleProcessAction(LicenseServiceTabMethodType.Courier, LicenceServiceRole.Vehicle)
        idleUntil { nav.currentDestination?.route == "licenseVL/{step}" }

        assertEquals("licenseVL/{step}", nav.currentDestination?.route)
        // Exactly one set-delivery request was recorded. `path` is where it went and `sent` is its
        // JSON body.
        val (path, sent) = courier.deliveries().single()
        assertTrue(path.endsWith("/vehicle-renew/set-delivery"))
        // `SameDayClicked` is sent as "SAME_DAY".
        assertEquals("SAME_DAY", sent["selectedDeliveryType"].asString)
        assertEquals(DeliveryManager.instance.applicationReferenceNo, sent["basketRefNo"].asString)
        val flat = sent.getAsJsonObject("selectedAddress").getAsJsonObject("flat")
        assertEquals("Marina Tower", flat["buildingName"].asString)
        // The picked area name "Dubai Marina" is sent as the area code "DUBAI_MARINA".
        assertEquals("DUBAI_MARINA", flat.getAsJsonObject("area")["code"].asString)
        // The profile's "501234567" is sent with "971" in front.
        assertEquals("971501234567", sent.getAsJsonObject("selectedContactInfo")["mobile"].asString)
        // The stored amount must equal 400.0 exactly, with a delta of 0.0.
        assertEquals(400.0, DeliveryManager.instance.fineAmount!!, 0.0)
        assertEquals(LicenseServiceTabMethodType.Courier, DeliveryManager.instance.licenseServiceTabMethodType)
    }

    @Test
    fun standardDeliveryWaitsForADateOfTheChosenArea() {
        chooseType(ShippingFeeEventsKey.StandardClicked)
        pick(BottomSheetEventKeys.SELECTED_EMIRATE, "Abu Dhabi")
        // Picking the emirate fills its area names, in the order the backend lists them.
        assertEquals(listOf("Al Reem Island", "Khalifa City"), state().selectedEmirateAreasList)
        pick(BottomSheetEventKeys.SELECTED_AREA, "Khalifa City")
        // Picking an area with standard delivery loads its delivery dates asynchronously, so the
        // test waits for the list before checking it.
        idleUntil { state().deliveryDatesList.isNotEmpty() }
        assertTrue(state().visibilityDeliveryDate)
        apartmentAddress()
        vm.handleEvents(CommonEvent.ComponentFocusedEvent(CourierEventsKey.TermsAndConditionsChecked.name, true))
        // For standard delivery, address and terms are not enough while no date is picked.
        assertFalse(state().continueEnabled)

        pick(BottomSheetEventKeys.SELECTED_COURIER_DELIVERY_DATE, state().deliveryDatesList.first())
        assertTrue(state().continueEnabled)
    }

    @Test
    fun aDeliveryTypeWithoutFeesIsStillListed() {
        // One delivery type with an empty fee list. The second argument passed is false.
        val types = DeliveryTypeResponse(listOf(DeliveryType(deliveryType = "STANDARD", fees = emptyList())), false)
        // The type still yields one entry even though it has no fee to show.
        assertEquals(1, vm.getCourierShippingFee(types, null).size)
    }

    @Test
    fun aRefusedDeliveryShowsTheBackendsReasonAndStays() {
        chooseType(ShippingFeeEventsKey.PremiumClicked)
        // Refused only after the types are listed, so choosing premium works and the refusal comes
        // at set-delivery.
        courier.makeUnavailable("PREMIUM")
        apartmentAddress()
        vm.handleEvents(CommonEvent.ComponentFocusedEvent(CourierEventsKey.TermsAndConditionsChecked.name, true))
        // Premium delivery needs no date, so continue is enabled with address and terms alone.
        assertTrue(state().continueEnabled)

        vm.handleProcessAction(LicenseServiceTabMethodType.Courier, LicenceServiceRole.Vehicle)
        // A refusal shows the fields update error sheet, compared with true since the flag can be
        // null.
        idleUntil { state().isFieldsUpdateErrorSheetVisible == true }

        assertEquals("Premium delivery is not available", state().apiError)
        assertFalse(state().apiLoader)
        // A refused delivery does not navigate, so the route stays on the courier start.
        assertEquals("courier", nav.currentDestination?.route)
    }
}
