/*
 * Drives ViewBalanceViewModel with no UI. A NavHostController whose two destinations have empty
 * content is handed to the view model through setController. A balance check is then started,
 * either with account number and PIN or with mobile number and plate. Each test steps the main
 * looper until the controller leaves the view-balance route or 30 seconds pass. It then reads the
 * SalikBalance that the view model stored as JSON in the summary destination's "salikBalance"
 * argument. The second test compares the shown balance with the one the service itself returns for
 * the account that owns that mobile number and plate.
 */
package com.cysaria.services.viewbalance

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.dao.SalikBalance
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.dao.salik.BalanceGuestAccountRequest
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.repository.SalikRepository
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Salik balance as a guest: account number and PIN (or the account's mobile number and plate) in, the balance summary
 * screen with the account's balance out. */
@RunWith(RobolectricTestRunner::class)
class GuestBalanceTest {

    @Test
    fun accountNumberAndPinOpenTheBalanceSummary() {
        // Done first in each test, before the Retrofit client and the view model are built.
        BackendStandIn.shared()
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.viewBalance.destination) {
                composable(ServicesDirection.viewBalance.destination) {}
                // The summary is registered with its route pattern and its argument list, so
                // navigating to it resolves and its "salikBalance" argument can be read back
                // below.
                composable(ServicesDirection.routeBalanceSummary, ServicesDirection.balanceSummary) {}
            }
        }
        val vm = ViewBalanceViewModel(
            RtaDataStore(context),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        // The view model navigates through this controller, and the wait loop below watches it to
        // tell when the check is done.
        vm.setController(nav)

        // Returns before the answer arrives. The loop idles Robolectric's paused main looper so
        // posted results get handled, and it stops as soon as the route changes or the 30 seconds
        // run out.
        vm.checkBalanceByAccountId("48765432", "4321")
        val until = System.currentTimeMillis() + 30_000
        while (nav.currentDestination?.route == ServicesDirection.viewBalance.destination && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Checked after the loop, so a timeout shows up here as the view-balance route still being
        // current.
        assertEquals(ServicesDirection.routeBalanceSummary, nav.currentDestination?.route)
        // The argument is a JSON string, parsed back with Gson; accountNmber is the field's name
        // as it stands.
        val shown = Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("salikBalance"), SalikBalance::class.java)
        assertEquals("48765432", shown.accountNmber)
        // Compared as text, so the exact "12.00" string must match, not just the amount.
        assertEquals("12.00", shown.accountBalance)
    }

    @Test
    fun mobileNumberAndPlateOpenTheBalanceSummary() {
        BackendStandIn.shared()
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = ServicesDirection.viewBalance.destination) {
                composable(ServicesDirection.viewBalance.destination) {}
                composable(ServicesDirection.routeBalanceSummary, ServicesDirection.balanceSummary) {}
            }
        }
        val vm = ViewBalanceViewModel(
            RtaDataStore(context),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
        vm.setController(nav)
        // the form's lookups, which turn the chosen names into ids
        val until = System.currentTimeMillis() + 30_000
        // checkBalanceByVehiclePlate is given names, so it is called only after SalikManager's
        // shared emirate, plate code and category lists are filled. Nothing in this test starts
        // those loads; they come from the view model itself.
        while (SalikManager.instance.run { salikEmirates.isEmpty() || salikPlateCode.isEmpty() || salikVehicleCategory.isEmpty() } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The emirate, category and plate code names must match entries in the lookup lists loaded
        // above.
        vm.checkBalanceByVehiclePlate("501112223", "United Arab Emirates", "Dubai", "Private", "B", "54321")
        // Reuses the deadline set before the lookup wait, so both waits together get 30 seconds,
        // not 30 each.
        while (nav.currentDestination?.route == ServicesDirection.viewBalance.destination && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(ServicesDirection.routeBalanceSummary, nav.currentDestination?.route)
        val shown = Gson().fromJson(nav.currentBackStackEntry?.arguments?.getString("salikBalance"), SalikBalance::class.java)
        // account 43456789 (its PIN 5678) holds that mobile number and plate
        val balance = runBlocking { retrofit.create(SalikService::class.java).salikGuestBalanceByAccountId(BalanceGuestAccountRequest("43456789", "5678")) }.body()?.balance
        assertEquals(balance, shown.accountBalance)
    }
}
