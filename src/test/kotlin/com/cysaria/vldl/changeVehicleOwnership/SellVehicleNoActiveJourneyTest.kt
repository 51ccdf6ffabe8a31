/*
 * Checks that `ChangeVehicleOwnershipCommonHelperImpl.checkActiveJourneyAndProceedNext`, answered
 * by the `BackendStandIn` backend, moves a `NavHostController` from the "services" start to the
 * transfer main screen without calling its error callback. The helper gets its
 * `VLDLCommonRepository` and `RtaDataStore` through lambdas, a main-thread scope and two
 * callbacks. The test then runs the main looper until the route changes, an error arrives or 30
 * seconds pass. It checks both outcomes at the end.
 */
package com.cysaria.vldl.changeVehicleOwnership

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.changeVehicleOwnership.common.ChangeVehicleOwnershipCommonHelperImpl
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.TransferVehicleOwnerShipMainScreenRoute
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * Changing a vehicle's ownership from the services list: a customer with no sale in progress goes straight to the
 * choice of the vehicle to sell, with no resume sheet and no error.
 */
@RunWith(RobolectricTestRunner::class)
class SellVehicleNoActiveJourneyTest {

    @Test
    fun noSaleInProgressOpensTheVehicleChoice() {
        BackendStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        // The view model store and the `ComposeNavigator` are set before the graph is assigned.
        // `composable` destinations can only be resolved through a registered `ComposeNavigator`,
        // and assigning the graph navigates to its start destination.
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            // The graph holds only the two routes involved, so any navigation the helper does must
            // land on the transfer main screen or fail.
            graph = createGraph(startDestination = "services") {
                composable("services") {}
                composable(TransferVehicleOwnerShipMainScreenRoute.destination) {}
            }
        }
        val helper = ChangeVehicleOwnershipCommonHelperImpl(
            { VLDLCommonRepository(standInRetrofit().create(VLDLService::class.java)) }, { RtaDataStore(app) })
        // Stays null unless the helper's error callback runs. The wait loop also watches it, so a
        // failure ends the wait early instead of after 30 seconds.
        var error: Any? = null
        val scope = MainScope()
        // The first callback is left empty. Only the second records its argument, which is what
        // the test asserts on.
        helper.checkActiveJourneyAndProceedNext(nav, scope, {}, { error = it })
        val until = System.currentTimeMillis() + 30_000
        // Stops on whichever comes first: the route leaving "services", an error, or the 30 second
        // deadline. On timeout the assertions below fail with the state at that moment.
        while (nav.currentDestination?.route == "services" && error == null && System.currentTimeMillis() < until) {
            // `idle` runs what is queued on the main looper, where `MainScope` coroutines resume.
            // The sleep gives work on other threads time to finish between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancelling the scope stops any coroutine the helper started, so it does not outlive the
        // test.
        scope.cancel()
        assertNull(error)
        assertEquals(TransferVehicleOwnerShipMainScreenRoute.destination, nav.currentDestination?.route)
    }
}
