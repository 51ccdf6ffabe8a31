/*
 * Renders a full-width card with up to two label/value rows: an account-number row and a balance
 * row. Each row is shown or hidden by its own check on the inputs. Both rows share one layout, a
 * regular-weight label pushed apart from a bold value by a weighted spacer. The first row's bottom
 * padding depends on the visibility flag, so the gap between the rows comes from the balance row's
 * own top padding.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

// Draws a card with the account number and, when visible, the balance.
@Composable
fun AccountBalanceDetailView(
    accountNumber: String? = "",
    balance: String? = "",
    isBalanceVisible: Boolean = true,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Background and content colour both come from the theme's pureWhiteColor, so every Text
        // sets Color.Black explicitly to remain readable.
        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = RtaOneTheme.colors.pureWhiteColor,
            contentColor = RtaOneTheme.colors.pureWhiteColor
        ) {
            Column {
                // A null or empty account number hides the whole row, so the label never appears
                // without a value.
                if (!accountNumber.isNullOrEmpty()) {
                    // Bottom padding is 16dp only when isBalanceVisible is false. When it is true
                    // the padding is 0dp and the balance row's 24dp top padding supplies the gap.
                    // This follows the flag alone, not whether balance is null.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = if (isBalanceVisible) 0.dp else 16.dp
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.common_account_number),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp,
                            )
                        )
                        // The weighted spacer takes all free width in the Row, so the label stays
                        // at the left edge and the value sits at the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = accountNumber ?: "",
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                }

                // The row needs both the flag and a non-null balance. An empty balance string
                // still shows the row, with only the currency label as its value.
                if (isBalanceVisible && balance != null) {
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.common_balance),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp,
                            )
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // A no-break space (U+00A0) joins the currency label and the amount, so a
                        // line wrap cannot split them apart.
                        Text(
                            text = stringResource(R.string.common_aed) + "\u00A0" + balance,
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                }

            }
        }
    }
}
