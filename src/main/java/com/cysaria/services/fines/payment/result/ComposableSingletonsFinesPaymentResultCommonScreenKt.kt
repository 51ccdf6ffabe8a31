/*
 * Holds one reusable composable column content lambda.
 */
package com.cysaria.services.fines.payment.result

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Emits no children when invoked.
 */
internal val lambda1: @Composable ColumnScope.() -> Unit = @Composable {  }
