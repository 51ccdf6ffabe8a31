/*
 * Tests the Salik linking flows of LinkSalikViewModel against BackendStandIn parts under
 * Robolectric, with no Compose UI. The view model gets a NavHostController with empty
 * destinations, and progress is read from the current route. Two tests start a link, by account
 * number or by plate, and wait for the code screen's route. They then feed in, through
 * handleEvents, the code last sent to that mobile and expect the confirmation route. A third test
 * checks that an incomplete UAE plate form stays invalid, and signOut resets the profile part
 * after every test.
 */
package com.cysaria.services.linkaccount

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkSalikAccountEvents
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import standin.backend.BackendStandIn
import standin.backend.ProfileEndpoints
import standin.backend.SalikEndpoints

/**
 * Linking a Salik account by its number (or its plate and mobile number): the service asks for the SMS code, the code typed in links it, and the
 * stored profile and linked flag, which the Salik pages read, then show the link.
 */
@RunWith(RobolectricTestRunner::class)
class LinkSalikAccountTest {

    @Test
    fun accountNumberAndSmsCodeLinkTheAccount() {
        val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
        // linkAccount(null) clears the account linked in the backend part, so this test starts
        // with no link.
        salik.linkAccount(null)
        LinkSalikManager.instance.otpguid = "" // no code guid left by an earlier link in the app-wide manager
        // The signed-in profile's mobile is 971 followed by the 501234567 that the link uses.
        BackendStandIn.shared().part(ProfileEndpoints::class.java)
            .signIn("salikuser1", "Mr", "Ahmed", "Ali", "ahmed@mail.example", "971501234567")
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        // The destinations are empty, so the route alone tells which step the view model navigated
        // to.
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.linkSalikAccount.destination) {
                composable(ServicesDirection.linkSalikAccount.destination) {}
                composable(ServicesDirection.phoneOtpVerification.destination) {}
                composable(ServicesDirection.confirmationLinkSalikAccount.destination) {}
                composable(ServicesDirection.pendingLinkSalik.destination) {}
            }
        }
        val dataStore = RtaDataStore(context)
        val vm = LinkSalikViewModel(
            dataStore,
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        // setController must come before the link call, since the view model navigates this
        // controller.
        vm.setController(nav)

        vm.linkSalikByAccountNumber("971", "501234567", "41234567", null)
        idleUntil { nav.currentDestination?.route == ServicesDirection.phoneOtpVerification.destination }
        assertEquals(ServicesDirection.phoneOtpVerification.destination, nav.currentDestination?.route)

        // The OTP screen hands each change of the code field to the view model; four digits submit it
        vm.handleEvents(CommonEvent.ComponentChangedEvent(LinkSalikAccountEvents.OTPNumberChanged.name, salik.lastOtpSentTo("501234567")!!))
        // Waits for any route other than the code screen, so a failure that lands elsewhere still
        // ends the wait and shows in the next assertion.
        idleUntil { nav.currentDestination?.route != ServicesDirection.phoneOtpVerification.destination }

        assertEquals(ServicesDirection.confirmationLinkSalikAccount.destination, nav.currentDestination?.route)
        // The stored profile may show the link later than the navigation does, so the test waits
        // for it before asserting.
        idleUntil { runBlocking { dataStore.getUserProfile().first()?.isLinkedToSalik() == true } }
        assertTrue(runBlocking { dataStore.getUserProfile().first()?.isLinkedToSalik() == true })
        // Both the profile's own flag and the separate linked flag must be set.
        assertTrue(runBlocking { dataStore.getIsLinkedToSalik().first() })
    }

    @Test
    fun plateMobileNumberAndSmsCodeLinkTheAccount() {
        val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
        // The account linked beforehand is saved so that finally can put it back, since the
        // backend part is shared by every test in the run.
        val linkedBefore = salik.linkedAccount()
        salik.linkAccount(null)
        LinkSalikManager.instance.otpguid = ""
        BackendStandIn.shared().part(ProfileEndpoints::class.java)
            .signIn("salikuser2", "Mr", "Omar", "Saeed", "omar@mail.example", "971501112223")
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.linkSalikAccount.destination) {
                composable(ServicesDirection.linkSalikAccount.destination) {}
                composable(ServicesDirection.phoneOtpVerification.destination) {}
                composable(ServicesDirection.confirmationLinkSalikAccount.destination) {}
                composable(ServicesDirection.pendingLinkSalik.destination) {}
            }
        }
        val vm = LinkSalikViewModel(
            RtaDataStore(context),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        vm.setController(nav)
        // the form's lookups, which turn the chosen names into ids
        idleUntil { SalikManager.instance.run { salikEmirates.isNotEmpty() && salikPlateCode.isNotEmpty() && salikVehicleCategory.isNotEmpty() } }

        // The try/finally restores the earlier link even when an assertion fails.
        try {
            // account 43456789 holds the mobile number 501112223 and the plate Dubai, Private, B 54321
            vm.linkSalikByPlateNumber("971", "501112223", "United Arab Emirates", "Dubai", "Private", "B", "54321", null)
            idleUntil { nav.currentDestination?.route == ServicesDirection.phoneOtpVerification.destination }
            vm.handleEvents(CommonEvent.ComponentChangedEvent(LinkSalikAccountEvents.OTPNumberChanged.name, salik.lastOtpSentTo("501112223")!!))
            idleUntil { nav.currentDestination?.route != ServicesDirection.phoneOtpVerification.destination }

            assertEquals(ServicesDirection.confirmationLinkSalikAccount.destination, nav.currentDestination?.route)
            // Checks, in the backend part rather than in the app, which account the plate and
            // mobile search linked.
            assertEquals("43456789", salik.linkedAccount())
        } finally {
            salik.linkAccount(linkedBefore)
        }
    }

    @Test
    fun aUaePlateWithoutEmirateCategoryAndCodeDoesNotEnableTheLink() {
        BackendStandIn.shared() // it serves the countries that the form's vehicle country is checked against
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val vm = LinkSalikViewModel(
            RtaDataStore(context),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        // Waits for the countries the view model loads. The UAE entry's description is taken from
        // the entry with code AE rather than typed, so the picked text matches the list exactly.
        idleUntil { SalikManager.instance.salikCountries.isNotEmpty() }
        val uae = SalikManager.instance.salikCountries.first { it.code == "AE" }.description!!

        // the user picks the UAE as the vehicle's country, then types only the mobile and plate numbers
        vm.handleEvents(CommonEvent.BottomSheetListSelected(LinkSalikAccountEvents.VehicleCountryPickerKey.name, uae))
        vm.handleEvents(CommonEvent.ComponentChangedEvent(LinkSalikAccountEvents.PhoneNumberChanged.name, "501112223"))
        vm.handleEvents(CommonEvent.ComponentChangedEvent(LinkSalikAccountEvents.PlateNumberChanged.name, "54321"))

        // The emirate, category and plate code were never picked, so the vehicle form is expected
        // to stay invalid.
        assertFalse(vm.uiState.value.isValidLinkVehicleForm)
    }

    @After
    fun signOut() {
        // Resets the profile part after every test, including the one that never signed in.
        BackendStandIn.shared().part(ProfileEndpoints::class.java).reset()
    }

    /**
     * Polls for up to 30 seconds, running the main looper and sleeping 20 ms between checks. It
     * returns quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
