/*
 * Renders one lecture at a time from an OnlineTheoryLecturesViewModel's state flow, which the
 * screen collects once so that every section recomposes from the same snapshot. The composable
 * passes the NavController and arguments to the view model once, on first composition, before any
 * lecture action is used. Previous and Next hand the view model and the state holder to action
 * builders and run the result at once, so the displayed lecture changes only through the view
 * model's state. Remote errors go through OpenErrorSheet, which copies the view model's one-shot
 * flag into local sheet state and clears it. Image lectures can open a full-screen pinch-zoom
 * overlay.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.R as VldlR
import com.cysaria.vldl.electric_scooter_license.view_states.OnlineTheoryLecturesStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.OnlineTheoryLecturesViewModel

/**
 * Screen entry point. The navController is used both for the back arrow and for the view model's
 * setup, and arguments reach the view model only through setController.
 */
@Composable
fun OnlineTheoryLecturesView(
    navController: NavController,
    viewModel: OnlineTheoryLecturesViewModel,
    arguments: MadinaTiMainScreenArguments
) {


    // Held as a State rather than destructured with by, so the lambdas below read uiState.value
    // when they run and not when they were created.
    val uiState = viewModel.uiState.collectAsState()

    // Uses remember, not rememberSaveable, so the flag returns to false whenever this composable
    // leaves composition and comes back, and setController then runs again.
    var isInitialized by remember { mutableStateOf(false) }
    // Controls the zoom overlay. The expand icon in LectureViewSection sets it to true and
    // ImageDialog's close icon sets it back to false.
    var showDialog = remember { mutableStateOf<Boolean>(false) }
    // Shared by both modal sheets so that only their top corners are rounded.
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    // Kept with rememberSaveable, so an open error sheet stays open after the activity is
    // recreated, even though the view model flag that opened it has already been reset.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }

    // Keyed on the flag, so the effect starts again once the flag becomes true. The guard makes
    // that second run do nothing.
    LaunchedEffect(isInitialized){
        if (!isInitialized) {
            viewModel.setController(navController, arguments)

            isInitialized = true
        }
    }

    // Opened by the top bar's right icon. The sheet reports dismissal through onDisMiss, and its
    // value is stored directly.
    val isInfoSheetOpen = rememberSaveable { mutableStateOf(false) }

    ModalSheet(
        isShow = isInfoSheetOpen.value,
        onDisMiss = { isInfoSheetOpen.value = it }, shape = shape,
        sheetElevation = 0.dp, sheetBackgroundColor = pure_white_color
    ) {

    }

    ModalSheet(
        isShow = isErrorSheetVisible.value,
        onDisMiss = { isErrorSheetVisible.value = it }, shape = shape,
        sheetBackgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // If the view model's flag is null, isError falls back to true. The message text comes
        // straight from the state's errorMsg.
        AlertErrorMessage(
            isError = uiState.value.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
            messageAlert = uiState.value.errorMsg,
        )
    }

    // This is called during composition. When the flag is true, it opens the local sheet and
    // clears the flag in the same pass, so the next state emission does not reopen it.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value = true },
        isVisible = uiState.value.isRemoteErrorSheetVisible,
        reset = { viewModel.resetRemoteErrorState() },
    )


    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(R.string.electrical_scooter_driving_permit),
            leftIcon = R.drawable.ic_back,
            rightIcon = R.drawable.info_alharees,
            onNavigationUp = {
                navController.popBackStack()
            }, rightAction = { isInfoSheetOpen.value = true }
        )
    }, bottomBar = {}, backgroundColor = color_F6F6F6) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weights 0.85 and 0.15 split the full height between the lecture content and the
            // button row. For example, a 1000 px content area gives 850 px and 150 px.
            Column(
                modifier = Modifier
                    .weight(0.85f)
                    .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(id = R.string.spr_online_theory_lec),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp), fontSize = 16.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
                Spacer(modifier = Modifier.height(2.dp))

                // Each section receives the whole state snapshot and picks out selectedLecture and
                // totalLectureCount itself.
                TopicNumberAndDurationView(viewState = uiState.value)

                Spacer(modifier = Modifier.height(4.dp))

                // The callback name is used as it stands, but here it opens the zoom overlay
                // rather than dismissing anything.
                LectureViewSection(viewState = uiState.value, onDismissRequest = { showDialog.value = true })
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth().weight(0.15f)
                    .padding(16.dp)
                    .wrapContentHeight(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom
            ) {
                // Both button boxes use weight 1f, so they share the row width equally after the 8
                // dp start padding on the second box.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    RtaOneTextButton(
                        data = PrimaryOutlineButton(
                            enabled = uiState.value.selectedLecture?.orderNumber != 1,
                            text = stringResource(id = R.string.spr_previous),
                            onClick = {
                                LoadPreviousLecturesAction(viewModel, uiState)()
                            }
                        )
                    )


                }

                Box(modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp), contentAlignment = Alignment.TopStart) {

                    // Next is always enabled. Whether another lecture exists is left to
                    // LoadNextLecturesAction.
                    RtaOneTextButton(
                        data = PrimaryButton(
                            enabled = true,
                            text = stringResource(id = com.cysaria.common.R.string.common_next),
                            onClick = {
                                LoadNextLecturesAction(viewModel, uiState)()
                            }
                        )
                    )

                }

            }
        }
        // Composed after the column in the Scaffold content, so the overlay is drawn over the
        // lecture view instead of in a separate window.
        if (showDialog.value) {
            ImageDialog(imageUrl = uiState.value.selectedLecture?.imageUrl ?: "", onDismissRequest = {showDialog.value = false})
        }
        // Placed last so the full-screen loader is drawn above both the content and the overlay
        // while the state's loader flag is set.
        AppLoaderLayout(isFullScreen = true, isLoading = uiState.value.loader)

    }



}

/**
 * A tinted, rounded card with two equal halves. The left half shows topic progress and the right
 * half shows the lecture duration.
 */
@Composable
fun TopicNumberAndDurationView(viewState: OnlineTheoryLecturesStates) {

    Box(modifier = Modifier
        .padding(16.dp)
        .wrapContentHeight()
        .fillMaxWidth()
        .clip(shape = RoundedCornerShape(size = 6.dp))
        .background(color = color_E8E8F4),
        contentAlignment = Alignment.CenterStart){
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
            Column(
                modifier = Modifier.fillMaxWidth().weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){

                Text(
                    text = stringResource(id = R.string.spr_topic),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                )

                // The progress reads order/total, for example 3 and 11 give "3/11". If no lecture
                // is selected, the first part becomes "0", and if the count is null, the literal
                // fallback is used.
                Text(
                    text = "${viewState.selectedLecture?.orderNumber ?: "0"}/${viewState.totalLectureCount ?: "11"}" ,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 22.sp),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 12.dp)
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth().weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ){

                Text(
                    text = stringResource(id = R.string.spr_duration),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    modifier = Modifier.padding(top = 16.dp, end = 16.dp)
                )

                // A null duration is passed to getFormattedDuration as 0. Its output is then
                // followed by a space and the localized minute label.
                Text(

                    text = "${getFormattedDuration(viewState.selectedLecture?.duration ?: 0)} ${stringResource(id = R.string.spr_electric_scooter_lec_min)}" ,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 22.sp),
                    modifier = Modifier.padding(top = 8.dp, end = 16.dp, bottom = 12.dp)
                )
            }



        }


    }
}

/**
 * Shows the numbered topic title and, only for image topics, a framed preview with an expand icon
 * in its top-end corner.
 */
@Composable
fun LectureViewSection(viewState: OnlineTheoryLecturesStates, onDismissRequest: () -> Unit = {}) {

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // The number gets a trailing dot, such as "4.", or "0." when no lecture is selected.
            // Font padding is disabled on both texts so their tops line up.
            Text(
                text = "${viewState.selectedLecture?.orderNumber ?: "0"}." ,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)),
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(
                text = "${viewState.selectedLecture?.topicName ?: "11"}" ,
                style = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 14.sp,
                    lineHeight = 15.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }

      // A plain string comparison. A null selectedLecture, or any other topicType, skips the image
      // block entirely.
      if (viewState.selectedLecture?.topicType == "IMAGE")  {
          // Its contentAlignment of TopEnd places the expand icon in the corner, while the lecture
          // image overrides this and aligns itself to the center.
          Box(
              modifier = Modifier
                  .padding(16.dp)
                  .height(209.dp)
                  .clip(
                      shape = RoundedCornerShape(size = 6.dp)
                  )
                  .background(
                      color = color_white
                  ),
              contentAlignment = Alignment.TopEnd
          )
          {

              val context = LocalContext.current


              // Coil loads the URL asynchronously into the painter. ContentScale.Fit keeps the
              // whole image visible inside the 209 dp frame.
              Image(
                  painter = rememberAsyncImagePainter(
                      ImageRequest.Builder(context)
                          .data(viewState.selectedLecture?.imageUrl ?: "")
                          .build()
                  ),
                  contentDescription = "",
                  modifier = Modifier.fillMaxWidth().align(alignment = Alignment.Center),
                  contentScale = ContentScale.Fit
              )
              // The clickable comes after padding and size, so the touch target is the 32 dp icon
              // inside its 8 dp margin.
              Image(
                  painter = painterResource(id = VldlR.drawable.img_open_img),
                  contentDescription = "",
                  modifier = Modifier
                      .padding(8.dp)
                      .size(32.dp)
                      .clickable { onDismissRequest() },


                  )
          }

      }

    }

}

/**
 * Bridges a one-shot flag from the view model to local UI state. Only a value of true triggers
 * anything, while false and null do nothing.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean? = null,
    reset: () -> Unit = {},
) {
    if (isVisible == true) {
        // openSheet runs before reset, so the local sheet state is already true when the flag is
        // cleared. The order of the two calls matters for this.
        openSheet()
        reset()
    }
}

/**
 * A translucent full-screen layer with a close icon above a 260 dp image area that can be zoomed
 * and panned.
 */
@Composable
fun ImageDialog(imageUrl: String = "", onDismissRequest: () -> Unit = {}) {

    // The scale and offsets are remembered per dialog instance. Closing the dialog removes it from
    // composition, so reopening it starts again at scale 1 with no offset.
    val scale = remember { mutableStateOf(1f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }

    Scaffold(backgroundColor = color_black.copy(alpha = 0.3f)) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            Image(
                painter = painterResource(id = VldlR.drawable.cancel_img),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .size(32.dp).align(alignment = Alignment.End)
                    .clickable { onDismissRequest() },


                )

            Box(
                modifier = Modifier
                    .height(260.dp),
                contentAlignment = Alignment.TopStart
            )
            {

                val context = LocalContext.current

                // The image fills the 260 dp box. Modifier order matters here: pointerInput comes
                // before graphicsLayer, so gestures are detected over the untransformed box while
                // only the drawing is scaled and moved.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(imageUrl)
                            .build()
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .pointerInput(Unit){
                            // Pinch to zoom and drag to pan the image
                            detectTransformGestures { _, pan, zoom, _ ->
                                scale.value *= zoom
                                // Scale and offsets build up without limits. For example, pinches
                                // of 1.5 and then 2 give a scale of 3, and horizontal drags of 10
                                // px and then -4 px leave translationX at 6.
                                offsetX.value += pan.x
                                offsetY.value += pan.y
                            }
                        }
                        .graphicsLayer(
                            scaleX = scale.value,
                            scaleY = scale.value,
                            translationX = offsetX.value,
                            translationY = offsetY.value
                        )
                    ,

                    contentScale = ContentScale.Fit
                )
            }


        }

    }



}
