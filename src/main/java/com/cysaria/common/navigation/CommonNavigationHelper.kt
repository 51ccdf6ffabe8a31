package com.cysaria.common.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.cysaria.common.components.docs.pdfViewer.PdfBase64PreviewScreenRoute
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.navigation.statusResult.CommonPendingStatusScreenRoute

/**
 * Registers the common module's screens in a nav graph and lists the routes
 * on which the main top bar and bottom navigation bar are hidden.
 */
object CommonNavigationHelper {

    /**
     * Route strings must match each screen's registered route exactly, or the bars stay visible on
     * that screen.
     */
    private val hideTopBarAndBottomBar = setOf(
        CommonOtpVerificationScreenRoute.destination,
        "PdfBase64Preview_screen",
        "CommonPendingStatusScreen"
    )

    /**
     * Both lists hold the same routes; each is a separate copy, so the two can be read
     * independently.
     */
    val hideMainTopBar = hideTopBarAndBottomBar.toMutableSet().toList()
    val hideMainBottomNavBar = hideTopBarAndBottomBar.toMutableSet().toList()
     /**
      * Call inside a NavHost builder so the three common screens are registered in that graph.
      */
     fun NavGraphBuilder.addCommonModuleScreensToNavGraph(
        navController: NavHostController
    ) {
        with(CommonOtpVerificationScreenRoute) {
            addCommonOtpVerificationScreenToNavGraph(
                navController
            )
        }
        with(PdfBase64PreviewScreenRoute) { addPdfBase64PreviewScreenRouteToNavGraph(navController) }
        with(CommonPendingStatusScreenRoute) { addCommonPendingStatusScreenToNavGraph(navController) }
    }
}
