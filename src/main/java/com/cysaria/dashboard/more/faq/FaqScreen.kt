/*
 * Shows a scrollable list of FAQ group titles and passes the tapped group to the view model. On
 * first composition a one-shot effect gives the view model the nav controller and loads either the
 * English or the Arabic raw JSON file, picked by the language code in the view state. The list
 * then rebuilds from faqData each time the state flow emits. TitleItem draws each title as a white
 * card with a forward arrow and reports taps through its callback.
 */
package com.cysaria.dashboard.more.faq

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.utils.language.Languages
import com.cysaria.dashboard.R

@Composable
fun FaqScreen(
    navController: NavController,
    viewModel: FaqViewModel
) {

    var isInitialized by remember { mutableStateOf(false) }
    val viewState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val resources = context.resources
    // The effect is keyed on isInitialized, so setting it to true restarts the effect once, and
    // the guard makes that second run do nothing. The language is read only at that first run, so
    // a later language change does not reload the data.
    LaunchedEffect(isInitialized){
        if(!isInitialized){
            viewModel.setController(navController)
            // Any language code other than the English one loads the Arabic file.
            val jsonFile = if(viewState.language==Languages.ENGLISH.code) R.raw.faq_en else R.raw.faq_ar
            viewModel.loadJsonData(resources, jsonFile)
            isInitialized = true
        }
    }
    // Titles are rebuilt from faqData on every recomposition, so the list stays in the same order
    // as the loaded groups.
    val titles = viewState.faqData.map { it.groupTitle }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.more_faq),
                leftIcon = com.cysaria.common.R.drawable.ic_back
            ) { navController.popBackStack() }
        },
        backgroundColor = color_F6F6F6,
    ) {
        LazyColumn(
            modifier = Modifier.padding(top = 16.dp),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp)
        ){
            items(titles) { item ->
                TitleItem(item) {
                    // The tapped group is found by title, not by position, so when two groups
                    // share a title both rows open the first one. If no title matches, the first
                    // group is used.
                    val selectedItem = viewState.faqData.firstOrNull { it.groupTitle == item } ?: viewState.faqData[0]
                    viewModel.onItemClick(selectedItem)
                }
            }
        }
    }
}

@Composable
fun TitleItem(
    title:String = "",
    onClick: ()->Unit = {}
){
    val modifier = Modifier
        .padding(top = 8.dp)
        .fillMaxWidth()
        .wrapContentHeight()

    Card(
        modifier = modifier.noRippleClickable { onClick() },
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            ) {
            Text(text = title,
                color = color_black,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                modifier = Modifier.padding(start = 20.dp, end = 10.dp))
            // The weighted spacer takes up the free width, which pushes the arrow to the end of
            // the row whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(com.cysaria.common.R.drawable.ic_forward),contentDescription = "image", contentScale = ContentScale.FillBounds)

        }
    }
}
