package com.cysaria.dashboard.customise

import android.content.Context
import android.os.Looper
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.DashboardCustomiseCategories
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Customising the dashboard: the user picks the services of "My dashboard" and saves them. */
@RunWith(RobolectricTestRunner::class)
class CustomiseDashboardTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** All six services start selected; fewer than four can't be saved, four and more are stored. */
    @Test
    fun atLeastFourServicesAreSaved() {
        val store = RtaDataStore(context)
        val before = runBlocking { store.getCustomDashboardCategories().first() }
        val vm = CustomiseDashboardViewModel(store)
        waitFor { !vm.uiState.value.categoryList.isNullOrEmpty() }
        val all = vm.uiState.value.categoryList!!
        assertEquals(6, all.count { it.isFavourite })

        val dropped = listOf(
            DashboardCustomiseCategories.Parking.name,
            DashboardCustomiseCategories.Salik.name,
            DashboardCustomiseCategories.Fines.name
        )
        all.filter { it.type in dropped }.forEach { vm.updateCustomiseItem(it) }
        vm.saveChanges(NavController(context))
        assertEquals(true, vm.uiState.value.isRemoteErrorSheetVisible)
        assertEquals(before, runBlocking { store.getCustomDashboardCategories().first() })

        vm.resetRemoteErrorState()
        vm.updateCustomiseItem(all.first { it.type == DashboardCustomiseCategories.Salik.name })
        vm.saveChanges(NavController(context))
        waitFor { runBlocking { store.getCustomDashboardCategories().first() } != before }
        val saved = runBlocking { store.getCustomDashboardCategories().first() }!!
        assertEquals(
            listOf(
                DashboardCustomiseCategories.DriversAndLicensing.name,
                DashboardCustomiseCategories.Vehicles.name,
                DashboardCustomiseCategories.Salik.name,
                DashboardCustomiseCategories.Nol.name
            ),
            saved.filter { it.isFavourite }.map { it.type }
        )
        assertTrue(vm.uiState.value.isRemoteErrorSheetVisible == null)
    }
}
