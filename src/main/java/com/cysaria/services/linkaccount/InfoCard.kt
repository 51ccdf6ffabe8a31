package com.cysaria.services.linkaccount

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * A grey card under a field that explains it: an info icon, a heading and the message
 * (the Salik account number form shows it when its info icon is tapped).
 */
@Composable
fun InfoCard(@StringRes infoHeading: Int, @StringRes infoMessage: Int) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(color_F6F6F6)
            .padding(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = com.cysaria.common.R.drawable.ic_info_blue),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        Column {
            Text(
                text = stringResource(id = infoHeading),
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
            )
            Text(
                text = stringResource(id = infoMessage),
                color = color_53565A,
                modifier = Modifier.padding(top = 4.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
        }
    }
}
