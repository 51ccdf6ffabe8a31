/*
 * Wraps a screen's content in a Material3 Scaffold with an optional top bar, a back-press hook, an
 * optional step title, a loader overlay, an inline error layout and an error bottom sheet, all
 * switched by flags the caller passes in. CommonScreen stacks its layers inside one Box: an
 * optional rounded-corner backdrop, then a Column holding the step title and a content Box, then
 * extra sheet content and the error sheet. Within each Box, later children draw above earlier
 * ones, so the order of calls sets what overlays what. The composable keeps no state of its own,
 * so the caller must clear its flags, for example after the sheet reports a dismissal. Two
 * previews render sample screens with and without the rounded top edge.
 */
package com.cysaria.common.components.screen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.extraLightGrayColor

/**
 * Every visibility flag is plain input, so hiding the loader, the error layout or the sheet needs
 * the caller to change the flag and recompose; errorTitle's default is read through stringResource
 * at call time.
 */
@Composable
fun CommonScreen(
    modifier: Modifier = Modifier,
    screenTitle: String = "",
    stepTitle: String? = null,
    hideToolbar: Boolean = false,
    toolbarEndIcon: Int? = null,
    toolbarEndText: String? = null,
    onToolbarEndIconClicked: () -> Unit = {},
    toolbarBackgroundColor : Color =  Color.Transparent,
    onClickBackButton:() ->Unit,
    containerColor: Color = RtaOneTheme.colors.background,
    isShowErrorBottomSheet : Boolean = false,
    onResetIsShowErrorBottomSheet:() -> Unit ={},
    isShowErrorLayout : Boolean = false,
    onRetryButtonClicked : () -> Unit ={},
    errorEntity: ErrorEntity? =null,
    errorTitle : String = stringResource(R.string.common_something_wrong),
    listErrorMessage : List<String>? = null,
    isShowContentTopRoundedCornerElevation: Boolean = false,
    showLoader: Boolean = false,
    otherBottomSheetContent : @Composable BoxScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    // The system back gesture and the toolbar's navigation arrow both go to onClickBackButton, so
    // back behaviour is set in one place.
    BackPressHandler(onBackPressed = onClickBackButton)
    Scaffold(
        modifier = modifier,
        topBar = {
            if (!hideToolbar) {
                // When hideToolbar is true the topBar slot stays empty, and the title, end icon
                // and end text are ignored.
                RtaTopBarWithLeftAndRightIcon(
                    title = screenTitle, backgroundColor = toolbarBackgroundColor,
                    onNavigationUp = onClickBackButton, rightIcon = toolbarEndIcon, rightText = toolbarEndText,
                    rightAction = onToolbarEndIconClicked
                )
            }
        },
        containerColor = containerColor,
    ) { innerPadding ->
        Box(
            Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The backdrop is drawn before the Column so the Column paints over it, and it pairs
            // with the clipped strip below to form the rounded top edge.
            if(isShowContentTopRoundedCornerElevation){
                DrawTopRoundedCornerShape(
                    topRoundedCornerShapeSize = 12.dp,
                    backgroundColor = RtaOneTheme.colors.background,
                    backgroundMode = true
                )
            }
            Column(
                modifier= Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This 12dp strip sits at the top of the Column, covering the lower half of the
                // backdrop so the gradient shows only in the cut corners.
                if(isShowContentTopRoundedCornerElevation){
                    DrawTopRoundedCornerShape(
                        topRoundedCornerShapeSize = 12.dp,
                        backgroundColor = RtaOneTheme.colors.background,
                        backgroundMode = false
                    )
                }
                // Only null hides the title; an empty string still composes the text view.
                if (stepTitle != null) {
                    SubHeadBoldTitleTextView(
                        title = stepTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                }
                // Content is drawn first, then the semi-transparent loader, then the error layout,
                // so an error view covers both content and loader.
                Box(Modifier.fillMaxWidth()){
                    content()
                    if(showLoader){
                        AppLoaderLayout(
                            modifier = Modifier.animateContentSize(),
                            showLoader = true,
                            isSemiTransparent = true
                        )
                    }
                    // The error layout appears only when isShowErrorLayout is true and errorEntity
                    // is non-null.
                    ManageErrorLayout(errorEntity,onRetryButtonClicked,isShowErrorLayout)
                }
            }
            // Extra sheet content is placed in the outer Box after the Column so it overlays the
            // whole body, and before the error sheet so the error sheet stays above it.
            otherBottomSheetContent()
            // Dismissing the sheet only calls onResetIsShowErrorBottomSheet; the sheet stays
            // visible until the caller sets isShowErrorBottomSheet back to false.
            CommonModalBottomSheet(
                skipPartiallyExpanded = false,
                onDismissRequest = onResetIsShowErrorBottomSheet,
                isSheetVisible = isShowErrorBottomSheet
            ) {
                commonScreenBottomSheetContent(errorTitle,errorEntity,listErrorMessage)
            }
        }
    }
}

@Composable
private fun ManageErrorLayout(
    errorEntity: ErrorEntity?,
    onRetryButtonClicked : () -> Unit,
    isShowErrorLayout: Boolean ){
    // errorEntity is never passed to GenericErrorComponent; here it only gates whether the
    // component is shown.
    if(isShowErrorLayout && errorEntity!=null){
        GenericErrorComponent(
            modifier = Modifier.fillMaxSize(),
            onRetry = onRetryButtonClicked
        )
    }
}

/**
 * Draws one of two strips for the rounded top edge. With the default 12dp size, background mode
 * draws a 24dp gradient strip shifted up 12dp, so it spans from 12dp above the body's top to 12dp
 * below it. Foreground mode draws a 12dp solid strip with 12dp rounded top corners, laid over the
 * lower half of that gradient.
 */
@Composable
private fun DrawTopRoundedCornerShape(
    topRoundedCornerShapeSize : Dp = 12.dp,
    backgroundColor : Color = RtaOneTheme.colors.background,
    backgroundMode : Boolean
) {
   // Background mode draws a gradient strip shifted up behind the content's top edge
   if(backgroundMode)
       // offset moves only where the strip is drawn, not its layout slot, so the part shifted
       // above the Box can paint outside the body's top edge.
       Spacer(
           modifier = Modifier
               .fillMaxWidth()
               .height(topRoundedCornerShapeSize * 2)
               .offset(y = -topRoundedCornerShapeSize)
               .background(
                   brush = Brush.verticalGradient(
                       colors = listOf(backgroundColor, extraLightGrayColor)
                   )
               )
       )
    else
       Spacer(
           modifier = Modifier
               .fillMaxWidth()
               .height(topRoundedCornerShapeSize)
               .clip(
                   RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
               )
               .background(backgroundColor)
       )

}


@MultiThemePreviewNonCommonComposable
@Composable
private fun CommonScreen_Preview() {
    CommonScreen(onClickBackButton = { }, screenTitle = "Screen title 1", stepTitle = "Step Title 1", toolbarEndIcon = R.drawable.ic_info_with_background, content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(Color.Red)
            )
        }
    })
}

@MultiThemePreviewNonCommonComposable
@Composable
private fun CommonScreen_Preview1() {
    // Same as the first preview but with the rounded top edge enabled, to show the backdrop and
    // the strip together.
    CommonScreen(onClickBackButton = { }, screenTitle = "Screen title 2", stepTitle = "Step Title 2", toolbarEndIcon = R.drawable.ic_info_with_background,isShowContentTopRoundedCornerElevation = true, content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(Color.Red)
            )
        }

    })
}
