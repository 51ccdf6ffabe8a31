/*
 * Shows a modal bottom sheet holding a title, a caption and the UAE Pass sign-in button. The
 * public composable passes visibility and dismissal straight to CommonModalBottomSheet and puts
 * the private content inside it. The content stacks its parts top-down in a full-width,
 * horizontally centred column. A click on the button runs the caller's handler and then the
 * dismiss callback, so the sheet closes after every click.
 */
package com.cysaria.common.uaepass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun SignInWithUAEPassBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    onClickListener: () -> Unit = {}
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible
    ) {
        // The handler runs before the dismiss request; with the default empty handler, a click
        // only closes the sheet.
        SignInWithUAEPassSheetContent(
            onClickListener = {
                onClickListener()
                onDismissRequest()
            }
        )
    }
}

@Composable
private fun SignInWithUAEPassSheetContent(
    onClickListener: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.title_emirates_id_not_linked),
            style = RtaOneTheme.typography.headlineBold
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.label_login_with_uae_pass_to_link_emirates_id),
            style = RtaOneTheme.typography.caption1RegularGray
        )
        Spacer(modifier = Modifier.height(24.dp))
        SignInWithUAEPassButtonComponent(
            onClickListener = onClickListener
        )
        // This gap leaves space below the button, before the sheet's bottom edge.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The preview draws the drag handle itself, since no sheet wraps the content here.
 */
@PreviewLightDark
@Composable
private fun SignInWithUAEPassSheetContent_Preview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonBottomSheetDragHandle()
        SignInWithUAEPassSheetContent()
    }
}
