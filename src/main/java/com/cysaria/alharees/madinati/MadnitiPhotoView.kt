/*
 * Draws the card where a user attaches up to three files, and routes taps on it to callbacks
 * supplied by the caller. AddPhotoViews reads everything it shows from MadinatiMainScreenState.
 * Each slot's File decides between an upload prompt and a preview card, its name and size fields
 * fill the caption, and the name picks the preview icon through fileTypeIcon. Taps never change
 * the state here: an empty slot's tap goes through AddPhotoViewsSlotClick to a sheet opener built
 * from openSheet, and a filled slot's corner icon goes through AddPhotoViewsImageClick to a
 * removal callback built from events. What is shown changes only when a new state is passed in and
 * the card recomposes.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.alharees.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.utils.color_A7A9A9
import java.io.File

/**
 * Renders the mandatory photo section from the state passed in, with three slots that behave the
 * same but read different fields. The first slot uses firstImage, firstImageFullName and
 * firstImageSize, the second the second* fields, and the third the third* fields. A change to one
 * slot's layout or wiring has to be copied to the other two by hand. The defaults for state,
 * events and openSheet let the card be composed with an empty state and no-op callbacks, and
 * viewModel has no default.
 */
@Suppress("FunctionName")
@Composable
fun AddPhotoViews(
    state: MadinatiMainScreenState = MadinatiMainScreenState(),
    events: (CommonEvent) -> Unit = { },
    viewModel: MadinatiMainScreenViewModel,
    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit = { },
) {

    // The outer card that frames the whole section; the Column below gives it 4dp padding on three
    // sides and 18dp at the bottom, so the format hint keeps some space above the card edge.
    Card(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp)),
    ) {
        Column(
            modifier = Modifier.padding(4.dp, 4.dp, 4.dp, 18.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Header strip: a fixed 50dp tall grey band across the full width, with its text
            // vertically centred inside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .height(50.dp)
                    .background(color_F6F6F6),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 0.8f with no other weighted sibling lets the title column take all of the
                // row's leftover width.
                Column(
                    modifier = Modifier
                        .weight(0.8f)
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Builds "title mandatory" as one string with two colour spans. The Text below
                    // sets pureBlackColor, which only reaches characters outside a span. Here that
                    // is just the joining space, because the title span sets color_black and the
                    // mandatory span sets color_A7A9A9.
                    val annotatedString =
                        buildAnnotatedString {

                            // buildAnnotatedString and withStyle are inline, which is why
                            // stringResource, a composable call, can be made inside these builder
                            // blocks.
                            withStyle(
                                style = androidx.compose.ui.text.SpanStyle(
                                    color = color_black
                                )
                            ) {
                                // The title text is appended first, so it always comes before the
                                // mandatory marker, whatever the strings' lengths.
                                append(stringResource(R.string.madinati_photo_title))
                            }
                            // The separating space is appended outside both withStyle blocks, so
                            // it takes no span colour of its own.
                            append(" ")


                            withStyle(
                                style = androidx.compose.ui.text.SpanStyle(
                                    color = color_A7A9A9
                                )
                            ) {
                                // The marker comes after the title and is drawn in the lighter
                                // colour, which sets it apart from the title.
                                append(stringResource(R.string.mandatory))
                            }


                        }
                    // TextAlign.Center only matters if the string wraps; on one line the text sits
                    // at the start because the parent column aligns its children to Start.
                    Text(
                        text = annotatedString,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center
                    )
                }

            }

            // Body of the card: the instruction text, the row of three slots and the format hint,
            // stacked from the top with 8dp side padding.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // Instruction text shown above the slots; it is the same whatever files are
                // attached.
                Text(
                    text = stringResource(R.string.madinati_photo_add_text),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = color_53565A, style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp
                    ),
                )

                // The row has a fixed height of 136dp, and each slot takes weight 1f. So the three
                // slots split the width equally and all get the same height. Each slot also
                // carries 8dp end padding, so the last one keeps an 8dp gap before the row's end.
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth().height(136.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // First photo slot
                    Column(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .fillMaxSize()
                            .weight(1f)
                            .noRippleClickable {
                                // AddPhotoViewsOpenFirstSheet(state, openSheet) is called on every
                                // tap, and its returned callback is what AddPhotoViewsSlotClick
                                // receives. Only the call of that returned callback depends on
                                // firstImage being null; the factory call itself runs either way.
                                AddPhotoViewsSlotClick(state.firstImage, AddPhotoViewsOpenFirstSheet(state, openSheet))
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Bordered box for the slot, with a 1dp border and 6dp corners. Its two
                        // children each take weight 1f, so at 136dp the preview half and the
                        // caption half get about 68dp each, less the border.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .border(
                                    1.dp,
                                    color = color_EDEEEE,
                                    RoundedCornerShape(6.dp)
                                )


                        ) {
                            // The upper half's fill follows firstImage: color_F6F6F6 while the
                            // slot is empty and color_E8E8F4 once a file is set. Only the top
                            // corners are rounded, to match the border's 6dp radius above the
                            // caption half.
                            Column(
                                modifier = Modifier
                                    .background(
                                        if (state.firstImage == null) color_F6F6F6 else color_E8E8F4,
                                        shape = RoundedCornerShape(
                                            topStart = 6.dp,
                                            topEnd = 6.dp
                                        )
                                    )
                                    .weight(1f)
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // firstImage is read once into a local, so the branch below and
                                // the null test that picks the background both depend on the same
                                // field.
                                val firstImg = state.firstImage

                                // A null File means the slot is empty; any non-null File, whatever
                                // its content, takes the preview branch.
                                if (firstImg == null) {
                                    // Empty-slot prompt; the slot's own click handler is what
                                    // opens the picker, this image has no handler of its own.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_upload),
                                        contentDescription = "upload",
                                    )
                                } else {
                                    // The Box fills the whole upper half, so the corner icon's
                                    // TopEnd alignment places it against the preview area rather
                                    // than against the small card.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth(),
                                        contentAlignment = Alignment.Center

                                    ) {

                                        // Card padding comes after background in the modifier
                                        // chain, so the 60dp icon sits 10dp inside the white card,
                                        // giving a card of about 80dp square.
                                        Card(
                                            modifier = Modifier
                                                .wrapContentSize()
                                                .background(Color.White, RoundedCornerShape(8.dp))
                                                .padding(10.dp)
                                        ) {
                                            // The icon is chosen from the stored file name only;
                                            // the File's content is never looked at.
                                            AddPhotoViewsCardImage(
                                                fileTypeIcon(state.firstImageFullName)
                                            )
                                        }

                                        // Corner icon that exists only in the filled branch. The
                                        // slot's own handler ignores filled slots, so on a filled
                                        // slot this icon is the only tap target that does
                                        // anything.
                                        Image(
                                            painter = painterResource(id = R.drawable.unselected_image_icon),
                                            contentDescription = "another_image",
                                            modifier =
                                            Modifier
                                                .padding(top = 8.dp, end = 24.dp)
                                                .align(Alignment.TopEnd)
                                                .noRippleClickable {

                                                    // The removal callback is built from the state and
                                                    // events of the composition that drew this icon.
                                                    // AddPhotoViewsImageClick checks firstImage again
                                                    // from that same captured state before calling it.
                                                    AddPhotoViewsImageClick(state.firstImage, AddPhotoViewsRemoveFirst(state, events))

                                                },
                                        )

                                    }

                                }

                            }
                            // Lower half of the slot, always white, holding the size caption or
                            // the size-limit hint.
                            Column(
                                modifier = Modifier.background(
                                    Color.White,
                                ).weight(1f).fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Which text shows depends on firstImageSize alone, not on
                                // firstImage: a size of exactly 0.0 shows the max-size hint,
                                // formatted with the integer 2. Any other size shows the name, a
                                // newline, then the size to one decimal plus "MB". For example,
                                // 0.4567 becomes "0.5MB". String.format uses the device's default
                                // locale, so the decimal separator and digits follow that locale.
                                val str = if (state.firstImageSize == 0.0) {
                                    String.format(
                                        stringResource(com.cysaria.common.R.string.max_size_file_title),
                                        2
                                    )
                                } else {
                                    "${state.firstImageFullName}\n${
                                        String.format(
                                            "%.1f",
                                            state.firstImageSize
                                        )
                                    }MB"
                                }
                                // Caption is centred, so a long file name wraps across centred
                                // lines inside the narrow slot.
                                Text(
                                    text = str,
                                    color = color_53565A,
                                    textAlign = TextAlign.Center, style = RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 12.sp
                                    )
                                )


                            }
                        }
                    }

                    // Second photo slot
                    Column(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .fillMaxSize()
                            .weight(1f)
                            .noRippleClickable {
                                // Same wiring as the first slot, reading secondImage. The sheet
                                // opener comes from AddPhotoViewsOpenSecondSheet and is called
                                // only while secondImage is null.
                                AddPhotoViewsSlotClick(state.secondImage, AddPhotoViewsOpenSecondSheet(state, openSheet))
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Bordered box of the second slot, split in two equal weighted halves like
                        // the first.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .border(
                                    1.dp,
                                    color = color_EDEEEE,
                                    RoundedCornerShape(6.dp)
                                )
                        ) {
                            // Background switches on secondImage the same way the first slot
                            // switches on firstImage.
                            Column(
                                modifier = Modifier
                                    .background(
                                        if (state.secondImage == null) color_F6F6F6 else color_E8E8F4,
                                        shape = RoundedCornerShape(
                                            topStart = 6.dp,
                                            topEnd = 6.dp
                                        )
                                    )
                                    .weight(1f)
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // The empty or filled choice for this slot depends only on
                                // secondImage.
                                val secondImg = state.secondImage

                                if (secondImg == null) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_upload),
                                        contentDescription = "upload",
                                    )
                                } else {
                                    // Preview area that fills the upper half, so the corner icon
                                    // can sit at its top end.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth(),
                                        contentAlignment = Alignment.Center
                                    ) {

                                        Card(
                                            modifier = Modifier
                                                .wrapContentSize()
                                                .background(Color.White, RoundedCornerShape(8.dp))
                                                .padding(10.dp)
                                        ) {
                                            // The icon comes from secondImageFullName; the File
                                            // itself is not used for the icon.
                                            AddPhotoViewsCardImage(
                                                fileTypeIcon(state.secondImageFullName)
                                            )
                                        }

                                        // Corner icon of the second slot, drawn only when
                                        // secondImage is non-null.
                                        Image(
                                            painter = painterResource(id = R.drawable.unselected_image_icon),
                                            contentDescription = "another_image",
                                            modifier =
                                            Modifier
                                                .padding(top = 8.dp, end = 24.dp)
                                                .align(Alignment.TopEnd)
                                                .noRippleClickable {

                                                    // Removal for the second slot goes through
                                                    // AddPhotoViewsRemoveSecond, built from the same
                                                    // captured state and events.
                                                    AddPhotoViewsImageClick(state.secondImage, AddPhotoViewsRemoveSecond(state, events))

                                                },
                                        )

                                    }

                                }

                            }
                            Column(
                                modifier = Modifier.background(
                                    Color.White,
                                ).weight(1f).fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Driven by secondImageSize; 0.0 shows the 2-size hint, and any
                                // other value shows secondImageFullName and the size to one
                                // decimal.
                                val str = if (state.secondImageSize == 0.0) {
                                    String.format(
                                        stringResource(com.cysaria.common.R.string.max_size_file_title),
                                        2
                                    )
                                } else {
                                    "${state.secondImageFullName}\n${
                                        String.format(
                                            "%.1f",
                                            state.secondImageSize
                                        )
                                    }MB"
                                }
                                Text(
                                    text = str,
                                    color = color_53565A,
                                    textAlign = TextAlign.Center, style = RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 12.sp
                                    )
                                )
                            }
                        }
                    }

                    // Third photo slot
                    Column(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .fillMaxSize()
                            .weight(1f)
                            .noRippleClickable {
                                // Third slot wiring, gated on thirdImage and using
                                // AddPhotoViewsOpenThirdSheet for the sheet opener.
                                AddPhotoViewsSlotClick(state.thirdImage, AddPhotoViewsOpenThirdSheet(state, openSheet))
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Bordered box of the third slot, with the same equal split between
                        // preview and caption.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .border(
                                    1.dp,
                                    color = color_EDEEEE,
                                    RoundedCornerShape(6.dp)
                                )
                        ) {
                            // Fill colour follows thirdImage, the same way as the other two slots.
                            Column(
                                modifier = Modifier
                                    .background(
                                        if (state.thirdImage == null) color_F6F6F6 else color_E8E8F4,
                                        shape = RoundedCornerShape(
                                            topStart = 6.dp,
                                            topEnd = 6.dp
                                        )
                                    )
                                    .weight(1f)
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // Only thirdImage decides between the upload prompt and the
                                // preview for this slot.
                                val thirdImg = state.thirdImage

                                if (thirdImg == null) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_upload),
                                        contentDescription = "upload",
                                    )
                                } else {
                                    // Box filling the upper half, giving the corner icon the whole
                                    // preview area to align against.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth(),
                                        contentAlignment = Alignment.Center
                                    ) {

                                        Card(
                                            modifier = Modifier
                                                .wrapContentSize()
                                                .background(Color.White, RoundedCornerShape(8.dp))
                                                .padding(10.dp)
                                        ) {
                                            // Icon chosen from thirdImageFullName by fileTypeIcon.
                                            AddPhotoViewsCardImage(
                                                fileTypeIcon(state.thirdImageFullName)
                                            )
                                        }

                                        // Corner icon of the third slot, present only while
                                        // thirdImage is set.
                                        Image(
                                            painter = painterResource(id = R.drawable.unselected_image_icon),
                                            contentDescription = "another_image",
                                            modifier =
                                            Modifier
                                                .padding(top = 8.dp, end = 24.dp)
                                                .align(Alignment.TopEnd)
                                                .noRippleClickable {

                                                    // Removal for the third slot is built by
                                                    // AddPhotoViewsRemoveThird and runs only if the
                                                    // captured thirdImage is non-null.
                                                    AddPhotoViewsImageClick(state.thirdImage, AddPhotoViewsRemoveThird(state, events))

                                                },
                                        )

                                    }

                                }

                            }
                            Column(
                                modifier = Modifier.background(
                                    Color.White,
                                ).weight(1f).fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Driven by thirdImageSize: exactly 0.0 gives the size-limit hint,
                                // and anything else gives thirdImageFullName plus the size to one
                                // decimal with the "MB" suffix.
                                val str = if (state.thirdImageSize == 0.0) {
                                    String.format(
                                        stringResource(com.cysaria.common.R.string.max_size_file_title),
                                        2
                                    )
                                } else {
                                    "${state.thirdImageFullName}\n${
                                        String.format(
                                            "%.1f",
                                            state.thirdImageSize
                                        )
                                    }MB"
                                }
                                Text(
                                    text = str,
                                    color = color_53565A,
                                    textAlign = TextAlign.Center, style = RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 12.sp
                                    )
                                )
                            }
                        }
                    }


                }


                // Static hint below the slots; it comes from the common module's resources, not
                // this module's R.
                Text(
                    text = stringResource(com.cysaria.common.R.string.jpg_pdf_png_format_only),
                    modifier = Modifier.padding(top = 8.dp, bottom = 5.dp),
                    color = color_A7A9A9,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp
                    )
                )

            }


        }
    }
}

// Document files get the red icon, PNG files the cyan one, everything else the blue one.
private fun fileTypeIcon(fileName: String): Int =
    if (fileName.contains(
            ".pdf",
            true
        ) || fileName.contains(".doc", true) || fileName.contains(
            ".docx",
            true
        )
    ) R.drawable.red_png_icon
    else {
        // Reached only when none of the document extensions matched. So a name like
        // "notes.png.pdf" gets the red icon, because the test is a substring match anywhere in the
        // name, ignoring case, and the document test runs first.
        if (fileName.contains(".png", true)) {
            R.drawable.cyan_png_icon
        }
        else
            R.drawable.blue_png_icon

    }

/**
 * Draws one preview icon, given as a drawable resource id, at a fixed 60dp square; the id comes
 * from fileTypeIcon.
 */
@Suppress("FunctionName")
@Composable
private fun AddPhotoViewsCardImage(idImage: Int) {
    Box {
        Image(
            painter = painterResource(id = idImage),
            contentDescription = "media",
            modifier = Modifier.size(60.dp)
        )
    }
}

/**
 * Opens the slot's image picker sheet only for an empty slot; tapping a slot that already holds a
 * file does nothing here, so replacing a file goes through the corner icon instead.
 */
@Suppress("FunctionName")
private fun AddPhotoViewsSlotClick(image: File?, openSlotSheet: () -> Unit) {
    // Null is the only "empty" signal; the slot's size and name fields play no part in this check.
    if (image == null) {
        openSlotSheet()
    }
}

/** Handles the corner icon on a filled slot: it clears that slot's file. */
@Suppress("FunctionName")
private fun AddPhotoViewsImageClick(image: File?, removeSlotImage: () -> Unit) {
    // The null check runs against the state captured when the icon was drawn, so a tap always
    // applies to the file shown at that time.
    if (image != null) {
        removeSlotImage()
    }
}
