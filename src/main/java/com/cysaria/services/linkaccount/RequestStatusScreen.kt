package com.cysaria.services.linkaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

/** A request's state in a card: an icon, the state as a title and what the user should do. */
@Composable
fun RequestStatusScreen(title: String, description: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.alert_info_icon),
            contentDescription = null,
            modifier = Modifier.size(56.dp)
        )
        Text(text = title, style = RtaOneTheme.typography.subheadBold, textAlign = TextAlign.Center)
        Text(text = description, style = RtaOneTheme.typography.caption1Regular, textAlign = TextAlign.Center)
    }
}

/** The label of a filled button: white, bold. */
@Composable
fun ButtonTitle(text: String) {
    Text(text = text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
