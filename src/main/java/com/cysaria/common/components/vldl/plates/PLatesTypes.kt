/*
 * Draws vehicle number plates as small fixed-size Compose boxes, one layout per plate category.
 * Data flows from a PlateNumber through PlateNumberSection, which checks the fields each category
 * needs and builds a PlateInfoDataForPMS. DisplayPlateViewForPMS then picks a drawing function by
 * the category code string. The PRIVATE category branches again on logo and size into a standard,
 * long, sport or short layout; the last three choose their emblem through getIconByLogo, and long
 * and sport cut the number down with getPlateNumberString. Nothing is stored between calls except
 * the emblem id that remember caches for each logo.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDB72B
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateSize

/**
 * Draws a 120 x 36 dp plate with a black 1 dp border: an icon at its natural size on the left,
 * then the number. The default empty plateNumber leaves a blank white area.
 */
@Composable
fun ClassicVehiclePlateType(modifier: Modifier = Modifier, plateNumber: String = "") {
  Row(
      modifier =
          modifier.height(36.dp).width(120.dp).border(BorderStroke(1.dp, Color.Black)),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
        painter = painterResource(R.drawable.classic_vp_icon),
        contentDescription = null,
        modifier = Modifier.wrapContentSize(),
    )

    // Row measures its children in order, so this fillMaxSize only gets the width left after the
    // icon. Only that area gets the white background; behind the icon, whatever the parent draws
    // shows through.
    Row(
        modifier = Modifier.fillMaxSize().background(color_white),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // The textAlign is set both as a parameter and in the copied style. The copied style fixes
      // the size at 14 sp with a 17 sp line height, which stays inside the 36 dp height.
      Text(
          text = plateNumber,
          textAlign = TextAlign.Center,
          style =
              RtaOneTheme.typography.bodyBold.copy(
                  fontSize = 14.sp,
                  textAlign = TextAlign.Center,
                  lineHeight = 17.sp,
              ),
      )
    }
  }
}

/**
 * Draws the standard private plate: emblem and plate code stacked on the left, number on the
 * right, on a 120 x 36 dp white field. The "0000"/"C" defaults appear whenever a caller leaves the
 * arguments out.
 */
@Composable
fun PrivateVehiclePlateType(
    modifier: Modifier = Modifier,
    plateNumber: String = "0000",
    plateCode: String = "C",
) {
  Row(
      modifier =
          modifier
              .height(36.dp)
              .width(120.dp)
              .border(BorderStroke(1.dp, Color.Black))
              .background(color_white),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // With 2 dp padding, the 30 dp column leaves 26 dp of content width, enough for the 25 dp
    // emblem.
    Column(
        modifier = Modifier.width(30.dp).padding(2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Image(
          painter = painterResource(R.drawable.dubai_logo_vl),
          contentDescription = null,
          modifier = Modifier.width(25.dp).height(9.dp),
          contentScale = ContentScale.Inside,
      )
      // includeFontPadding = false removes the extra font spacing above and below the glyphs.
      // Without it the 9 dp emblem plus a 14 sp code could overflow the 32 dp left inside the
      // padding.
      Text(
          text = plateCode,
          modifier = Modifier.wrapContentWidth(),
          style =
              RtaOneTheme.typography.semiBoldHeading.copy(
                  fontSize = 14.sp,
                  platformStyle = PlatformTextStyle(includeFontPadding = false),
              ),
      )
    }
    // Takes the roughly 90 dp that remain after the 30 dp column. The number centres within that
    // space rather than across the whole plate.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
          text = plateNumber,
          modifier = Modifier.fillMaxWidth(),
          style =
              RtaOneTheme.typography.bodyBold.copy(
                  fontSize = 14.sp,
                  textAlign = TextAlign.Center,
                  lineHeight = 17.sp,
              ),
      )
    }
  }
}

/**
 * Draws a 57 x 36 dp plate with emblem above number. The order of modifiers matters: the border
 * and the theme colour fill the whole box, and the 5 dp padding comes last, which leaves the
 * content only 47 x 26 dp.
 */
@Composable
fun EntertainmentMotorcyclePlate(modifier: Modifier = Modifier, plateNumber: String = "00100") {
  Column(
      modifier =
          modifier
              .height(36.dp)
              .width(57.dp)
              .border(BorderStroke(1.dp, Color.Black))
              .background(color_EDB72B)
              .padding(5.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    Image(
        painter = painterResource(R.drawable.dubai_logo_vl),
        contentDescription = null,
        modifier = Modifier.width(25.dp).height(9.dp),
        contentScale = ContentScale.Inside,
    )
    // The layout inside the 26 dp of content height: 9 dp emblem, then this 4 dp gap, then the 12
    // sp number with font padding removed.
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = plateNumber,
        modifier = Modifier.fillMaxWidth(),
        style =
            RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
    )
  }
}

/**
 * Like the entertainment plate but 40 dp tall on a white field. The plate code sits beside the
 * emblem instead of being left out.
 */
@Composable
fun MotorcyclePlate(
    modifier: Modifier = Modifier,
    plateNumber: String = "123",
    plateCode: String = "C",
) {
  Column(
      modifier =
          modifier
              .height(40.dp)
              .width(57.dp)
              .border(BorderStroke(1.dp, Color.Black))
              .background(Color.White)
              .padding(5.dp),
      verticalArrangement = Arrangement.Top,
  ) {
    // Row for the Dubai logo and plate code
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
      Image(
          painter = painterResource(R.drawable.dubai_logo_vl),
          contentDescription = null,
          modifier = Modifier.width(25.dp).height(9.dp),
          contentScale = ContentScale.Inside,
      )
      // fillMaxWidth here takes the width left after the 25 dp emblem, so the code centres in that
      // gap. Setting lineHeight to 9 sp keeps this row about as tall as the emblem.
      Text(
          text = plateCode,
          modifier = Modifier.fillMaxWidth(),
          style =
              RtaOneTheme.typography.semiBoldHeading.copy(
                  fontSize = 9.sp,
                  textAlign = TextAlign.Center,
                  lineHeight = 9.sp,
              ),
      )
    }

    // A 1 dp gap, far smaller than the 4 dp in the entertainment plate, because this plate spends
    // more height on the code row.
    Spacer(modifier = Modifier.height(1.dp))

    // Plate number text below the row
    Text(
        text = plateNumber,
        modifier = Modifier.fillMaxWidth(),
        style =
            RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
    )
  }
}

/**
 * The suggested replacement takes no arguments, so callers who migrate must build the
 * PlateInfoDataForPMS themselves, as the branches below do.
 */
@Deprecated(
    message = "use DisplayPlateViewForPMS instead of this",
    replaceWith = ReplaceWith("DisplayPlateViewForPMS()"),
)
@Composable
fun PlateNumberSection(cardDetail: PlateNumber) {
  // A null category, or a code not listed in the when, leaves this Row empty.
  Row(
      modifier = Modifier.wrapContentWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
  ) {
    // Use when to render based on plateCategory code
    when (cardDetail.plateCategory?.code) {
      "CLASSICAL" -> {
        // Every branch needs a non-null plate number that is not blank; for example "   " draws
        // nothing. CLASSICAL passes an empty plateCode because that layout never shows one.
        cardDetail.plateNumber?.let {
          if (it.isNotBlank()) {
            DisplayPlateViewForPMS(
                PlateInfoDataForPMS("CLASSICAL", plateNumber = it, plateCode = ""),
            )
          }
        }
      }

      "MOTORCYCLE" -> {
        cardDetail.plateNumber?.let {
          if (it.isNotBlank()) {
            // Reaching this branch means the category code matched, so the category is known to be
            // non-null. MOTORCYCLE and PRIVATE also need a non-blank plate code; without one,
            // nothing is drawn.
            cardDetail.plateCategory.plateCode?.code?.let { it1 ->
              if (it1.isNotBlank()) {
                DisplayPlateViewForPMS(
                    PlateInfoDataForPMS(
                        plateCategoryCode = "MOTORCYCLE",
                        plateNumber = it,
                        plateCode = it1,
                    ),
                )
              }
            }
          }
        }
      }

      "PRIVATE" -> {
        cardDetail.plateNumber?.let {
          if (it.isNotBlank()) {
            cardDetail.plateCategory.plateCode?.code?.let { it1 ->
              if (it1.isNotBlank()) {
                // Logo and plateSize take whatever defaults PlateInfoDataForPMS gives them, since
                // only the category, code and number are passed.
                DisplayPlateViewForPMS(
                    PlateInfoDataForPMS("PRIVATE", plateCode = it1, plateNumber = it),
                )
              }
            }
          }
        }
      }

      "ENTERTAINMENT_MOTORCYCLE" -> {
        cardDetail.plateNumber?.let {
          if (it.isNotBlank()) {
            // Like CLASSICAL, only the number is checked and the code is passed as empty.
            DisplayPlateViewForPMS(
                PlateInfoDataForPMS(
                    "ENTERTAINMENT_MOTORCYCLE",
                    plateNumber = it,
                    plateCode = "",
                ),
            )
          }
        }
      }
    }
  }
}

@Composable
fun DisplayPlateViewForPMS(plateDetails: PlateInfoDataForPMS) {
  // The match is an exact, case-sensitive comparison of strings, so "private" would land in the
  // else branch.
  when (plateDetails.plateCategoryCode) {
    "CLASSICAL" ->
        ClassicVehiclePlateType(plateNumber = plateDetails.plateNumber)

    "ENTERTAINMENT_MOTORCYCLE" ->
        EntertainmentMotorcyclePlate(plateNumber = plateDetails.plateNumber)

    "PRIVATE" ->
        GetVehiclePrivatePlate(pms = plateDetails)

    "MOTORCYCLE" ->
        MotorcyclePlate(plateNumber = plateDetails.plateNumber, plateCode = plateDetails.plateCode)

    else -> {
      // An unknown category only prints to standard output and draws nothing, so the plate's space
      // simply stays empty.
      println("Invalid plate category code")
    }
  }
}

/**
 * A STANDARD logo always gives the black-bordered private layout, whatever the plateSize. Any
 * other logo chooses a layout by plateSize. For example, STANDARD with LONG draws
 * PrivateVehiclePlateType, while EXPO with LONG draws ManageVehicleLongPlate.
 */
@Composable
private fun GetVehiclePrivatePlate(pms: PlateInfoDataForPMS) {
  if (pms.logo == PlateLogo.STANDARD) {
    PrivateVehiclePlateType(plateNumber = pms.plateNumber, plateCode = pms.plateCode)
  } else {
    when (pms.plateSize) {
      PlateSize.LONG -> {
        ManageVehicleLongPlate(pms)
      }
      PlateSize.SPORT -> {
        ManageVehicleSportPlate(pms)
      }

      PlateSize.SHORT -> {
        ManageVehicleShortPlate(pms)
      }

      else -> {}
    }
  }
}

/**
 * Draws a 120 x 36 dp plate with a rounded grey border. The emblem comes from getIconByLogo, and
 * the number is cut to six characters so it fits beside an optional expo icon.
 */
@Composable
private fun ManageVehicleLongPlate(pms: PlateInfoDataForPMS) {
  Row(
      modifier =
          Modifier.height(36.dp)
              .width(120.dp)
              .roundedCornerBackgroundWithBorder(
                  cornerSize = 3.dp,
                  backgroundColor = color_white,
                  borderColor = color_gray,
              ),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    Column(
        modifier = Modifier.width(30.dp).padding(2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // getIconByLogo is composable, because it calls remember, so it can only be called here
      // inside composition.
      Image(
          painter = painterResource(getIconByLogo(pms.logo)),
          contentDescription = null,
          modifier = Modifier.width(25.dp).height(9.dp),
          contentScale = ContentScale.Inside,
      )
      Text(
          text = pms.plateCode,
          modifier = Modifier.wrapContentWidth(),
          style =
              RtaOneTheme.typography.caption1Regular.copy(
                  fontSize = 14.sp,
                  platformStyle = PlatformTextStyle(includeFontPadding = false),
              ),
      )
    }
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
      // The icon comes before the number in the Row, so the number's fillMaxWidth only gets what
      // is left after the 24 dp icon.
      if (pms.logo == PlateLogo.EXPO) {
        Image(
            painter = painterResource(R.drawable.expo_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp).padding(start = 6.dp),
            contentScale = ContentScale.Fit,
        )
      }

      Text(
          text = getPlateNumberString(pms.plateNumber),
          modifier = Modifier.fillMaxWidth(),
          style =
              RtaOneTheme.typography.caption1Regular.copy(
                  fontSize = 15.sp,
                  textAlign = TextAlign.Center,
              ),
      )
    }
  }
}

/**
 * The same structure as the long plate, but 110 x 27 dp. Fonts shrink to 10 sp for the code and 13
 * sp for the number so they fit the lower height.
 */
@Composable
private fun ManageVehicleSportPlate(pms: PlateInfoDataForPMS) {
  Row(
      modifier =
          Modifier.height(27.dp)
              .width(110.dp)
              .roundedCornerBackgroundWithBorder(
                  cornerSize = 3.dp,
                  backgroundColor = color_white,
                  borderColor = color_gray,
              ),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    Column(
        modifier = Modifier.width(30.dp).padding(2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Image(
          painter = painterResource(getIconByLogo(pms.logo)),
          contentDescription = null,
          modifier = Modifier.width(25.dp).height(9.dp),
          contentScale = ContentScale.Inside,
      )
      Text(
          text = pms.plateCode,
          modifier = Modifier.wrapContentWidth(),
          style =
              RtaOneTheme.typography.caption1Regular.copy(
                  fontSize = 10.sp,
                  platformStyle = PlatformTextStyle(includeFontPadding = false),
              ),
      )
    }
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
      if (pms.logo == PlateLogo.EXPO) {
        Image(
            painter = painterResource(R.drawable.expo_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp).padding(start = 6.dp, end = 6.dp),
            contentScale = ContentScale.Fit,
        )
      }
      Text(
          text = getPlateNumberString(pms.plateNumber),
          modifier = Modifier.fillMaxWidth(),
          style =
              RtaOneTheme.typography.caption1Regular.copy(
                  fontSize = 13.sp,
                  textAlign = TextAlign.Center,
              ),
      )
    }
  }
}

/**
 * Draws a 74 x 36 dp plate, with the emblem, optional expo icon and code on the top row and the
 * number below. Unlike the long and sport layouts, the number is shown whole, without the
 * six-character cut.
 */
@Composable
private fun ManageVehicleShortPlate(pms: PlateInfoDataForPMS) {
  Column(
      modifier =
          Modifier.height(36.dp)
              .width(74.dp)
              .roundedCornerBackgroundWithBorder(
                  cornerSize = 3.dp,
                  backgroundColor = color_white,
                  borderColor = color_gray,
              )
              .padding(5.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(
          painter = painterResource(getIconByLogo(pms.logo)),
          contentDescription = null,
          modifier = Modifier.width(25.dp).height(9.dp),
          contentScale = ContentScale.Inside,
      )
      if (pms.logo == PlateLogo.EXPO) {
        // todo need to update logo icon and its height and width
        Image(
            painter = painterResource(R.drawable.expo_icon),
            contentDescription = null,
            modifier = Modifier.width(16.dp).height(10.dp).padding(start = 2.dp, end = 2.dp),
            contentScale = ContentScale.Fit,
        )
      }

      // Fills the width left after one or two icons and centres the code there, so an EXPO plate
      // shifts the code to the right.
      Text(
          text = pms.plateCode,
          modifier = Modifier.fillMaxWidth(),
          style =
              RtaOneTheme.typography.caption1Regular.copy(
                  fontSize = 9.sp,
                  textAlign = TextAlign.Center,
                  lineHeight = 9.sp,
              ),
      )
    }

    // CustomSpacer puts 4 dp between the top row and the number.
    CustomSpacer(4.dp)
    Text(
        text = pms.plateNumber,
        modifier = Modifier.fillMaxWidth(),
        style =
            RtaOneTheme.typography.caption1Regular.copy(
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
    )
  }
}

/**
 * remember is keyed on logo, so the choice is only worked out again when the logo changes. COLORED
 * maps to one drawable; every other logo, STANDARD and EXPO included, maps to the default emblem.
 */
@Composable
private fun getIconByLogo(logo: PlateLogo): Int {
  return remember(logo) {
    if (logo == PlateLogo.COLORED) {
      R.drawable.dubai_plate_icon
    } else {
      R.drawable.dubai_logo_vl
    }
  }
}

/**
 * Keeps the first six characters; for example "1234567" becomes "123456". A string of six or fewer
 * characters, including the empty string, comes back unchanged. Length counts UTF-16 chars.
 */
private fun getPlateNumberString(plateNumber: String): String {
  return if (plateNumber.length > 6) {
    plateNumber.substring(0, 6)
  } else {
    plateNumber
  }
}

/**
 * Stacks one plate from each route in light and dark themes. The first plate, STANDARD with LONG,
 * takes the standard private layout. The CLASSICAL and ENTERTAINMENT_MOTORCYCLE samples pass "K",
 * but their layouts never show a code.
 */
@PreviewLightDark
@Composable
private fun DisplayPlateViewForPMS_Preview() {
  val pms =
      PlateInfoDataForPMS(
          "PRIVATE",
          plateNumber = "12345",
          plateCode = "K",
          logo = PlateLogo.STANDARD,
          plateSize = PlateSize.LONG,
      )

  val motorcycle = PlateInfoDataForPMS("MOTORCYCLE", plateCode = "K", plateNumber = "12345")
  val classical = PlateInfoDataForPMS("CLASSICAL", plateCode = "K", plateNumber = "12345")
  val ent = PlateInfoDataForPMS("ENTERTAINMENT_MOTORCYCLE", plateCode = "K", plateNumber = "12345")

  Column(
      modifier = Modifier.fillMaxWidth().padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    DisplayPlateViewForPMS(pms)
    CustomSpacer(heightInDp = 16.dp)
    DisplayPlateViewForPMS(motorcycle)
    CustomSpacer(heightInDp = 16.dp)
    DisplayPlateViewForPMS(classical)
    CustomSpacer(heightInDp = 16.dp)
    DisplayPlateViewForPMS(ent)
    CustomSpacer(heightInDp = 16.dp)
    // EXPO with LONG reaches ManageVehicleLongPlate, with the expo icon placed before the number.
    DisplayPlateViewForPMS(pms.copy(logo = PlateLogo.EXPO))
    CustomSpacer(heightInDp = 16.dp)
    // SHORT with EXPO shows both the default emblem and the small expo icon on the top row.
    DisplayPlateViewForPMS(pms.copy(plateSize = PlateSize.SHORT, logo = PlateLogo.EXPO))
    CustomSpacer(heightInDp = 16.dp)
    // COLORED makes getIconByLogo return the other drawable for the sport, long and short layouts.
    DisplayPlateViewForPMS(
        pms.copy(plateSize = PlateSize.SPORT, logo = PlateLogo.COLORED),
    )
    CustomSpacer(heightInDp = 16.dp)
    DisplayPlateViewForPMS(
        pms.copy(plateSize = PlateSize.LONG, logo = PlateLogo.COLORED),
    )
    CustomSpacer(heightInDp = 16.dp)
    DisplayPlateViewForPMS(
        pms.copy(plateSize = PlateSize.SHORT, logo = PlateLogo.COLORED),
    )
  }
}
