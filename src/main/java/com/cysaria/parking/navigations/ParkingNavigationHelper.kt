/*
 * Registers the parking module's screens in a navigation graph: the public extension delegates to
 * a private one, which hands the same NavHostController to each route object's own registration
 * function.
 */
package com.cysaria.parking.navigations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.cysaria.parking.navigations.pod_permits_navigations.ConsentForModifyPermitScreenRoute
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPodPermitScreenRoute
import com.cysaria.parking.navigations.pod_permits_navigations.ViewPermitScreenRoute

object ParkingNavigationHelper {

    /**
     * This is the only entry point, because the permit registration below is private, so it must
     * be called from inside a NavGraphBuilder scope.
     */
    fun NavGraphBuilder.addParkingModuleScreensToNavGraph(
        navController: NavHostController,
    ) {
        addPODPermitScreensToNavGraph(navController)
    }

    private fun NavGraphBuilder.addPODPermitScreensToNavGraph(
        navController: NavHostController,
    ) {
        // with makes each route object the receiver, which a member extension on NavGraphBuilder
        // needs before it can be called here.
        with(ViewPermitScreenRoute) { addViewPermitScreenToNavGraph(navController) }
        with(ModifyPodPermitScreenRoute) { addModifyPermitScreenToNavGraph(navController) }
        with(ConsentForModifyPermitScreenRoute) { addConsentForModifyPermitScreenToNavGraph(navController) }
    }
}
