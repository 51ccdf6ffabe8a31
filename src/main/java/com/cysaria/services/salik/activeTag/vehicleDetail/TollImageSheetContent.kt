package com.cysaria.services.salik.activeTag.vehicleDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The Salik tag's picture, showing where its number and activation key stand; the info sheet of
 * the tag fields (plate details) and the vehicle details' TollImageSheet show it.
 */
@Composable
fun DisplayTollImageSheetContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        Image(
            painterResource(com.cysaria.common.R.drawable.salik_tag_image), "image", modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(), contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}
