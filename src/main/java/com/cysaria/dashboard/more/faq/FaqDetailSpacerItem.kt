/*
 * Provides a fixed 16 dp vertical gap as reusable content for a lazy-list item.
 */
package com.cysaria.dashboard.more.faq

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Its type matches the content parameter of LazyListScope.item, so it can be passed there
 * directly.
 */
internal val faqDetailSpacerItem: @Composable (LazyItemScope.() -> Unit) = { Spacer(Modifier.height(16.dp)) }
