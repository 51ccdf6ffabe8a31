/*
 * Keeps the Madinati view's composable lambdas as fields of one object, so each is built once when
 * the object is first used and all callers share it. The inline label needs a RowScope receiver,
 * so it runs only inside row-style content such as a button.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.alharees.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color

object ComposableSingletonsMadinatieView {

    /**
     * Its factory runs once, when the object is initialized, and every later read returns this
     * stored lambda.
     */
    internal val lambda_1: @Composable (()-> Unit) = madinatieViewLambda1()

    internal val lambda_2: @Composable (()-> Unit) = madinatieViewLambda2()

    internal val lambda_3: @Composable (()-> Unit) = madinatieViewLambda3()

    // Label of the location select button
    internal val lambda_4: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.madinati_location_select_btn),
            color = pure_blue_color,
            fontSize = 14.sp,
            fontWeight = FontWeight(700),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 12.sp
            ),
        )
    }
}
