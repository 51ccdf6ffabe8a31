/*
 * Registers the docs-module screens with a shared navigation graph and lists the destinations that
 * should hide the app's main top bar and bottom navigation bar. addMyDocModuleScreensToNavGraph is
 * called on a NavGraphBuilder. For each route object it calls that object's own registration
 * extension with the same NavHostController, so every screen navigates through one controller. The
 * hide lists are built once from the route objects' destination strings, and a host can check the
 * current destination against them.
 */
package com.cysaria.docs.ui_new.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.cysaria.docs.ui_new.navigation.items.DocDrivingLearningPermitDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocDrivingLicenseDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocParkingDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocPlatesDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocScooterDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocVehicleDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocCertificateListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocDrivingLearningPermitListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocDrivingLicenseListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocParkingListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocPlatesListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocScooterListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocVehicleListScreenRoute
import com.cysaria.docs.ui_new.navigation.main.MyDocsMainScreenRoute

/**
 * Because this is an object, the hide lists are computed once per process and shared by every
 * caller.
 */
object DocsNavigationHelper {

    /**
     * Add all main screens into the global navigation graph.
     */
    fun NavGraphBuilder.addMyDocModuleScreensToNavGraph(
        navController: NavHostController
    ) {
        // Each registration function is an extension declared inside its route object. with(...)
        // puts that object in scope while the NavGraphBuilder receiver stays implicit, and without
        // it the call would not resolve.
        with(MyDocsMainScreenRoute) {
            addMyDocsMainScreenToNavGraph(navController)
        }
        with(DocVehicleDetailsScreenRoute) {
            addDocVehicleDetailsScreenToNavGraph(navController)
        }
        with(DocVehicleListScreenRoute) {
            addDocVehicleListScreenToNavGraph(navController)
        }
        with(DocParkingDetailsScreenRoute) {
            addDocParkingDetailsScreenToNavGraph(navController)
        }
        with(DocParkingListScreenRoute) {
            addDocParkingListScreenToNavGraph(navController)
        }
        with(DocPlatesDetailsScreenRoute) {
            addDocPlatesDetailsScreenToNavGraph(navController)
        }
        with(DocPlatesListScreenRoute) {
            addDocPlatesListScreenToNavGraph(navController)
        }
        with(DocDrivingLicenseDetailsScreenRoute) {
            addDocDrivingLicenseDetailsScreenToNavGraph(navController)
        }
        with(DocDrivingLicenseListScreenRoute) {
            addDocDrivingLicenseListScreenToNavGraph(navController)
        }
        with(DocScooterDetailsScreenRoute) {
            addDocScooterDetailsScreenToNavGraph(navController)
        }
        with(DocScooterListScreenRoute) {
            addDocScooterListScreenToNavGraph(navController)
        }
        with(DocCertificateListScreenRoute) {
            addDocCertificateListScreenToNavGraph(navController)
        }
        // FullListImageScreenRoute and FullLicenseScreenRoute read their data from the previous
        // back stack entry rather than from route arguments. They are registered like the other
        // screens but only get data when reached through their navigateTo.
        with(FullListImageScreenRoute) {
            addFullListImageScreenRouteToNavGraph(navController)
        }
        with(DocDrivingLearningPermitDetailsScreenRoute){
            addDocDrivingLearningPermitDetailsScreenToNavGraph(navController)
        }
        with(DocDrivingLearningPermitListScreenRoute){
            addDocDrivingLearningPermitListScreenToNavGraph(navController)
        }
        with(FullLicenseScreenRoute){
            addFullLicenseScreenRouteToNavGraph(navController)
        }
    }

    /**
     * The destinations to hide either toolbar or bottom bar or both.
     */
    private val hideTopBarAndBottomBar: Set<String> = (
            setOf(
                DocVehicleListScreenRoute.destination,
                DocVehicleDetailsScreenRoute.destination,
                DocParkingDetailsScreenRoute.destination,
                DocParkingListScreenRoute.destination,
                DocPlatesDetailsScreenRoute.destination,
                DocPlatesListScreenRoute.destination,
                DocDrivingLicenseDetailsScreenRoute.destination,
                DocDrivingLicenseListScreenRoute.destination,
                DocCertificateListScreenRoute.destination,
                DocScooterDetailsScreenRoute.destination,
                DocScooterListScreenRoute.destination,
                DocDrivingLearningPermitListScreenRoute.destination,
                DocDrivingLearningPermitDetailsScreenRoute.destination,
                FullListImageScreenRoute.destination,
                FullLicenseScreenRoute.destination
            )
            )

    /**
     * The set holds every destination registered above except MyDocsMainScreenRoute, so only the
     * main docs screen keeps both bars. setOf keeps insertion order and drops duplicates, and
     * toMutableSet().toList() copies the set into a list in that same order.
     */
    val hideMainTopBar: List<String> = hideTopBarAndBottomBar.toMutableSet().toList()
    /**
     * This list is built from the same set as hideMainTopBar, so its contents always match. Adding
     * a destination to the set hides both bars, and hiding only one bar would need a separate
     * source set.
     */
    val hideMainBottomNavBar: List<String> = hideTopBarAndBottomBar.toMutableSet().toList()
}
