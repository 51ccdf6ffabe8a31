/*
 * Registers the PDF preview destination and passes its payload through the back stack rather than
 * through route arguments. navigateTo stores the extra under ARG_EXTRA on the current entry before
 * navigating, and the destination reads it back from the previous entry. If the route is opened
 * any other way, there is no extra and the screen renders nothing.
 */
package com.cysaria.common.components.docs.pdfViewer

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils

object PdfBase64PreviewScreenRoute {
    private const val ROUTE = "PdfBase64Preview_screen"
    private const val ARG_EXTRA = "PdfBase64Preview_screenextra"

    internal const val destination = ROUTE

    fun navigateTo(navController: NavController, extra: PdfBase64PreviewScreenExtra) {
        // This must run before navigate, while the caller's entry is still current, so the value
        // lands on the entry the destination later reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPdfBase64PreviewScreenRouteToNavGraph(
        navController: NavHostController,
    ) {
        composable(route = ROUTE) {
            val extra = remember(navController) {
                getExtraArg(navController = navController)
            } ?: return@composable
            PdfBase64PreviewScreen(
                base64Pdf = extra.base64Pdf,
                titleId = extra.titleId,
                navController = navController,
            )
        }
    }

    private fun getExtraArg(navController: NavController): PdfBase64PreviewScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<PdfBase64PreviewScreenExtra>(
            navController,
            ARG_EXTRA,
        )
    }
}
