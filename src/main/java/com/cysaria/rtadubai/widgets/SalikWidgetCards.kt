/*
 * Builds the Salik balance card for a Glance app widget, in an Arabic and an English layout. Both
 * public composables take the same three inputs and choose one of three states. Logged in and
 * linked shows the balance with a dirham icon. Logged in but not linked asks the user to link.
 * Anything else asks the user to log in. Each card stacks a logo header from
 * SalikOuterRowComponent, the state text and one bordered button. The button's label follows the
 * state, but its click always runs SalikTopUpAction. The Arabic card passes isArabic = true to the
 * private helpers, which mirror the logo order and right-align the balance row.
 */
package com.cysaria.rtadubai.widgets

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
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.cysaria.common.ui.theme.Color_00268E
import com.cysaria.rtadubai.R

/**
 * Arabic card with the same argument meaning as SalikWidgetEnglish. Unlike the English card, it
 * puts no spacer under the header. Its texts set TextAlign.Right and fill the width, so they sit
 * against the right edge of the card.
 */
@Composable
fun SalikWidgetArabic(balance: String, isLogin: Boolean, isLinkToSalik: Boolean) {

    Column(
        modifier = defaultCardModifier()
            .cornerRadius(13.dp)
    ) {

        // isArabic = true swaps the two header logos, so the RTA logo takes the first half of the
        // row and the Salik icon the second.
        SalikOuterRowComponent(isArabic = true)

        // Shared grey 14sp style for the prompt texts. The right alignment only has an effect
        // because each of those Text nodes fills the width.
        val commonBalTextStyle = TextStyle(
            color = ColorProvider(Color.Gray),
            fontSize = 14.sp,
            textAlign = TextAlign.Right
        )

        // Branches are tested in order, so whenever isLogin is false the else branch wins
        // regardless of isLinkToSalik. For example, isLogin = false with isLinkToSalik = true
        // shows the login prompt, not the link prompt.
        when {
            isLogin && isLinkToSalik -> {
                // An empty balance is drawn as "__" instead of a blank line. The true argument
                // selects the full-width, end-aligned row in TextSections.
                TextSections(balance.ifEmpty { "__" }, true)
                val salikBalTextStyle = commonBalTextStyle.copy(
                    fontSize = 14.sp,
                )
                Text(
                    text = "رصيد سالك",
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    style = salikBalTextStyle
                )
            }

            isLogin && !isLinkToSalik -> {
                Text(
                    text = "اربط حساب سالك الخاص بك",
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    style = commonBalTextStyle
                )
            }

            else -> {
                Text(
                    text = "قم بتسجيل الدخول للاطلاع على رصيد حسابك",
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    style = commonBalTextStyle
                )
            }
        }


        // Alignment.End pushes the button to the trailing edge, matching the right-aligned text
        // above it.
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalAlignment = Alignment.End
        ) {

            Column {

                // The whole bordered Box is the click target, and it runs SalikTopUpAction in
                // every state. The card passes that callback no parameters, so any difference
                // between login, link and recharge handling is left to the callback itself.
                Box(
                    modifier = GlanceModifier
                        .background(ImageProvider(R.drawable.widget_border_blue))
                        .clickable(actionRunCallback<SalikTopUpAction>())
                ) {

                    Text(
                        modifier = GlanceModifier.padding(
                            horizontal = 12.dp, vertical = 8.dp
                        ),
                        text = when {
                            isLogin -> {
                                when {
                                    isLinkToSalik.not() -> {
                                        "ربط"
                                    }

                                    else -> {
                                        "شحن سالك"
                                    }
                                }
                            }

                            else -> {
                                "تسجيل الدخول"
                            }
                        },
                        style = TextStyle(
                            color = ColorProvider(Color_00268E),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Right
                        )
                    )
                }
            }


        }


    }
}

/**
 * English card with the same three states and the same button as the Arabic one. It adds an 8dp
 * gap under the header and uses start-aligned padding instead of full-width, right-aligned text.
 */
@Composable
fun SalikWidgetEnglish(balance: String, isLogin: Boolean, isLinkToSalik: Boolean) {

    Column(
        modifier = defaultCardModifier()
            .cornerRadius(13.dp)
    ) {

        SalikOuterRowComponent()

        Spacer(modifier = GlanceModifier.height(8.dp))

        val commonBalTextStyle = TextStyle(
            color = ColorProvider(Color.Gray),
            fontSize = 14.sp
        )
        // As in the Arabic card, isLogin is checked before isLinkToSalik, so a linked account that
        // is logged out still shows the login prompt.
        when {
            isLogin && isLinkToSalik -> {
                // The default isArabic = false selects the weighted-icon row in TextSections; an
                // empty balance becomes "__".
                TextSections(balance.ifEmpty { "__" })
                val salikBalTextStyle = commonBalTextStyle.copy(
                    fontSize = 14.sp
                )
                Text(
                    text = "Salik balance",
                    modifier = GlanceModifier.padding(horizontal = 8.dp),
                    style = salikBalTextStyle
                )
            }

            // The link prompt uses 16sp, larger than the 14sp used by the balance caption and the
            // login prompt.
            isLogin && !isLinkToSalik -> {
                val selTextStyle = TextStyle(
                    color = ColorProvider(Color.Gray),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Left
                )
                Text(
                    text = "Link your Salik account.",
                    modifier = GlanceModifier.padding(horizontal = 8.dp),
                    style = selTextStyle
                )
            }

            else -> {
                val selTextStyle = TextStyle(
                    color = ColorProvider(Color.Gray),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Left
                )
                Text(
                    text = "Login to check your account balance",
                    modifier = GlanceModifier.padding(horizontal = 8.dp),
                    style = selTextStyle
                )
            }
        }


        // A padded Column rather than an end-aligned Row, so the button stays on the start side,
        // which is the opposite edge from the Arabic card.
        Column(
            modifier = GlanceModifier
                .padding(10.dp)
        ) {

            Box(
                modifier = GlanceModifier
                    .background(
                        ImageProvider(R.drawable.widget_border_blue)
                    )
                    .clickable(actionRunCallback<SalikTopUpAction>())
            ) {

                Text(
                    modifier = GlanceModifier.padding(
                        horizontal = 12.dp, vertical = 8.dp
                    ),
                    text = when {
                        isLogin -> {
                            when {
                                isLinkToSalik.not() -> {
                                    "Link"
                                }

                                else -> {
                                    "Recharge Salik"
                                }
                            }
                        }

                        else -> {
                            "Login"
                        }
                    },

                    style = TextStyle(
                        color = ColorProvider(Color_00268E),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }

    }


}

/**
 * Draws the balance line as a dirham icon followed by the amount in 22sp bold black. In the
 * English row the icon box carries defaultWeight, so it takes whatever width the unweighted amount
 * leaves. In the Arabic row the text is drawn directly rather than through
 * AppWidgetCommonUi.TextSection. That row fills the width, aligns its children to End and keeps
 * the text at wrap-content width, so the icon and the amount stay together at the trailing edge.
 */
@Composable
private fun TextSections(balance: String, isArabic: Boolean = false) {
    when {
        isArabic.not() -> {
            Row(
                modifier = GlanceModifier.padding(start = 10.dp)
            ) {
                // The English icon is size 18 with 7dp top padding. The Arabic icon is size 17
                // with 3dp, so the two rows offset the icon differently against the same 22sp
                // text.
                AppWidgetCommonUi.OuterBoxImages(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .padding(top = 7.dp),
                    drawable = com.cysaria.common.R.drawable.dirham_icon,
                    size = 18,
                    alignment = Alignment.CenterStart
                )

                // 2dp gap between the icon and the amount in both variants.
                Spacer(modifier = GlanceModifier.width(2.dp))

                AppWidgetCommonUi.TextSection(
                    value = balance,
                    style = TextStyle(
                        color = ColorProvider(Color.Black),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }

        else -> {
            // CenterVertically plus End alignment groups the icon and amount at the end of the
            // full-width row.
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp),
                horizontalAlignment = Alignment.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppWidgetCommonUi.OuterBoxImages(
                    modifier = GlanceModifier.padding(top = 3.dp),
                    drawable = com.cysaria.common.R.drawable.dirham_icon,
                    size = 17,
                    alignment = Alignment.CenterEnd
                )

                Spacer(modifier = GlanceModifier.width(2.dp))

                Text(
                    modifier = GlanceModifier.wrapContentWidth(),
                    text = balance,
                    style = TextStyle(
                        color = ColorProvider(Color.Black),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Right
                    )
                )
            }
        }
    }


}


/**
 * Header row split into two equal defaultWeight halves: the first logo is aligned CenterStart and
 * the second CenterEnd. isArabic only swaps which drawable goes in which half. Each size travels
 * with its drawable: 45 for the RTA logo and 32 for the Salik icon. For example, English gives the
 * Salik icon at 32 then the RTA logo at 45, and Arabic gives the RTA logo at 45 then the Salik
 * icon at 32.
 */
@Composable
private fun SalikOuterRowComponent(isArabic: Boolean = false) {
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppWidgetCommonUi.OuterBoxImages(
            modifier = GlanceModifier.defaultWeight(),
            drawable = when {
                isArabic -> {
                    com.cysaria.common.R.drawable.rta_logo_content
                }

                else -> {
                    com.cysaria.common.R.drawable.ic_salik_icon_with_background
                }
            },
            size = when {
                isArabic -> {
                    45
                }

                else -> {
                    32
                }
            },
            alignment = Alignment.CenterStart
        )

        AppWidgetCommonUi.OuterBoxImages(
            modifier = GlanceModifier.defaultWeight(),
            drawable = when {
                isArabic -> {
                    com.cysaria.common.R.drawable.ic_salik_icon_with_background
                }

                else -> {
                    com.cysaria.common.R.drawable.rta_logo_content
                }
            },
            size = when {
                isArabic -> {
                    32
                }

                else -> {
                    45
                }
            },
            alignment = Alignment.CenterEnd
        )
    }

}
