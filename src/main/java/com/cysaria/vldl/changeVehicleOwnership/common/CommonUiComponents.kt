/*
 * Shows buyer or vehicle details inside a full-width card with 16dp outer padding and 6dp rounded
 * corners. Each function builds the same card and passes its arguments, unchanged, to a separate
 * content composable that lays out the fields.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CommonUiComponents {

    /**
     * Only name and mobileNumber are required. The Arabic name and traffic file number default to
     * empty, and masking is on unless the caller turns it off.
     */
    @Composable
    internal fun BuyerDetailsView(name: String,
                                  mobileNumber: String,
                                  arabicName: String = "",
                                  isTextMask: Boolean = true,
                                  trafficFileNumber: String = ""){
      Card(
          modifier = Modifier
              .fillMaxWidth()
              .wrapContentHeight()
              .padding(16.dp),
          shape = RoundedCornerShape(6.dp),
      ) {
          // Arguments are positional and in a different order from this function's parameters, so
          // keep both signatures aligned.
          BuyerDetailsViewContentNew(name, trafficFileNumber, isTextMask, arabicName, mobileNumber)

      }
    }

    @Composable
    internal fun VehicleDetailsView(make: String,
                               model: String,
                               year: String,
                               color: String,
                               plateNumber: String,
                               plateCode: String,
                               chassisNumber: String)
    {
        Card(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
            shape = RoundedCornerShape(6.dp)
        ) {
           // Here plateCode moves from before chassisNumber to the last position.
           VehicleDetailsViewContent(make, model, year, color, plateNumber, chassisNumber, plateCode)
        }
    }

}
