package com.cysaria.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * A screen's top bar: back icon and [title]; [bottomBorder] draws a thin line under it. The back
 * icon (and the title) call [onBackClick].
 */
@Composable
fun GenericTopBar(title: String, bottomBorder: Boolean = true, onBackClick: () -> Unit) {
    Column {
        RTATopAppbarWithLeftIcon(title = title, onNavigationUp = onBackClick)
        if (bottomBorder) {
            HorizontalDivider(color = RtaOneTheme.colors.grayColor20)
        }
    }
}
