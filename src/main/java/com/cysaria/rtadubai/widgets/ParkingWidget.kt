/*
 * Builds the parking balance card for a Glance home-screen widget, in a right-aligned layout
 * (ParkingWidgetArabic) and a left-aligned one (ParkingWidgetEnglish). Each takes a balance string
 * and an isLogin flag, draws the header from ParkingOuterRowComponent, adds the TextSections
 * balance row only when logged in, then a gray caption and a bordered button. Both layouts pass
 * isArabic through so the private helpers can mirror image order, sizes and alignment. The button
 * always runs TopUpAction, whichever state is shown; only its label depends on isLogin.
 */
package com.cysaria.rtadubai.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentWidth
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_00268E

/**
 * Right-aligned card: logged in, it shows header, balance row, caption and button; logged out, it
 * shows the same without the balance row, and the caption and button switch to their logged-out
 * strings.
 */
@Composable
fun ParkingWidgetArabic(
    balance: String,
    isLogin: Boolean,
    context: Context,
) {
    // The card background and shape come from defaultCardModifier, with a 13.dp corner radius
    // added on top for both layouts.
    Column(
        modifier =
            defaultCardModifier()
                .cornerRadius(13.dp),
    ) {
        // header
        ParkingOuterRowComponent(isArabic = true)

        // text sections
        if (isLogin) {
            // An empty balance is shown as "__" so the row keeps its height; for example ""
            // becomes "__", while "125.50" is passed through unchanged.
            TextSections(
                balance = balance.ifEmpty { "__" },
                isArabic = true,
            )
        }

        // The logged-out caption is drawn at 14.sp and the logged-in one at 12.sp; fillMaxWidth is
        // needed so TextAlign.Right reaches the card's right edge.
        Text(
            if (isLogin) {
                "\u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628 \u0627\u0644\u0645\u0648\u0627\u0642\u0641"
            } else {
                "\u0642\u0645 \u0628\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0644\u0644\u0627\u0637\u0644\u0627\u0639 \u0639\u0644\u0649 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628\u0643"
            },
            modifier = GlanceModifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp),
            style =
                TextStyle(
                    color = ColorProvider(Color.Gray),
                    fontSize = if (isLogin) 12.sp else 14.sp,
                    textAlign = TextAlign.Right,
                ),
        )

        // button
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(10.dp),
            horizontalAlignment = Alignment.End,
        ) {
            // Alignment.End on the enclosing Row pushes this column, and with it the button, to
            // the right side.
            Column {
                // The click is attached to the bordered outer box, so the whole drawable area
                // triggers TopUpAction whether it reads as top-up or login.
                Box(
                    modifier =
                        GlanceModifier
                            .background(
                                ImageProvider(com.cysaria.rtadubai.R.drawable.widget_border_blue),
                            )
                            .clickable(actionRunCallback<TopUpAction>()),
                ) {
                    Box(
                        modifier = GlanceModifier,
                    ) {
                        // The padding inside the border sets the button's size, since the boxes
                        // themselves carry no size modifiers.
                        Text(
                            if (isLogin) {
                                "\u0625\u0639\u0627\u062f\u0629 \u062a\u0639\u0628\u0626\u0629 \u0631\u0635\u064a\u062f\u0643"
                            } else {
                                "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644"
                            },
                            modifier = GlanceModifier.padding(horizontal = 12.dp, vertical = 8.dp),
                            style =
                                TextStyle(
                                    color = ColorProvider(color_00268E),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Right,
                                ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Left-aligned counterpart of ParkingWidgetArabic with the same login branching, plus a fixed gap
 * under the header and a 14.sp caption in both states.
 */
@Composable
fun ParkingWidgetEnglish(
    balance: String,
    isLogin: Boolean,
    context: Context,
) {
    // Uses the same card modifier and 13.dp radius as the right-aligned layout, so both cards
    // share their outline.
    Column(
        modifier = defaultCardModifier().cornerRadius(13.dp),
    ) {
        // header
        ParkingOuterRowComponent()

        // This 8.dp gap after the header appears only in this layout.
        Spacer(modifier = GlanceModifier.height(8.dp))

        // text sections
        if (isLogin) {
            // isArabic is left at its default of false here, which selects the left-aligned
            // balance row.
            TextSections(
                balance = balance.ifEmpty { "__" },
            )
        }

        // The caption has no fillMaxWidth or alignment, so it starts at the left after 8.dp
        // padding.
        Text(
            if (isLogin) "Parking balance" else "Login to check your account balance",
            modifier = GlanceModifier.padding(start = 8.dp, end = 8.dp),
            style =
                TextStyle(
                    color = ColorProvider(Color.Gray),
                    fontSize = 14.sp,
                ),
        )

        // button
        Column(modifier = GlanceModifier.padding(horizontal = 10.dp, vertical = 4.dp)) {
            // The whole bordered box is clickable and always runs TopUpAction, even when the label
            // reads "Login".
            Box(
                modifier =
                    GlanceModifier
                        .background(
                            ImageProvider(com.cysaria.rtadubai.R.drawable.widget_border_blue),
                        )
                        .clickable(actionRunCallback<TopUpAction>()),
            ) {
                // wrapContentHeight keeps the border drawable sized to the padded text rather than
                // stretching it.
                Box(modifier = GlanceModifier.wrapContentHeight()) {
                    Text(
                        if (isLogin) "Top Up" else "Login",
                        modifier = GlanceModifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        style =
                            TextStyle(
                                color = ColorProvider(color_00268E),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            ),
                    )
                }
            }
        }
    }
}

// region private components

@Composable
private fun TextSections(
    balance: String,
    isArabic: Boolean = false,
) {
    // Chooses between two mirrored balance rows; the right-aligned one does not use
    // AppWidgetCommonUi.TextSection.
    if (!isArabic) {
        Row(modifier = GlanceModifier.padding(start = 10.dp, end = 10.dp)) {
            // defaultWeight lets the currency icon box take the free width; 6.dp of top padding
            // lowers it toward the 22.sp amount.
            AppWidgetCommonUi.OuterBoxImages(
                imageModifier = GlanceModifier.defaultWeight().padding(top = 6.dp),
                drawable = R.drawable.dirham_icon,
                size = 18,
                alignment = Alignment.CenterStart,
            )

            Spacer(modifier = GlanceModifier.width(2.dp))

            // The amount is drawn through the shared TextSection helper in bold black at 22.sp.
            AppWidgetCommonUi.TextSection(
                value = balance,
                style =
                    TextStyle(
                        color = ColorProvider(Color.Black),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                    ),
            )
        }
    } else {
        // fillMaxWidth together with Alignment.End packs the icon and amount against the right
        // edge.
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This icon is drawn at 19 instead of 18, with less top padding, because vertical
            // centering is already done by the Row.
            AppWidgetCommonUi.OuterBoxImages(
                imageModifier = GlanceModifier.padding(top = 2.dp),
                drawable = R.drawable.dirham_icon,
                size = 19,
                alignment = Alignment.CenterEnd,
            )

            Spacer(modifier = GlanceModifier.width(4.dp))

            // wrapContentWidth keeps the amount beside the icon instead of spreading across the
            // row.
            Text(
                text = balance,
                modifier =
                    GlanceModifier
                        .wrapContentWidth()
                        .padding(start = 4.dp),
                style =
                    TextStyle(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        color = ColorProvider(Color.Black),
                        textAlign = TextAlign.Right,
                    ),
            )
        }
    }
}

/**
 * Header row with two weighted image slots; isArabic swaps both the drawables and their sizes, so
 * the RTA logo is always 45 and the parking icon is always 32.
 */
@Composable
private fun ParkingOuterRowComponent(isArabic: Boolean = false) {
    Row(
        modifier =
            GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For example, with isArabic=true this left slot shows rta_logo_content at 45, and with
        // false it shows parking_service_icon at 32.
        AppWidgetCommonUi.OuterBoxImages(
            imageModifier = GlanceModifier.defaultWeight(),
            drawable = if (isArabic) R.drawable.rta_logo_content else R.drawable.parking_service_icon,
            size = if (isArabic) 45 else 32,
            alignment = Alignment.CenterStart,
        )

        // This right slot mirrors the left one, so each image moves to the opposite side when the
        // layout direction changes.
        AppWidgetCommonUi.OuterBoxImages(
            imageModifier = GlanceModifier.defaultWeight(),
            drawable = if (isArabic) R.drawable.parking_service_icon else R.drawable.rta_logo_content,
            size = if (isArabic) 32 else 45,
            alignment = Alignment.CenterEnd,
        )
    }
}

// endregion
