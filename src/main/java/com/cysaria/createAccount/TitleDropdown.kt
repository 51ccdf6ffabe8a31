/*
 * Shows the form's title selector as a row with the current title and a drop-down arrow. A tap
 * calls openSheet with TitleBottomSheet, so the caller decides how the sheet is shown. On each
 * recomposition the title is read from the CreateUserManager singleton, and the form state is used
 * as the fallback described in the existing comment.
 */
package com.cysaria.createAccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.manager.CreateUserManager

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class TitleDropdown(
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val dirty: Int,
    private val stateDelegate: State<CreateAccountState>
) {
    @Composable
    operator fun invoke() {
        // The form state's title is used only when the manager holds an empty title.
        val managerTitle = CreateUserManager.instance.title
        // For example, manager title "Mr" shows "Mr". Manager "" with state title "Dr" shows "Dr".
        // A null manager title shows "" whatever the state holds. orEmpty turns a null state title
        // into "".
        val title = if (managerTitle == null) "" else managerTitle.ifEmpty { stateDelegate.value.title }.orEmpty()
        // The click handler is on the padded row, so taps on the text or the arrow both open the
        // sheet, and no ripple is drawn.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 13.dp)
                .noRippleClickable { openSheet(CommonBottomSheetScreen.TitleBottomSheet) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines 1 with Ellipsis cuts a long title to one truncated line.
            Text(
                text = title, style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color, fontSize = 13.sp
                ), maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center
            )
            // contentDescription is null, so accessibility services treat the arrow as decorative.
            Icon(
                painterResource(R.drawable.ic_arrow_drop_down),
                contentDescription = null,
                modifier = Modifier.padding(start = 10.dp)
            )
        }
    }
}
