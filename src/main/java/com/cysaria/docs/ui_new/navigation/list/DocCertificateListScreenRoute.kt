/*
 * Registers the certificate list screen in the navigation graph and passes it a Boolean flag
 * through back-stack state instead of through the route string. navigateTo stores the flag under
 * ARG_EXTRA and then navigates, and the composable reads the flag back through getExtraArg and
 * passes it to CertificateDocListScreen as isCertificate.
 */
package com.cysaria.docs.ui_new.navigation.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.certification.CertificateDocListScreen
import com.cysaria.navigation.NavigationCommand

object DocCertificateListScreenRoute : NavigationCommand {

    private const val ROUTE = "doc_certificate_list_screen"
    private const val ARG_EXTRA = "doc_certificate_list_screen_extra"

    override val destination: String
        get() = ROUTE

    fun navigateTo(navController: NavController, extra: Boolean) {
        // The flag is stored before navigate, so it goes onto the entry that is current at call
        // time, which the new screen then reads as its previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDocCertificateListScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            val currentNavController by rememberUpdatedState(navController)
            // Nothing is shown while the flag has not been handed over by the previous screen
            val isScreenForCertifyingActivity = getExtraArg(currentNavController) ?: return@composable
            CertificateDocListScreen(
                navController = navController,
                isCertificate = isScreenForCertifyingActivity
            )
        }
    }

    private fun getExtraArg(navController: NavController): Boolean? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
