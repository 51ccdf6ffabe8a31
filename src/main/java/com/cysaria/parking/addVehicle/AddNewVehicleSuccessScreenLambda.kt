/*
 * Renders the confirmation shown after a vehicle has been added: a success icon, a green title, a
 * description line, and a grey panel with a preview of the vehicle's plate. The class keeps the
 * category ID, plate type, plate code and plate number given at construction, and invoke() reads
 * them on each composition without changing them. Inside the panel, the category ID picks a family
 * of plate layouts. For private cars and motorcycles, the plate type then picks the exact
 * composable and the emirate or country image. Text comes from string resources, and sizes and
 * colours come from the shared theme.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.ClassicPlateType
import com.cysaria.common.components.ConsulatePlateView
import com.cysaria.common.components.MotorPlateNoBottomCenter
import com.cysaria.common.components.MotorPlateNoBottomCenterAndCodeTopLeft
import com.cysaria.common.components.MotorPlateNoBottomCenterAndPlateImageCenter
import com.cysaria.common.components.MotorPlateNoBottomCenterWithBackground
import com.cysaria.common.components.MotorPlateNoTopCenter
import com.cysaria.common.components.MotorVehiclePlateTypes
import com.cysaria.common.components.PlateBahrain
import com.cysaria.common.components.PlateCodeImageNumber
import com.cysaria.common.components.PlateCodeNumberImage
import com.cysaria.common.components.PlateImageCodeNumber
import com.cysaria.common.components.PlateQatar
import com.cysaria.common.components.PrivateDubaiPlate
import com.cysaria.common.components.VehicleCategories
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6BA0B
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.parking.R as ParkingR

/**
 * A caller builds an instance once with the added vehicle's data and then calls it like a function
 * inside a composition to draw the screen. All four values arrive as strings, so the IDs are
 * parsed with toInt() each time the screen is drawn.
 */
internal class AddNewVehicleSuccessScreenLambda(
   private val selectedCategoryId: String,
   private val plateType: String,
   private val plateCode: String,
   private val plateNumber: String
) {
   /**
    * Emits UI directly, returns nothing and remembers no state, so every recomposition repeats the
    * same ID comparisons on the stored strings.
    */
   @Composable
   operator fun invoke() {
      // Children are stacked from the top and centred horizontally, so the icon, title and plate
      // panel share the column's centre axis.
      Column(
         horizontalAlignment = Alignment.CenterHorizontally,
         verticalArrangement = Arrangement.Top,
      ) {
         Image(
            painter = painterResource(id = R.drawable.ic_success_alert),
            contentDescription = "",
            modifier = Modifier.padding(top = 24.dp),
            alignment = Alignment.Center
         )

         // Uses the theme's bold body style but fixes its size at 14sp, overriding the size that
         // style carries.
         Text(
            text = stringResource(id = ParkingR.string.parking_add_veh_success_title),
            modifier = Modifier.padding(top = 12.dp),
            color = color_4FAE5E,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.body1Bold.copy(
               fontSize = 14.sp,
            )
         )
         Spacer(Modifier.height(16.dp))

         // The description sits in a Row with 16dp horizontal padding, which keeps it away from
         // the edges.
         Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
         ) {
            Text(
               stringResource(id = ParkingR.string.parking_add_veh_success_desc),
               modifier = Modifier.padding(horizontal = 16.dp),
               color = RtaOneTheme.colors.grayColor100,
               style = RtaOneTheme.typography.bodyRegular.copy(
                  fontSize = 14.sp,
               )
            )
         }

         Spacer(Modifier.height(24.dp))

         // The grey panel fills the available width, so the plate preview sits on a full-width
         // band. Its height wraps the preview plus the 16dp spacers above and below it.
         Column(
            modifier = Modifier
               .fillMaxWidth()
               .wrapContentHeight()
               .background(color = color_EDEEEE),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
         ) {
            Spacer(Modifier.height(16.dp))
            // Plate preview layout depends on the vehicle category and the issuing plate type
            if (selectedCategoryId.isNotEmpty()) {
               // Each branch re-parses the string, and the first matching id wins. A category with
               // no branch here draws no plate.
               if (selectedCategoryId.toInt() == VehicleCategories.Private.id) {
                  // For private plates, the type ID picks both the composable and the small image.
                  // Several layouts differ only in where the image sits relative to the code and
                  // the number: Abu Dhabi uses code-image-number, while Ajman uses
                  // code-number-image. An unmatched type draws nothing in the panel.
                  if (plateType.toInt() == VehiclePlateTypes.AbuDhabi.id) {
                     PlateCodeImageNumber(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.AbuDhabi.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Dubai.id) {
                     // Dubai passes a fixed logo drawable instead of the enum's
                     // smallImageResourceId, and it passes the code as a named argument after the
                     // number.
                     PrivateDubaiPlate(
                        R.drawable.dubai_logo_vl,
                        plateNumber.orEmpty(),
                        plateCode = plateCode.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Sharjah.id) {
                     PlateCodeImageNumber(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.Sharjah.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Ajman.id) {
                     PlateCodeNumberImage(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.Ajman.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.UmAlQuwain.id) {
                     PlateCodeImageNumber(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.UmAlQuwain.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Kuwait.id) {
                     // Kuwait is the only private type here that puts the image first, before the
                     // code and the number.
                     PlateImageCodeNumber(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.Kuwait.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.UaeRak.id) {
                     PlateCodeImageNumber(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.UaeRak.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Saudia.id) {
                     PlateCodeNumberImage(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.Saudia.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Bahrain.id) {
                     // Bahrain gets only the image and the number, so the stored plate code is not
                     // shown.
                     PlateBahrain(
                        VehiclePlateTypes.Bahrain.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Fujairah.id) {
                     PlateCodeImageNumber(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.Fujairah.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Oman.id) {
                     // Oman reuses the code-number-image layout but overrides both the text colour
                     // and the background colour.
                     PlateCodeNumberImage(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.Oman.smallImageResourceId,
                        plateNumber.orEmpty(),
                        color = pure_black_color,
                        bgColor = color_F6BA0B
                     )
                  } else if (plateType.toInt() == VehiclePlateTypes.Qatar.id) {
                     // Qatar has its own composable and overrides only the text colour.
                     PlateQatar(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.Qatar.smallImageResourceId,
                        plateNumber.orEmpty(),
                        color = pure_black_color,
                     )
                  }
               } else if (selectedCategoryId.toInt() == VehicleCategories.Consulate.id) {
                  // Consulate plates never read plateType or plateCode and show only the number.
                  // For this category, plateType is never parsed and so need not be numeric.
                  ConsulatePlateView(plateNumber = plateNumber.orEmpty())
               } else if (selectedCategoryId.toInt() == VehicleCategories.Classic.id) {
                  // Classic plates, like consulate plates, show only the number and never parse
                  // plateType.
                  ClassicPlateType(plateNumber.orEmpty())
               } else if (selectedCategoryId.toInt() == VehicleCategories.MotorCycle.id) {
                  // Motorcycle types are matched against MotorVehiclePlateTypes ids, not the
                  // private VehiclePlateTypes ids. An unmatched type draws nothing.
                  if (plateType.toInt() == MotorVehiclePlateTypes.AbuDhabi.id) {
                     // Abu Dhabi and Dubai are the only motorcycle types here that show the plate
                     // code, placed at the top left with the number at the bottom centre.
                     MotorPlateNoBottomCenterAndCodeTopLeft(
                        MotorVehiclePlateTypes.AbuDhabi.smallImageResourceId,
                        plateNumber.orEmpty(),
                        plateCode.orEmpty()
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.Dubai.id) {
                     MotorPlateNoBottomCenterAndCodeTopLeft(
                        MotorVehiclePlateTypes.Dubai.smallImageResourceId,
                        plateNumber.orEmpty(),
                        plateCode.orEmpty()
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.Sharjah.id) {
                     // Sharjah, UaeRak, Fujairah and UmAlQuwain share this layout. It takes both
                     // the small and the full image resource plus the number, and it leaves the
                     // plate code out.
                     MotorPlateNoBottomCenter(
                        MotorVehiclePlateTypes.Sharjah.smallImageResourceId,
                        MotorVehiclePlateTypes.Sharjah.imageResourceId,
                        plateNumber.orEmpty(),
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.Ajman.id) {
                     // Ajman takes the same arguments as the bottom-centre layout but uses the
                     // top-centre variant for the number.
                     MotorPlateNoTopCenter(
                        MotorVehiclePlateTypes.Ajman.smallImageResourceId,
                        MotorVehiclePlateTypes.Ajman.imageResourceId,
                        plateNumber.orEmpty(),
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.UaeRak.id) {
                     MotorPlateNoBottomCenter(
                        MotorVehiclePlateTypes.UaeRak.smallImageResourceId,
                        MotorVehiclePlateTypes.UaeRak.imageResourceId,
                        plateNumber.orEmpty(),
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.Fujairah.id) {
                     MotorPlateNoBottomCenter(
                        MotorVehiclePlateTypes.Fujairah.smallImageResourceId,
                        MotorVehiclePlateTypes.Fujairah.imageResourceId,
                        plateNumber.orEmpty(),
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.UmAlQuwain.id) {
                     MotorPlateNoBottomCenter(
                        MotorVehiclePlateTypes.UmAlQuwain.smallImageResourceId,
                        MotorVehiclePlateTypes.UmAlQuwain.imageResourceId,
                        plateNumber.orEmpty(),
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.Kuwait.id) {
                     // Kuwait and Bahrain motorcycles use a layout that takes a single image,
                     // drawn centred, plus the number. The code is not shown.
                     MotorPlateNoBottomCenterAndPlateImageCenter(
                        MotorVehiclePlateTypes.Kuwait.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.Bahrain.id) {
                     MotorPlateNoBottomCenterAndPlateImageCenter(
                        MotorVehiclePlateTypes.Bahrain.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.Oman.id) {
                     // Oman motorcycles use the background variant. The number is passed by name
                     // after the image, and no code is shown.
                     MotorPlateNoBottomCenterWithBackground(
                        MotorVehiclePlateTypes.Oman.smallImageResourceId,
                        plateNumber = plateNumber.orEmpty()
                     )
                  } else if (plateType.toInt() == MotorVehiclePlateTypes.Saudia.id) {
                     // Once its motorcycle type matches, this case draws the same car-plate layout
                     // and VehiclePlateTypes image as the private Saudia branch, including the
                     // plate code.
                     PlateCodeNumberImage(
                        plateCode.orEmpty(),
                        VehiclePlateTypes.Saudia.smallImageResourceId,
                        plateNumber.orEmpty()
                     )
                  }
               }
            }
            // Matches the 16dp spacer at the top of the panel, so the preview has equal padding
            // above and below inside the grey band.
            Spacer(Modifier.height(16.dp))
         }
      }
   }
}
