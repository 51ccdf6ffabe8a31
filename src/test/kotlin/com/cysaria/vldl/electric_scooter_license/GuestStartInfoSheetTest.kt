package com.cysaria.vldl.electric_scooter_license

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl
import com.cysaria.network.standInRetrofit
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.EmiratesIDVerificationView
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.GuestModeInitialViewForEScooterLicense
import com.cysaria.vldl.electric_scooter_license.viewmodels.EmiratesIDVerificationViewModel
import com.cysaria.vldl.electric_scooter_license.viewmodels.GuestModeInitialViewModel
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.repository.VehicleLicenseRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The guest start page's info icon opens its sheet with the e-scooter permit's info page (the sheet was empty); so do
 * the Emirates ID page's, whose ID-number sheet opens at once.
 */
@RunWith(RobolectricTestRunner::class)
class GuestStartInfoSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun end() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun infoIconShowsTheEScooterInfoPage() {
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "guestStart") { composable("guestStart") {} }
        }
        activity.get().setContent { GuestModeInitialViewForEScooterLicense(nav, GuestModeInitialViewModel(RtaDataStore(app))) }
        compose.waitForIdle()

        // the info icon: the top bar's right icon, the last clickable of the page
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        compose.waitForIdle()

        val pages = windowRoots().flatMap(::webViews).map { shadowOf(it).lastLoadedUrl }
        assertEquals(listOf(InfoSheetType.ESCOOOTER.getWebViewUrl()), pages)
    }

    /** The Emirates ID page's info icon opens its info sheet with the same page (that sheet was empty too). */
    @Test
    fun emiratesIdPageInfoIconShowsTheEScooterInfoPage() {
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "emiratesID") { composable("emiratesID") {} }
        }
        val vm = EmiratesIDVerificationViewModel(
            RtaDataStore(app), VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)))
        activity.get().setContent { EmiratesIDVerificationView(nav, vm) }
        compose.waitForIdle()

        // the top bar's right icon: the last clickable beside the page title
        val title = app.getString(R.string.electrical_scooter_driving_permit)
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(title))).onLast().performClick()
        compose.waitForIdle()

        val pages = windowRoots().flatMap(::webViews).map { shadowOf(it).lastLoadedUrl }
        assertEquals(listOf(InfoSheetType.ESCOOOTER.getWebViewUrl()), pages)
    }

    /** The Emirates ID page opens with its ID-number sheet, which tells what the Emirates ID is (the sheet was empty). */
    @Test
    fun emiratesIdPageOpensWithTheIdNumberSheet() {
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "emiratesID") { composable("emiratesID") {} }
        }
        val vm = EmiratesIDVerificationViewModel(
            RtaDataStore(app), VehicleLicenseRepository(standInRetrofit().create(VehicleLicenseService::class.java)))
        activity.get().setContent { EmiratesIDVerificationView(nav, vm) }
        compose.waitForIdle()

        compose.onNodeWithText(app.getString(R.string.emirates_id_sub_title)).assertExists()
    }

    /** The root views of every window (the sheet opens in a window of its own). */
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<*>
        return names.map { global.getMethod("getRootView", String::class.java).invoke(instance, it) as View }
    }
}
