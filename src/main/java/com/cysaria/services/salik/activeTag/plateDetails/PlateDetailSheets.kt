/*
 * Builds the plate-details bottom sheets: a picker listing traffic file numbers with their emirate
 * names behind a leading add-new entry, and a help sheet showing a reference image picked by the
 * tapped trailing icon. Both wrap CommonModalBottomSheet with visibility fixed to true, so callers
 * show or hide a sheet by composing it or not, and learn of dismissal through onDismissRequest.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.services.R
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.activateTag.UserTFN
import com.cysaria.services.salik.activeTag.vehicleDetail.DisplayTollImageSheetContent

@Composable
fun TrafficFileNoPickerBottomSheet(
    currentUserTfnList: List<UserTFN>,
    onSelectedItem: (String) -> Unit = {},
    onDismissRequest: () -> Unit = {},
    emirateList: List<SalikIdDescriptionModel> = listOf()
) {
    val staticListAdd = getStaticAddNewItem()
    // Each entry is "<traffic file number>-<emirate description>"
    val welcomeFlowTrafficNumberList = currentUserTfnList.map {
        "${it.trafficFileNumber}-${emirateList.find { emirate -> emirate.id == it.trafficFileEmirate }?.description.orEmpty()}"
    }
    // The add-new label comes first, so it sits at index 0 ahead of every traffic file entry.
    val listItems = staticListAdd + welcomeFlowTrafficNumberList
    CommonModalBottomSheet(onDismissRequest = onDismissRequest, isSheetVisible = true) {
        GenericListBottomSheet(stringResource(R.string.sv_tc_no), listItems, onSelectedItem, onDismissRequest, { it },
            style = RtaOneTheme.typography.caption1Regular.copy(textAlign = TextAlign.Center))
    }
}

@Composable
fun getStaticAddNewItem(): List<String> {
    val addTrafficFile = stringResource(R.string.sta_add_new)
    return listOf(addTrafficFile)
}


@Composable
fun TollImageCardBottomSheet(
    onDismissRequest: () -> Unit = {},
    trailingIdentifiers:PlateDetailTextFieldTrailingIdentifiers
) {
    CommonModalBottomSheet(onDismissRequest = onDismissRequest, isSheetVisible = true) {
       // Only TagNumKeyIcon shows the toll image; every other identifier falls through to the
       // traffic file image.
       if (trailingIdentifiers == PlateDetailTextFieldTrailingIdentifiers.TagNumKeyIcon){
           DisplayTollImageSheetContent()
       }else{
           TrafficFileImageSheetContent()
       }

    }
}

@Composable
fun TrafficFileImageSheetContent(){
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(4.dp))
        // Full width with ContentScale.Fit keeps the whole image visible at its aspect ratio,
        // between 4 dp above and 30 dp below.
        Image(painterResource(com.cysaria.common.R.drawable.traffic_file_number_new_image), "image", modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), contentScale = ContentScale.Fit)
        Spacer(modifier = Modifier.height(30.dp))
    }
}




@Composable
@Preview
private fun TollImageCardBottomSheetContentPreview(showTagNumKeyIcon:Boolean = false){
   // With the default false the preview renders the traffic file image; the toll branch runs only
   // when true is passed.
   if (showTagNumKeyIcon){
       DisplayTollImageSheetContent()
   }else{
       TrafficFileImageSheetContent()
   }
}
