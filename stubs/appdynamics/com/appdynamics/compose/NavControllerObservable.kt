// Stand-in for the AppDynamics mobile agent's Compose support (not served by the registry).
package com.appdynamics.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.appdynamics.eumagent.runtime.InstrumentationBridge

/** rememberNavController() whose destination changes the agent records as screens. */
@Composable
fun rememberNavControllerWithAppdynamicsObservable(): NavHostController {
    val navController = rememberNavController()
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            InstrumentationBridge.screen(destination.route ?: destination.id.toString())
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    return navController
}
