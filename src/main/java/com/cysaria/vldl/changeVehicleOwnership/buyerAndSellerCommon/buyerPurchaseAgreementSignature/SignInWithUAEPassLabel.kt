package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The content of the UAE PASS signing card: the UAE PASS key icon and the "Continue with UAE PASS"
 * label in white, as the cancel-registration review screen draws its signing button; the card
 * around it gives the colour (black, or grey while the agreement is not yet accepted).
 */
@Composable
internal fun signInWithUAEPassLabel() {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.ic_uae_pass_key_icon),
            contentDescription = null,
            modifier = Modifier
                .width(35.dp)
                .height(35.dp)
                .padding(start = 10.dp),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = stringResource(id = com.cysaria.common.R.string.spr_continue_with_uae_pass),
            modifier = Modifier.fillMaxWidth(),
            color = RtaOneTheme.colors.pureWhiteColor,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyBold.copy(fontSize = 16.sp)
        )
    }
}
