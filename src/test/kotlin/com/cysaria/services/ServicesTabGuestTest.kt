package com.cysaria.services

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServicesAvailabilityCache
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.network.standInRetrofit
import kotlinx.coroutines.runBlocking
import com.cysaria.common.manager.usermanager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A guest's services tab lists its sections; the fines row opens the guest's fines search (pay fines for others). */
@RunWith(RobolectricTestRunner::class)
class ServicesTabGuestTest {
    private fun <T> none() = dagger.Lazy<T> { error("the guest's fines open no other screen") }

    @Test
    fun guestTappingTheFinesRowOpensTheGuestFinesSearch() {
        val context = RuntimeEnvironment.getApplication()
        val store = RtaDataStore(context)
        runBlocking { store.clearDataStore() }
        UserManager.getInstance().jwt = ""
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

        val sections = vm.users.value.map { it.data.title }
        assertTrue(sections.containsAll(listOf(R.string.services_service_fines_title, R.string.services_service_salik_title, R.string.services_service_nol_title)))
        vm.openRespectiveScreens(vm.users.value.first { it.data.title == R.string.services_service_fines_title }.data.subServices.first().id)
        waitFor { nav.currentDestination?.route == guestFines }

        assertEquals(guestFines, nav.currentDestination?.route)
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
