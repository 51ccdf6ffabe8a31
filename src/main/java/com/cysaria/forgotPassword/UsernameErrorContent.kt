/*
 * Shows the invalid-username message as a small red text row. The class delegates ColumnScope to
 * the given scope so its body can use column-only modifiers such as align, which means it must be
 * created inside a Column.
 */
package com.cysaria.forgotPassword

import androidx.compose.animation.AnimatedVisibilityScope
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

internal class UsernameErrorContent(private val columnScope: ColumnScope) : ColumnScope by columnScope {
    @Composable
    fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // align comes from the delegated ColumnScope and pins the row to the column's start edge,
        // whatever horizontal alignment the column itself uses.
        Row(modifier = Modifier.align(Alignment.Start))
        {
            Text(
                text = stringResource(com.cysaria.authentication.R.string.forgot_password_invalid_username_text),
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                fontSize = 11.sp,
                color = Color_E71425,
                style = RtaOneTheme.typography.bodyRegular
            )
        }

    }
}
