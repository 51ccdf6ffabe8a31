package com.cysaria.services

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.cache.getDataStore
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServicesAvailabilityCache
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The services tab's list (ServicesUserList): a guest gets the seven sections, and the fines section's "pay fines for
 * others" row opens the guest's fines search, for a guest and for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesUserListTest {
    private fun <T> none() = dagger.Lazy<T> { error("the guest's fines open no other screen") }

    @Test
    fun aGuestsFinesRowOpensTheGuestFinesSearch() = payFinesForOthersOpensTheGuestFinesSearch(signedIn = false)

    /** A signed-in user with no linked traffic file: the row opens paying for others, not their own fines' link sheet. */
    @Test
    fun aSignedInUsersPayForOthersRowOpensTheGuestFinesSearch() = payFinesForOthersOpensTheGuestFinesSearch(signedIn = true)

    private fun payFinesForOthersOpensTheGuestFinesSearch(signedIn: Boolean) {
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        // No session: neither in the store nor in UserManager (both outlive a test in this JVM).
        runBlocking { store.clearDataStore() }
        UserManager.getInstance().jwt = ""
        if (signedIn) runBlocking { store.setIsUserLoggedin(true) }
        val retrofit = standInRetrofit()
        val availability = ServicesAvailabilityManager(none(), { ServicesAvailabilityCache() }, none())
        val vm = ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            { availability }, none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
        val guestFines = ServicesDirection.fineGuestModeScreenDestination.destination
        val nav = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = DashboardDirection.root.destination) {
                composable(DashboardDirection.root.destination) {}
                composable(guestFines) {}
            }
        }
        vm.initUserType()
        vm.setController(nav, context)
        // setController first opens what a search left and then stores the search id as "" (the key was cleared above);
        // a tap before that write lands would have its id overwritten, as the screen is not shown before it either.
        waitFor {
            vm.uiState.value.userType == (if (signedIn) UserType.LOGGED_IN else UserType.GUEST).name &&
                runBlocking { getDataStore(context).data.first().contains(RtaDataStore.SEARCH_SERVICE_ID) }
        }

        assertEquals(
            listOf(
                R.string.services_service_parking_title, R.string.services_serivce_vehicles_title, R.string.services_service_drivers_and_licensing_title,
                R.string.services_service_fines_title, R.string.services_service_salik_title,
                R.string.services_service_nol_title, R.string.services_service_plates_title,
            ),
            vm.users.value.map { it.data.title },
        )
        assertEquals(
            listOf("Parking", "Vehicles", "Drivers and licensing", "Fines", "Salik", "Nol", "Plates"),
            vm.users.value.map { context.getString(it.data.title) },
        )
        val fines = vm.users.value.first { it.data.title == R.string.services_service_fines_title }.data.subServices
        assertEquals(listOf("Inquire about and pay fines", "Pay fines for others"), fines.map { context.getString(it.title) })
        vm.openRespectiveScreens(fines.first { it.title == R.string.services_sub_fines_pay_another_fines }.id)
        waitFor { nav.currentDestination?.route == guestFines }

        assertEquals(guestFines, nav.currentDestination?.route)
        runBlocking { store.clearDataStore() }
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
