/*
 * A lazy-list item that shows the "my plates" heading in the theme's bold subhead style and then
 * the buttons section. The buttons section gets the same navigation controller and action callback
 * that were passed in here.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys

private class MyPlatesItem(
    private val navController: NavController,
    private val onAction: (ManagePlateKeys, Any?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The label is read from string resources, so it follows the device's locale.
        Text(
            text = stringResource(R.string.manage_plate_my_plates),
            style = RtaOneTheme.typography.subheadBold,
        )
        ButtonsSection(
            navController = navController,
            onAction = onAction
        )
    }
}
