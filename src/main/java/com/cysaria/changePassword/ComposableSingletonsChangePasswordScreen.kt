/*
 * Holds two fixed composable lambdas that render the change-password screen's heading and subtitle
 * as lazy-list items. Each reads its text from string resources and takes its styling from
 * RtaOneTheme. Because they are vals on an object, the same lambda instances are reused wherever
 * they are passed.
 */
package com.cysaria.changePassword

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.authentication.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B

object ComposableSingletonsChangePasswordScreenKt {
    /**
     * Title item: it has 16dp padding on start, top and end but none below, so it sits directly on
     * the subtitle. The text is 16sp with a 24sp line height, in the theme's pure black.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.change_password_title),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
            ),
            color = RtaOneTheme.colors.pureBlackColor,
            lineHeight = 24.sp,
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 16.sp,
            ),
        )
    }

    /**
     * Subtitle item: it has no top padding, so it follows the title closely, and 24dp of bottom
     * padding separates it from the next item. The text is a smaller 13sp grey.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.change_password_Subtitle),
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 24.dp,
            ),
            color = color_75787B,
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 13.sp,
            ),
        )
    }
}
