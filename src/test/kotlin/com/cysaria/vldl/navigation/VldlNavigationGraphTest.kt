package com.cysaria.vldl.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicenseMainScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicensePaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.onboarding.CommonOnboardingIdentityVerificationScreenRoute
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The vldl module's graph holds the screens that the driving licence entry (RenewReplaceDriverLicenseCommonHelperImpl)
 * and the onboarding check (OnBoardingCommonHelperImpl) open: navigating to them failed, as no graph added them.
 */
@RunWith(RobolectricTestRunner::class)
class VldlNavigationGraphTest {
    @Test
    fun theLicenceServiceAndOnboardingScreensAreInTheGraph() {
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
        val graph = nav.createGraph(startDestination = "home") {
            composable("home") {}
            with(VldlNavigationHelper) { addVLDLModuleScreensToNavGraph(nav) }
        }
        for (route in listOf(
            RenewReplaceAmendDriverLicenseMainScreenRoute.destination,
            RenewReplaceAmendDriverLicensePaymentWebViewScreenRoute.destination,
            CommonOnboardingIdentityVerificationScreenRoute.destination
        )) {
            assertNotNull(route, find(graph, route))
        }
    }

    /** The destination of that route in the graph or in a graph nested in it. */
    private fun find(graph: NavGraph, route: String): NavDestination? =
        graph.findNode(route) ?: graph.filterIsInstance<NavGraph>().firstNotNullOfOrNull { find(it, route) }
}
