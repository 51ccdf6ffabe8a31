/*
 * Gathers the services module destinations on which the main top bar and bottom navigation bar
 * should be hidden, and registers every services screen on a NavGraphBuilder. The hide set is
 * built once, when the object is first initialised. It combines the tag activation destinations
 * with the sets exposed by the fines and Salik PIN routes, and is published as two lists with
 * identical content. Registration goes through addServicesModuleScreensToNavGraph. It adds the tag
 * activation screens first, then the fines, PIN and grievance screens, by calling each route
 * object's own extension function.
 */
package com.cysaria.services.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.cysaria.services.navigation.fines.FinesServiceMainScreenRoute
import com.cysaria.services.navigation.finesGrievance.GrievanceRequestMainScreenRoute
import com.cysaria.services.navigation.finesGrievance.GrievanceResultScreenRoute
import com.cysaria.services.navigation.finesGrievance.GrievanceStatusScreenRoute
import com.cysaria.services.navigation.finesGrievance.GrievanceStepperScreenRoute
import com.cysaria.services.navigation.retrieveSalikPin.RetrieveSalikPinMainServiceScreenRoute
import com.cysaria.services.navigation.tag_activation.ActivateTagPlateDetailRoute
import com.cysaria.services.navigation.tag_activation.ActiveTagReviewDetailRoute
import com.cysaria.services.navigation.tag_activation.ActiveTagSuccessScreenRoute
import com.cysaria.services.navigation.tag_activation.ActiveTagSupportingDocsRoute
import com.cysaria.services.navigation.tag_activation.ActiveTagVehicleDetailRoute
import com.cysaria.services.navigation.tag_activation.ManageVehicleFilterRoute
import com.cysaria.services.navigation.tag_activation.TagUserProfileDetailRoute
import com.cysaria.services.navigation.tag_activation.TollManageVehicleRoute
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute

object ServicesNavigationHelper {
    /**
     * A tag activation route registered in addTagActivationScreensToNavGraph but not listed here
     * is left out of both hide lists.
     */
    private fun getTagActivationDestinationsToHideTopBarAndBottomBar(): Set<String> = setOf(
        TollPrerequisiteScreenRoute.destination,
        ActivateTagPlateDetailRoute.destination,
        TagUserProfileDetailRoute.destination,
        ActiveTagVehicleDetailRoute.destination,
        ActiveTagSupportingDocsRoute.destination,
        ActiveTagReviewDetailRoute.destination,
        ActiveTagSuccessScreenRoute.destination,
        TollManageVehicleRoute.destination,
        ManageVehicleFilterRoute.destination,
    )

    //only top/bottom bar destinations
    private val hideTopBarAndBottomBar: Set<String> = (mutableSetOf<String>()
        .apply {
            // Collecting into a set drops a destination that appears in more than one source, and
            // toSet then hands out a read-only copy.
            addAll(getTagActivationDestinationsToHideTopBarAndBottomBar())
            addAll(FinesServiceMainScreenRoute.hideTopBarAndBottomBar)
            addAll(RetrieveSalikPinMainServiceScreenRoute.hideTopBarAndBottomBar)
        }).toSet()
    /**
     * The list follows the set's insertion order: tag activation first, then fines, then PIN.
     * hideMainBottomNavBar is built from the same set, so both lists always hold the same
     * destinations.
     */
    val hideMainTopBar: List<String> = hideTopBarAndBottomBar.toMutableSet().toList()
    val hideMainBottomNavBar: List<String> = hideTopBarAndBottomBar.toMutableSet().toList()

    /**
     * Each apply makes the route object the receiver, so its member extension on NavGraphBuilder
     * can be called while this builder is still in scope.
     */
    private fun NavGraphBuilder.addTagActivationScreensToNavGraph(navController: NavHostController) {
        TollPrerequisiteScreenRoute.apply { addTollPrerequisiteScreenToNavGraph(navController) }
        ActivateTagPlateDetailRoute.apply { addActivateTagPlateDetailScreenToNavGraph(navController) }
        TagUserProfileDetailRoute.apply { addTagUserProfileDetailRouteToNavGraph(navController) }
        ActiveTagVehicleDetailRoute.apply { addActiveTagVehicleDetailRouteToNavGraph(navController) }
        ActiveTagSupportingDocsRoute.apply { addActiveTagSupportingScreenToNavGraph(navController) }
        ActiveTagReviewDetailRoute.apply { addActiveTagReviewDetailScreenToNavGraph(navController) }
        ActiveTagSuccessScreenRoute.apply { addActiveTagSuccessScreenToNavGraph(navController) }
        TollManageVehicleRoute.apply { addTollManageVehicleScreenToNavGraph(navController) }
        ManageVehicleFilterRoute.apply { addTollManageVehicleFilterScreenToNavGraph(navController) }
    }

    fun NavGraphBuilder.addServicesModuleScreensToNavGraph(navController: NavHostController) {
        addTagActivationScreensToNavGraph(navController)
        FinesServiceMainScreenRoute.apply {
            addFinesServiceScreensToNavGraph(navController)
        }
        RetrieveSalikPinMainServiceScreenRoute.apply { addRetrieveSalikPinServiceScreensToNavGraph(navController) }
        // Grievance routes are registered here but are not in the hide lists.
        GrievanceRequestMainScreenRoute.apply { addGrievanceRequestMainScreenRouteToNavGraph(navController) }
        GrievanceStepperScreenRoute.apply { addGrievanceStepperScreenRouteToNavGraph(navController) }
        GrievanceResultScreenRoute.apply { addGrievanceResultScreenRouteToNavGraph(navController) }
        GrievanceStatusScreenRoute.apply { addGrievanceFineSearchMainRouteToNavGraph(navController) }

    }
}
