/*
 * Keeps two reusable column-scope composable lambdas: an empty one and a download button.
 */
package com.cysaria.common.payment.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.cysaria.common.components.DownloadButtonComponent

internal val lambda1: @Composable ColumnScope.() -> Unit = { }

/**
 * Its click handler is empty, so tapping does nothing.
 */
internal val lambda2: @Composable ColumnScope.() -> Unit = {
    DownloadButtonComponent("Download Certificate") { }
}
