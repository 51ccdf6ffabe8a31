/*
 * Renders a full-width secondary button with 24dp bottom padding and a shared string resource
 * label, whose clicks send the given NavController to the vehicle inspection destination. Content
 * is declared on ColumnScope, so it can only be called from inside a Column's content.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.clickableWithRipple

@Suppress("LongMethod")
internal class BookInspectionButtonContent(
    private val navController: NavController
) {

    /**
     * New navigation objects are built on each recomposition, and each holds only the
     * NavController passed to this class.
     */
    @Composable
    fun ColumnScope.Content() {
        // Both the ripple modifier and the button itself open the inspection booking
        RtaOneSecondaryButton(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth()
                .clickableWithRipple(
                    onClick = BookInspectionRippleNavigation(navController)
                ),
            text = stringResource(id = com.cysaria.common.R.string.spr_book_inspection),
            onClick = BookInspectionButtonNavigation(navController),
        )
    }
}
