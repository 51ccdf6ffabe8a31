/*
 * Composable that shows a ticket's plate code and number on one line of small black text, cut with
 * an ellipsis when it is too long.
 */
package com.cysaria.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.RtaOneTheme

private data class ForYourActionScreenPlateLabel(val item: ActiveTicketResponse) :
    @Composable (() -> Unit) {

    @Composable
    override fun invoke() {

        // A plate code equal to "Consulate" is shortened to its first four characters, so number
        // 123 reads "Cons 123". Any other code, such as "A", is kept whole and gives "A 123".
        Text(
            text = (if (item.plateCode == "Consulate") {
                item.plateCode.take(4)
            } else {
                item.plateCode
            }).plus(" ").plus(item.plateNumber),
            modifier = Modifier.padding(8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 11.sp
            )
        )
    }
}
