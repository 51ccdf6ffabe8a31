/*
 * Decides the spacing below the content from the screen height, and whether the name and email
 * fields stay editable. A field is editable when its value is null, blank or the literal text
 * "null"; the email field is also editable when the value fails the email check.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.utils.isValidEmail

@Composable
internal fun getSpaceBetweenContent(): Dp {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    return remember(screenHeight) {
        // A height of 800 dp gives 70 dp, while 600 or 900 dp give 0 dp. remember recomputes this
        // only when the height changes.
        when {
            // for small device
            screenHeight in 700.dp..820.dp -> 70.dp
            else -> {
                0.dp
            }
        }
    }
}

// for name
fun isEnabledTextField(textValue: String?): Boolean {
    return when {
        textValue.isNullOrBlank().or(textValue.equals("null")) -> {
            true
        }
        else -> {
            false
        }
    }
}

//for email id-
fun isEnabledEmailField(textValue: String?): Boolean {
    return when {
        textValue.isNullOrBlank().or(textValue.equals("null")) -> {
            true
        }

        // Null was already handled above, so the empty-string fallback is never what gets checked
        // here.
        isValidEmail(textValue ?: "").not() -> {
            true
        }

        else -> {
            false
        }

    }
}

@Preview(name = "Screen-Preview")
@Composable
private fun ScreenPreview() {
    ScreenContent()
}
