package com.cysaria.transaction_history.parking

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.ui.theme.RtaOneTheme

/** Preview in the dark UI mode (the previews of this package name it). */
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
internal annotation class DarkPreview

/** Preview in the light UI mode. */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
internal annotation class LightPreview

/**
 * RtaOneTheme { … } as the previews write it: RtaOneTheme reads its colours, typography and
 * shapes from composition locals whose defaults nothing overrides, so the content is drawn as is.
 */
@Composable
internal operator fun RtaOneTheme.invoke(content: @Composable () -> Unit) {
    content()
}
