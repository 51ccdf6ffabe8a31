/*
 * Renders the full-width save address button as a lazy list item. Whether it is enabled comes only
 * from uiState.saveAddressEnabled, and a click runs saveAddress and then closeSheet in that order,
 * so the save is started before the sheet is dismissed.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.Color_CACBCB
import com.cysaria.common.ui.theme.Color_gray_fonc
import com.cysaria.common.ui.theme.Pure_blue_color

internal class SaveButtonItem(
    private val uiState: CourierState,
    private val saveAddress: () -> Unit,
    private val closeSheet: () -> Unit,
    private val dirty: Int
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(thisItem: LazyItemScope) {
        val saveAddressEnabled: Boolean = uiState.saveAddressEnabled
        // Padding comes before fillMaxWidth and height, so the 30 dp top and 40 dp bottom space
        // lies outside the 48 dp button, giving 118 dp of height in total.
        val modifier: Modifier = Modifier.padding(top = 30.dp, bottom = 40.dp)
        val fullWidthModifier: Modifier = modifier.fillMaxWidth()
        val buttonModifier: Modifier = fullWidthModifier.height(48.dp)
        val shape: RoundedCornerShape = RoundedCornerShape(6.dp)
        // The disabled colors show while saveAddressEnabled is false; the enabled content color is
        // left at its default for this background.
        val colors: ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = Pure_blue_color,
            disabledBackgroundColor = Color_CACBCB,
            disabledContentColor = Color_gray_fonc
        )
        // Saving the address also closes the bottom sheet
        val onClick: () -> Unit = remember(saveAddress, closeSheet) {
            // Keyed on both callbacks, so one stable click object is kept until either callback
            // changes.
            object : () -> Unit {
                override fun invoke() {
                    saveAddress.invoke()
                    closeSheet.invoke()
                }

            }
        }
        TextButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = saveAddressEnabled,
            shape = shape,
            colors = colors
        ) {
            Text(text = stringResource(R.string.save_address))
        }
    }
}
