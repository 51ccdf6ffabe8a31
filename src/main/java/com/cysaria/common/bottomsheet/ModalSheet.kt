/*
 * Gathers each caller's spelling of a sheet setting into one value per setting, fills in a default
 * for every setting left out, and hands the result to CommonModalBottomSheet. The caller owns
 * visibility: the sheet shows while the resolved flag is true. A user dismissal is only reported
 * as false through the one chosen callback, so the caller has to flip its flag to hide the sheet.
 * The shape, border, colours and the optional height and bottom-padding wrapper are resolved first
 * and then applied in the single draw call. The second overload forwards a narrower set of names
 * into the full form.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.RtaBottomSheetDefaults

/**
 * The app's modal bottom sheet: shown while the visibility flag is true; a swipe down, a tap on the
 * scrim or back (when cancelable) reports false through the visibility callback, and the caller
 * hides it. The callers name its arguments in many ways; each group of names below is one setting
 * (the first one given wins). Drawn by [CommonModalBottomSheet].
 */
@Composable
fun ModalSheet(
    isVisible: Boolean? = null,
    onDismiss: ((Boolean) -> Unit)? = null,
    cancelable: Boolean? = null,
    // visibility
    visible: Boolean? = null, isSheetVisible: Boolean? = null, isSheetOpen: Boolean? = null,
    showSheet: Boolean? = null, openSheet: Boolean? = null, show: Boolean? = null, state: Boolean? = null,
    isOpen: Boolean? = null, sheetState: Boolean? = null, isShown: Boolean? = null,
    isModelBottomSheetVisible: Boolean? = null, showBottomSheet: Boolean? = null, sheetSelected: Boolean? = null,
    sheetVisible: Boolean? = null, isModalVisible: Boolean? = null, modalSheetVisible: Boolean? = null,
    openBottomSheet: Boolean? = null, isBottomSheetShown: Boolean? = null, modalSheetState: Boolean? = null,
    sheetContentState: Boolean? = null, showModalSheet: Boolean? = null, bottomSheetOpen: Boolean? = null,
    isShowSheet: Boolean? = null, modalShown: Boolean? = null, isShow: Boolean? = null,
    // visibility callback
    onVisibilityChange: ((Boolean) -> Unit)? = null, onDismissRequest: ((Boolean) -> Unit)? = null,
    onVisibleChange: ((Boolean) -> Unit)? = null, setShowSheet: ((Boolean) -> Unit)? = null,
    sheetVisibility: ((Boolean) -> Unit)? = null, onSheetChanged: ((Boolean) -> Unit)? = null,
    onModelBottomSheetStateChange: ((Boolean) -> Unit)? = null, onValueChange: ((Boolean) -> Unit)? = null,
    onClose: ((Boolean) -> Unit)? = null, dismiss: ((Boolean) -> Unit)? = null,
    updateSheetState: ((Boolean) -> Unit)? = null, onBackSheet: ((Boolean) -> Unit)? = null,
    onModalSheetStateHandler: ((Boolean) -> Unit)? = null, onBottomSheetToggle: ((Boolean) -> Unit)? = null,
    setVisible: ((Boolean) -> Unit)? = null, onVisibilityChanged: ((Boolean) -> Unit)? = null,
    doOnSheetStateChange: ((Boolean) -> Unit)? = null, setIsSheetVisible: ((Boolean) -> Unit)? = null,
    toggleSheetState: ((Boolean) -> Unit)? = null, onDismissClicked: ((Boolean) -> Unit)? = null,
    onSheetToggle: ((Boolean) -> Unit)? = null, onDisMiss: ((Boolean) -> Unit)? = null,
    onSheetVisibilityChanged: ((Boolean) -> Unit)? = null, sheetStateChanged: ((Boolean) -> Unit)? = null,
    setModalVisible: ((Boolean) -> Unit)? = null, sheetSate: ((Boolean) -> Unit)? = null,
    onSheetVisibleChanged: ((Boolean) -> Unit)? = null, onCloseRequest: ((Boolean) -> Unit)? = null,
    closeBottomSheet: ((Boolean) -> Unit)? = null, setShowBottomSheet: ((Boolean) -> Unit)? = null,
    setIsOpen: ((Boolean) -> Unit)? = null, onSheetOpen: ((Boolean) -> Unit)? = null,
    onDismissChanged: ((Boolean) -> Unit)? = null, onSheetVisible: ((Boolean) -> Unit)? = null,
    onChangeSheetState: ((Boolean) -> Unit)? = null, onChangeVisibility: ((Boolean) -> Unit)? = null,
    openSheetChanged: ((Boolean) -> Unit)? = null, onSheetVisibilityChange: ((Boolean) -> Unit)? = null,
    onStateChange: ((Boolean) -> Unit)? = null, onDismissClick: ((Boolean) -> Unit)? = null,
    setErrorSheetVisible: ((Boolean) -> Unit)? = null, changeSheetStates: ((Boolean) -> Unit)? = null,
    setSheetOpen: ((Boolean) -> Unit)? = null, dismissSheet: ((Boolean) -> Unit)? = null,
    openSheetValue: ((Boolean) -> Unit)? = null, onSheetStateChange: ((Boolean) -> Unit)? = null,
    // whether the user may close it (swipe, scrim, back)
    isDraggable: Boolean? = null, swipeEnabled: Boolean? = null, isSwipeEnabled: Boolean? = null,
    swipeEnable: Boolean? = null, dismissOnBackPress: Boolean? = null, cancellable: Boolean? = null,
    dismissible: Boolean? = null,
    // opens at full height (no half-expanded stop)
    skipHalfExpanded: Boolean? = null, skipPartiallyExpanded: Boolean? = null, fullHeight: Boolean? = null,
    isFullHeight: Boolean? = null, openFullScreen: Boolean? = null,
    // drag handle
    hideHandle: Boolean? = null, showDragHandle: Boolean? = null, dragHandle: Boolean? = null,
    // scrim behind the sheet
    addScrim: Boolean? = null,
    // rounded or square corners
    isRoundedShape: Boolean? = null, cornerRadius: Dp? = null,
    // the sheet's border
    borderColor: Color? = null, sheetBorderStroke: Dp? = null,
    // the content's height (0.dp: as tall as its content); the last three are layout flags of the
    // callers' own screens that the sheet does not need
    parentBoxHeight: Dp? = null, customHeightFraction: Dp? = null, bodyHeight: Dp? = null,
    ignoreBar: Boolean? = null, isVldlVisible: Boolean? = null, span: Boolean? = null,
    // shape
    shape: Shape? = null, sheetShape: Shape? = null, sheetShap: Shape? = null, corner: Shape? = null,
    bottomRoundedCornerShape: Shape? = null, topCornerRadius: Shape? = null, roundedCorners: Shape? = null,
    cornerShape: Shape? = null, roundedCornerShape: Shape? = null, roundCornerShape: Shape? = null, cornersShape: Shape? = null,
    // elevation
    elevation: Dp? = null, sheetElevation: Dp? = null, tonalElevation: Dp? = null, float: Dp? = null,
    // space under the content
    bottomPadding: Dp? = null, padding: Dp? = null,
    // background
    backgroundColor: Color? = null, containerColor: Color? = null, sheetBackgroundColor: Color? = null,
    bgColor: Color? = null, sheetColor: Color? = null, contentColor: Color? = null, background: Color? = null,
    color: Color? = null, bottomSheetBgColor: Color? = null, backGroundColor: Color? = null,
    sheetContainerColor: Color? = null, containerBackgroundColor: Color? = null,
    // content
    sheetContent: (@Composable ColumnScope.() -> Unit)? = null, mainContent: (@Composable ColumnScope.() -> Unit)? = null,
    containedContent: (@Composable ColumnScope.() -> Unit)? = null,
    sheetContentView: (@Composable ColumnScope.() -> Unit)? = null,
    description: (@Composable ColumnScope.() -> Unit)? = null,
    modalSheetContent: (@Composable ColumnScope.() -> Unit)? = null,
    sheetBody: (@Composable ColumnScope.() -> Unit)? = null,
    onSheetSlideHandler: (@Composable ColumnScope.() -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The first non-null name decides, even if it is false, so visible = false with show = true
    // keeps the sheet hidden. With no flag given, the sheet is hidden.
    val shown = listOf(
        isVisible, visible, isSheetVisible, isSheetOpen, showSheet, openSheet, show, state, isOpen, sheetState,
        isShown, isModelBottomSheetVisible, showBottomSheet, sheetSelected, sheetVisible, isModalVisible,
        modalSheetVisible, openBottomSheet, isBottomSheetShown, modalSheetState, sheetContentState, showModalSheet,
        bottomSheetOpen, isShowSheet, modalShown, isShow,
    ).firstOrNull { it != null } ?: false
    // Only the first callback given is ever called, unlike GeneralErrorBottomSheet, which runs all
    // of its own. If none is given, a dismissal reports nothing and the caller's flag is not
    // changed by it.
    val onShownChange = listOf(
        onDismiss, onVisibilityChange, onDismissRequest, onVisibleChange, setShowSheet, sheetVisibility,
        onSheetChanged, onModelBottomSheetStateChange, onValueChange, onClose, dismiss, updateSheetState,
        onBackSheet, onModalSheetStateHandler, onBottomSheetToggle, setVisible, onVisibilityChanged,
        doOnSheetStateChange, setIsSheetVisible, toggleSheetState, onDismissClicked, onSheetToggle, onDisMiss,
        onSheetVisibilityChanged, sheetStateChanged, setModalVisible, sheetSate, onSheetVisibleChanged,
        onCloseRequest, closeBottomSheet, setShowBottomSheet, setIsOpen, onSheetOpen, onDismissChanged,
        onSheetVisible, onChangeSheetState, onChangeVisibility, openSheetChanged, onSheetVisibilityChange,
        onStateChange, onDismissClick, setErrorSheetVisible, changeSheetStates, setSheetOpen, dismissSheet,
        openSheetValue, onSheetStateChange,
    ).firstOrNull { it != null }
    // Defaults to true, so the user can close the sheet unless some name says false. cancelable is
    // checked first: cancelable = true with isDraggable = false leaves the sheet closable.
    val userMayClose = listOf(
        cancelable, isDraggable, swipeEnabled, isSwipeEnabled, swipeEnable, dismissOnBackPress, cancellable,
        dismissible,
    ).firstOrNull { it != null } ?: true
    // Defaults to false, which keeps the half-expanded stop. Any name given as true opens the
    // sheet at full height.
    val opensFull = listOf(skipHalfExpanded, skipPartiallyExpanded, fullHeight, isFullHeight, openFullScreen)
        .firstOrNull { it != null } ?: false
    // hideHandle outranks the other two names and is inverted. hideHandle = false shows the handle
    // even when showDragHandle = false is also passed.
    val handleShown = when {
        // With no handle name given, the chain ends at true, so the handle is shown.
        hideHandle != null -> !hideHandle
        else -> showDragHandle ?: dragHandle ?: true
    }
    // Picks the first explicit Shape. It is still only used if isRoundedShape is not false, as the
    // order in finalShape shows.
    val sheetShapeGiven = listOf(
        shape, sheetShape, sheetShap, corner, bottomRoundedCornerShape, topCornerRadius, roundedCorners,
        cornerShape, roundedCornerShape, roundCornerShape, cornersShape,
    ).firstOrNull { it != null }
    // The order sets precedence: isRoundedShape = false, then an explicit shape, then
    // cornerRadius, then the default shape.
    val finalShape = when {
        // Only an explicit false forces square corners, and it overrides any shape or radius
        // passed. Both null and true fall through to the later cases.
        isRoundedShape == false -> RectangleShape
        // A given Shape beats cornerRadius, so passing both a shape and cornerRadius = 16.dp
        // ignores the radius.
        sheetShapeGiven != null -> sheetShapeGiven
        // Only the top corners are rounded. cornerRadius = 16.dp gives 16.dp at the top start and
        // top end and square bottom corners.
        cornerRadius != null -> RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
        else -> ModalSheetDefaults.shape
    }
    // An explicit stroke width wins. borderColor alone gives a 1.dp border. A stroke without a
    // colour is drawn transparent at the border step.
    val borderWidth = sheetBorderStroke ?: if (borderColor != null) 1.dp else null
    // Takes the first height above 0.dp, so zero or negative values are skipped. parentBoxHeight =
    // 0.dp with bodyHeight = 200.dp gives 200.dp. If none is positive, the value is null and the
    // content sizes itself.
    val contentHeight = listOf(parentBoxHeight, customHeightFraction, bodyHeight).firstOrNull { it != null && it > 0.dp }
    // The first elevation name given wins, otherwise the shared default is used.
    val finalElevation = elevation ?: sheetElevation ?: tonalElevation ?: float ?: ModalSheetDefaults.elevation
    // Every colour name the callers give is the sheet's background (they all pass the page colour).
    val sheetBackground = listOf(
        backgroundColor, containerColor, sheetBackgroundColor, bgColor, sheetColor, contentColor, background,
        color, bottomSheetBgColor, backGroundColor, sheetContainerColor, containerBackgroundColor,
    ).firstOrNull { it != null }
    // The theme defaults are read once and then copied, so every colour not overridden below keeps
    // its default.
    val defaults = RtaBottomSheetDefaults.colors()
    // Only the container and scrim colours change. An explicit addScrim = false makes the scrim
    // transparent, while null or true keeps the default scrim.
    val colors = defaults.copy(
        containerColor = sheetBackground ?: defaults.containerColor,
        scrimColor = if (addScrim == false) Color.Transparent else defaults.scrimColor,
    )
    // content is checked first even though it is declared last. description here is a composable
    // slot, not text.
    val body = content ?: sheetContent ?: mainContent ?: containedContent ?: sheetContentView ?: description
        ?: modalSheetContent ?: sheetBody ?: onSheetSlideHandler
    // bottomPadding wins over padding. When both are null, no bottom space is added unless a
    // height forces the wrapper.
    val bottomSpace = bottomPadding ?: padding

    // Everything resolved above goes into this one call. The sheet's own composable lambda
    // supplies the ColumnScope that body needs.
    CommonModalBottomSheet(
        modifier = if (borderWidth != null && borderWidth > 0.dp) {
            // The border uses finalShape so that it follows the same corners as the sheet. It is
            // only added for a width above 0.dp.
            Modifier.border(borderWidth, borderColor ?: Color.Transparent, finalShape)
        } else Modifier,
        sheetShape = finalShape,
        sheetElevation = finalElevation,
        colors = colors,
        skipPartiallyExpanded = opensFull,
        isDragVisible = handleShown,
        cancelable = userMayClose,
        onDismissRequest = { onShownChange?.invoke(false) },
        isSheetVisible = shown,
    ) {
        // With no content slot given, the sheet is drawn empty.
        if (body != null) {
            // A wrapping Column is only added when a height or a bottom space must be applied.
            // Otherwise body lays out directly in the sheet's column.
            if (bottomSpace != null || contentHeight != null) {
                // The height is fixed when it is given. If only a height is set, the bottom
                // padding becomes 0.dp, so it adds nothing.
                Column(
                    modifier = Modifier
                        .then(if (contentHeight != null) Modifier.height(contentHeight) else Modifier)
                        .padding(bottom = bottomSpace ?: 0.dp),
                    content = body,
                )
            } else {
                // Called with the sheet's own ColumnScope as receiver, so the content's column
                // modifiers apply to the sheet itself.
                body()
            }
        }
    }
}

/** The form whose callers give the visibility as `sheetVisibility` and its callback as `setSheetVisibility`. */
@Composable
fun ModalSheet(
    sheetVisibility: Boolean,
    setSheetVisibility: (Boolean) -> Unit,
    swipeEnable: Boolean? = null,
    sheetShape: Shape? = null,
    sheetElevation: Dp? = null,
    containerColor: Color? = null,
    sheetContent: @Composable ColumnScope.() -> Unit,
) = ModalSheet(
    isVisible = sheetVisibility,
    onDismiss = setSheetVisibility,
    swipeEnable = swipeEnable,
    sheetShape = sheetShape,
    sheetElevation = sheetElevation,
    containerColor = containerColor,
    sheetContent = sheetContent,
)
