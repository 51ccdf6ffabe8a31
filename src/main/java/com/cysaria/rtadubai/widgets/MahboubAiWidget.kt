/*
 * Builds a Glance home-screen widget with a language-dependent header and a row of four tappable
 * quick actions. provideGlance composes the content with the layout direction forced to
 * left-to-right, so the Arabic layout is produced by hand: the header images are swapped and the
 * alignment is flipped. The language comes from the RtaDataStore flow and is held in Compose state
 * that starts at "en". Each action item starts MahboubAiAction with its position as a parameter.
 * refresh clears the companion flag and then redraws every placed instance of the widget.
 */
package com.cysaria.rtadubai.widgets

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.ui.theme.color_F7F7F7
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime

/**
 * Each instance of this widget renders the same content. Only the language stored in RtaDataStore
 * changes what is drawn.
 */
class MahboubAiWidget : GlanceAppWidget() {

    @SuppressLint("ModifierFactoryExtensionFunction")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {

            // Forcing Ltr keeps Row children in the order they are written, whatever the device
            // locale. The Arabic branches below depend on this, because they do their own
            // mirroring by reordering images and using End alignment.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                MahboubAiWidgetContent()
            }

        }
    }

    /**
     * Clears the shared click flag before redrawing. getGlanceIds returns the ids of every placed
     * instance of this class, and update re-runs provideGlance for each one. If no widget is
     * placed, the list is empty and nothing is redrawn.
     */
    suspend fun refresh(context: Context) {
        isMahboubAiWidgetClicked = false
        val manager = GlanceAppWidgetManager(context)
        val ids = manager.getGlanceIds(MahboubAiWidget::class.java)

        ids.forEach { update(context, it) }
    }

    @SuppressLint("ModifierFactoryExtensionFunction")
    @Composable
    private fun MahboubAiWidgetContent() {
        val context = LocalContext.current

        // Starts as "en", so the English layout is what appears until the data store emits a
        // stored language.
        val localeLang = remember { mutableStateOf("en") }

        LaunchedEffectOneTime(Unit) {
            // Every value the language flow emits replaces the state, which recomposes the whole
            // layout in the other arrangement.
            RtaDataStore(context).getLanguage().collect {
                localeLang.value = it
            }
        }

        Column(
            modifier = GlanceModifier
                .background(pure_white_color)
                .fillMaxWidth()
        ) {
            // Only the exact string "en" selects the English layout. Any other stored value,
            // including other language codes, gets the Arabic arrangement.
            if (localeLang.value == "en") {
                // The Box stacks the Row of two images on top of the header images, offset 12dp
                // from the start and 16dp from the top.
                Box(
                    modifier = GlanceModifier.fillMaxWidth(),
                ) {
                    HeaderImagesForMahboubAiWidget()
                    Row(
                        modifier = GlanceModifier.fillMaxWidth().padding(start = 12.dp, top = 16.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.mahboub_widget),
                            modifier = GlanceModifier.wrapContentSize().padding(0.dp),
                            contentDescription = "header_image"
                        )
                        Spacer(modifier = GlanceModifier.width(4.dp))
                        Image(
                            provider = ImageProvider(R.drawable.mahboub_logo),
                            modifier = GlanceModifier.wrapContentSize().padding(0.dp),
                            contentDescription = "header_image"
                        )
                    }
                }
            } else {
                // Mirrored header. The logo comes before the widget image, and the Row aligns End
                // so the pair sits on the right under the forced Ltr direction.
                Box(
                    GlanceModifier.fillMaxWidth()
                ) {
                    HeaderImagesForMahboubAiWidget(true)
                    Row(
                        modifier = GlanceModifier.fillMaxWidth().padding(start = 12.dp, top = 16.dp),
                        horizontalAlignment = Alignment.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.mahboub_logo),
                            modifier = GlanceModifier.wrapContentSize().padding(0.dp),
                            contentDescription = "header_image"
                        )
                        Spacer(modifier = GlanceModifier.width(4.dp))
                        Image(
                            provider = ImageProvider(R.drawable.mahboub_widget),
                            modifier = GlanceModifier.wrapContentSize().padding(0.dp),
                            contentDescription = "header_image"
                        )
                    }
                }
            }


            Column(
                modifier = GlanceModifier.padding(10.dp)
            ) {
                // The same non-"en" test as above picks the Arabic labels. It keeps the quick
                // actions consistent with the header branch.
                QuickActionsWidgetContent(localeLang.value != "en")
            }

        }
    }

    @SuppressLint("ModifierFactoryExtensionFunction")
    @Composable
    private fun HeaderImagesForMahboubAiWidget(
        isArabic: Boolean = false,
    ){
        // The isArabic default of false gives the English header. The call at 119 passes true to
        // get the Arabic logo and the extra 8dp end padding.
        if(!isArabic) {
            Row (
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(top = 0.dp, end = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    provider = ImageProvider(R.drawable.mahboob_widget_bg),
                    modifier = GlanceModifier
                        .wrapContentSize(),
                    contentDescription = "background_image"
                )
                // The weighted Spacer takes all width left over, which pushes the Dubai logo to
                // the far end of the Row.
                Spacer(modifier = GlanceModifier.defaultWeight())
                Image(
                    provider = ImageProvider(R.drawable.mahboob_widget_dubai_logo),
                    modifier = GlanceModifier
                        .wrapContentSize(),
                    contentDescription = "header_image"
                )
            }

        }else {
            Row (
                verticalAlignment = Alignment.CenterVertically,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp),

                ) {
                Image(
                    provider = ImageProvider(R.drawable.mahboob_widget_bg),
                    modifier = GlanceModifier
                        .wrapContentSize(),
                    contentDescription = "background_image"
                )
                Spacer(modifier = GlanceModifier.defaultWeight())
                // Apart from the 8dp end padding, this branch differs from the English one only in
                // the logo drawable.
                Image(
                    provider = ImageProvider(R.drawable.mahboob_widget_arabic_dubai_logo),
                    modifier = GlanceModifier
                        .wrapContentSize(),
                    contentDescription = "header_image"
                )
            }
        }
    }

    @SuppressLint("ModifierFactoryExtensionFunction")
    @Composable
    fun QuickActionsWidgetContent(
        isArabic: Boolean = false
    ) {
        // One shared background for the whole action strip: light grey, rounded 12dp corners, and
        // 8dp horizontal by 12dp vertical inner padding.
        val quickActionsModifier = GlanceModifier
            .fillMaxWidth()
            .cornerRadius(12.dp)
            .background(ColorProvider(color_F7F7F7))
            .padding(horizontal = 8.dp, vertical = 12.dp)

        // Each Triple holds an icon, a label picked by isArabic, and a position from 0 to 3. The
        // position is what the click action receives, so reordering this list changes which action
        // each tile triggers.
        val listItems = listOf(
            Triple(R.drawable.ic_parking_widget, if (isArabic) "دفع المواقف" else "Pay for Parking", 0),
            Triple(R.drawable.ic_fines_widget, if (isArabic) "دفع المخالفات" else "Pay Fines", 1),
            Triple(R.drawable.ic_salik_widget, if (isArabic) "شحن سالك" else "Recharge Salik", 2),
            Triple(R.drawable.ic_nol_widget, if (isArabic) "شحن بطاقة نول" else "Top up nol", 3)
        )


        Row(
            modifier = quickActionsModifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.Top
        ) {
            // Each item gets defaultWeight, so the four tiles split the strip's width equally
            // whatever their label lengths.
            listItems.forEach { (iconRes, title, position) ->
                QuickActionItem(
                    iconRes, title, position,
                    GlanceModifier.defaultWeight().padding(vertical = 4.dp)
                )
            }
        }

    }


    @SuppressLint("ModifierFactoryExtensionFunction")
    @Composable
    fun QuickActionItem(iconRes: Int, label: String, position:Int,modifier: GlanceModifier = GlanceModifier) {
        // The whole column is the tap target. The callback gets an Int parameter named
        // "mahboub_key" holding the position. MahboubAiAction must read it with the same key name
        // and type Int, or it will not find the value.
        Column(verticalAlignment = Alignment.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier.padding(horizontal = 4.dp).clickable(
            onClick = actionRunCallback<MahboubAiAction>(actionParametersOf(
                ActionParameters.Key<Int>("mahboub_key") to position))
        ) ) {

            // The fixed 52dp box centres the icon, which lines the tiles up even when the icon
            // drawables differ in size. The label also serves as the icon's content description.
            Box(
                modifier = GlanceModifier.size(52.dp).cornerRadius(10.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(iconRes),
                    contentDescription = label
                )
            }

            Spacer(modifier = GlanceModifier.height(6.dp))
            // The label box takes the height of its text, so both lines of 10sp text allowed by
            // maxLines = 2 are shown.
            Box(
                modifier = GlanceModifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ){
                // Labels are centred grey 10sp text. Longer Arabic labels such as the nol top-up
                // text may wrap onto the second line.
                Text(
                    text = label,
                    style = TextStyle(
                        color = ColorProvider(Color(0xFF4A4A4A)),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 2
                )
            }

        }
    }

    companion object {
        /**
         * Lives in the companion object, so one value is shared by all widget instances in the
         * process. refresh resets it to false.
         */
        var isMahboubAiWidgetClicked = false
    }

}
