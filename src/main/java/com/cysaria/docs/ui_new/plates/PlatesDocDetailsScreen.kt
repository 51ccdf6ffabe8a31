/*
 * Shows the details of a plate document: a top bar titled with the plate number, a row of document
 * actions, the first stored image decoded from base64, and a card with a label and the plate
 * number. PlatesDocDetailsScreen handles back navigation and hosts PlatesDetails. PlatesDetails
 * creates a pager state and passes it, with the image list, to AddOptionsComponent. The options
 * component always offers Share and Download. It adds Flip only when there is more than one image,
 * and each chosen action runs in a coroutine scope tied to the composition. A null plate number is
 * shown as empty text throughout.
 */
package com.cysaria.docs.ui_new.plates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.dao.docs.DocImage
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.base64ToBitmap
import com.cysaria.docs.R
import com.cysaria.docs.dao.DocData
import kotlinx.coroutines.launch

@Composable
fun PlatesDocDetailsScreen(data: DocData, navController: NavController){
    // The system back press calls navigateUp, just like the app bar's up icon, so both ways of
    // leaving the screen behave the same.
    BackPressHandler {
        navController.navigateUp()
    }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = data.number ?: "",
                onNavigationUp = {
                    navController.navigateUp()
                }
            )
        },

        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues)
            ) {
                // The Scaffold's padding values are applied to this column so the details start
                // below the top bar instead of underneath it.
                PlatesDetails(data)
            }
        }
    )
}

@Composable
private fun PlatesDetails(data: DocData) {
    // The pager state is remembered across recompositions and handed to the options row, where the
    // Flip action receives it.
    val state = rememberPagerState()

    // The outer column scrolls vertically, so the image card and the plate number card can
    // together be taller than the screen.
    Column(modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth()
        .background(color = color_F6F6F6)
        .verticalScroll(state = rememberScrollState())) {
        // This white section holds the action row and the image card. The file name given to the
        // actions is "Plate-" plus the number, so number "12345" gives "Plate-12345" and a null
        // number gives "Plate-".
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //Options
            AddOptionsComponent("Plate-${data.number ?: ""}",state,data.images)

            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                shape = RoundedCornerShape(6.dp),
            ) {
                // Only the first image is displayed. If the list is null or empty, or its first
                // entry has a null image, the card is drawn with no content.
                data.images?.firstOrNull()?.image?.let{
                    val context = LocalContext.current
                    // The image fills the card's width, and aspectRatio(1f) makes it square: a
                    // card 328dp wide gives a picture 328dp tall.
                    Image(
                        contentDescription = "img_licence",
                        bitmap = base64ToBitmap(it,context).asImageBitmap(),
                        modifier = Modifier
                            .fillMaxSize()
                            .aspectRatio(1f, matchHeightConstraintsFirst = false)
                    )
                }
            }
        }

        //plate number
        Column(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = 16.dp)
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                shape = RoundedCornerShape(6.dp),
            ) {
                Row(
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.my_docs_plate_number_text),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )

                    // The weighted spacer takes all the leftover width, which pushes the number
                    // text to the row's right end.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = data.number ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }

            }
        }
    }
}

@Composable
private fun ColumnScope.AddOptionsComponent(fileName : String,pagerState: PagerState,docImagesList : List<DocImage>?) {
    // This scope belongs to the composition, so actions launched from clicks are cancelled if this
    // composable leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // align(Alignment.End) is only available inside a ColumnScope, which is why this function
    // extends ColumnScope. It places the options at the column's right edge.
    val modifier = Modifier
        .padding(8.dp)
        .wrapContentSize()
        .align(Alignment.End)

    // The order is Share, then Download. With two or more images, Flip is inserted at index 0,
    // giving Flip, Share, Download. With one image or a null list, only Share and Download are
    // offered.
    val docActionOptionsList = mutableListOf<DocActionOptionType>()
    docActionOptionsList.add(DocActionOptionType.Share)
    docActionOptionsList.add(DocActionOptionType.Download)
    if(docImagesList != null && docImagesList.size > 1){
        docActionOptionsList.add(0,DocActionOptionType.Flip)
    }

    // Clicks are dispatched by option type. Any type other than Download, Share or Flip is
    // ignored.
    DynamicDocOptionsComponent(
        modifier = modifier,
        actions = docActionOptionsList,
        onOptionItemClick = { type ->
            when(type) {
                is DocActionOptionType.Download -> {
                    coroutineScope.launch {
                        // The whole image list is passed on, and it may be null, along with the
                        // file name built from the plate number.
                        type.downloadActionDocImageList(context = context, fileName = fileName, docImagesList = docImagesList)
                    }
                }
                is DocActionOptionType.Share -> {
                    coroutineScope.launch {
                        type.shareActionDocImageList(context, fileName, docImagesList)
                    }
                }

                is DocActionOptionType.Flip -> {
                    coroutineScope.launch {
                        // Flip receives the pager state and this composable's coroutine scope, so
                        // any work it starts is bound to the same lifetime.
                        type.flipAction(pagerState, coroutineScope)
                    }
                }

                else -> {}
            }
        }

    )
}
