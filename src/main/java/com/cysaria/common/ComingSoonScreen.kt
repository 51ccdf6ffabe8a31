/*
 * Shows a placeholder screen that has only a titled top bar on a light grey background. Tapping
 * the back icon pops the navigation back stack, and the Scaffold content is left empty.
 */
package com.cysaria.common

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.color_F6F6F6

@Composable
fun ComingSoonScreen(
    navController: NavController,
    title: String,
) {
    // This is the Material Scaffold rather than Material3, which is why it takes backgroundColor.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = title,
                leftIcon = R.drawable.ic_back,
                onNavigationUp = {
                    navController.popBackStack()
                },
            )
        },
        backgroundColor = color_F6F6F6,
    ) {
    }
}
