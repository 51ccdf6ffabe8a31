/*
 * Shows one red validation message in a Row aligned to the start of an enclosing Column. Keeping
 * the Column's scope from construction lets invoke use Column-only alignment outside the Column's
 * own content block, and callers call the instance like a composable.
 */
package com.cysaria.services.fines.licenseSource

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.ui.theme.RtaOneTheme

class AnimatedRowLabel(private val columnScope:ColumnScope) {

    @Composable
   operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {

        Row(
            modifier = columnScope.run {
                Modifier
                    .align(Alignment.Start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The message comes from the common module's string resources, and the explicit colour
            // and 11sp size override those from the body style.
            Text(
                text = stringResource(id = com.cysaria.common.R.string.common_firstname_input_validator),
                modifier = Modifier.padding(start = 0.dp, top = 4.dp),
                color = Color_E71425,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
    }
}
