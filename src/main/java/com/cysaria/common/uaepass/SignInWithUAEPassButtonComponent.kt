/*
 * Draws a sign-in button as an image that swaps between active and pressed artwork for English or
 * Arabic, and connects a click to a UaeHandler. The overload that takes only a click listener
 * handles appearance and press detection. The overload that takes data wraps it: each click made
 * while not loading builds a handler, clears its cache, then calls codeUaePass. The preview
 * renders the click-only button in both locales.
 */
package com.cysaria.common.uaepass

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.utils.findActivity
import com.cysaria.common.utils.isArabic

@Composable
fun SignInWithUAEPassButtonComponent(onClickListener: () -> Unit = {}) {
    // The shared interaction source lets the image track press state, and indication is null, so
    // no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    val isArabic = isArabic()
    // Keyed on language and press state, so the resource is recomputed only when one of them
    // changes; for example, Arabic and pressed gives uae_pass_pressed_ar.
    val drawableRes = remember(isArabic, isPressed.value) {
        if (isArabic) {
            if (!isPressed.value) R.drawable.uae_pass_active_ar
            else R.drawable.uae_pass_pressed_ar
        } else {
            if (!isPressed.value) R.drawable.uae_pass_active_en
            else R.drawable.uae_pass_pressed_en
        }
    }

    // The minimums of 300 by 44 dp keep the tap target at least that large, even when the drawable
    // is smaller.
    val accessibleModifier = Modifier
        .widthIn(min = 300.dp)
        .heightIn(min = 44.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onClickListener()
        }

    Image(
        painter = painterResource(drawableRes),
        contentDescription = "Sign In With UAE PASS",
        modifier = accessibleModifier
    )
}

@Composable
fun SignInWithUAEPassButtonComponent(
    uaePassRequiredData: UAEPassRequiredData,
    onAccessCodeReturnedCallBack: (String) -> Unit,
    isLoading: Boolean = false
) {
    // Context is captured during composition so the click lambda can use it later.
    val context = LocalContext.current



    SignInWithUAEPassButtonComponent(
        onClickListener = {
            if (!isLoading) {
                // Taps are dropped while isLoading is true; otherwise a new handler is built on
                // each accepted click.
                val uaeHandler = UaeHandler(
                    uaePassRequiredData = uaePassRequiredData,
                    activity = context.findActivity(),
                    onAccessCodeReturnedCallBack = onAccessCodeReturnedCallBack
                )
                // Clearing the cache before calling codeUaePass means each attempt starts with a
                // cleared cache.
                uaeHandler.clearCache()
                uaeHandler.codeUaePass()
            }
        }
    )
}

@Preview(showBackground = true, device = Devices.PIXEL_7 , uiMode = Configuration.UI_MODE_TYPE_NORMAL, locale = "en", name = "EN")
@Preview(showBackground = true, device = Devices.PIXEL_7 , uiMode = Configuration.UI_MODE_TYPE_NORMAL, locale = "ar", name = "AR")
@Composable
private fun SignInWithUAEPassButtonComponent_Preview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The click-only overload needs no handler data or activity in the preview.
        SignInWithUAEPassButtonComponent(
            onClickListener = {
            }
        )
    }
}
