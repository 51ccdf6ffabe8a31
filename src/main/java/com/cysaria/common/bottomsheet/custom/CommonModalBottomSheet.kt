/*
 * Wraps the Material 3 ModalBottomSheet so callers can drive it with a plain isSheetVisible flag
 * and still get the hide animation. The public composable turns that flag into a second, saved
 * visibility state and a SheetState whose confirmValueChange refuses Hidden unless dismissal is
 * allowed. The private overload adds or removes ModalBottomSheet from composition based on that
 * second state. Its content sits in a Column padded for the navigation bar and, with IME support,
 * for the keyboard height read from a decor-view layout listener. Two drag-handle helpers wrap the
 * Material default, and a preview closes the sheet from a button.
 */
package com.cysaria.common.bottomsheet.custom

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.findActivity
import com.cysaria.common.utils.isAndroid11
import com.cysaria.common.utils.navigationBarsPaddingCompact
import com.cysaria.common.utils.STATIC_NAVIGATION_BAR_HEIGHT_DP
import com.cysaria.common.utils.thenIf
import com.cysaria.common.utils.toDp
import kotlinx.coroutines.launch

/**
 * The sheet's animation and its presence in composition are kept apart, so a false isSheetVisible
 * on a shown sheet first runs hide() and only then drops the sheet. skipPartiallyExpanded defaults
 * to enableImeSupport.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CommonModalBottomSheet(
    modifier: Modifier = Modifier,
    sheetShape: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    sheetElevation: Dp = 1.dp,
    isTransparentBackground: Boolean = false,
    colors: RtaBottomSheetColors = when (isTransparentBackground) {
        // isTransparentBackground is used only to pick this default, so passing colors explicitly
        // makes the flag have no effect.
        true -> RtaBottomSheetDefaults.colorsTransparentBackground()
        false -> RtaBottomSheetDefaults.colors()
    },
    isFocusable: Boolean = true,
    enableImeSupport: Boolean = false,
    skipPartiallyExpanded: Boolean = enableImeSupport,
    dragHandle: (@Composable () -> Unit)? = null,
    isDragVisible: Boolean = true,
    cancelable: Boolean = true,
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean,
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    // This is what actually keeps ModalBottomSheet in composition. It can differ from
    // isSheetVisible while the hide animation is running.
    // Saved with LaunchedEffectOneTime's run flag, so a screen coming back with its sheet flag set shows the sheet again.
    val currentSheetVisibleState = rememberSaveable {
        mutableStateOf(false)
    }

    // Tracks whether the sheet may be hidden, separately from cancelable.
    val allowDismiss = remember(cancelable) { mutableStateOf(cancelable) }

    // Any requested change to Hidden is refused while allowDismiss is false, and every other
    // target is accepted. With cancelable false, a drag cannot take the sheet away.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        confirmValueChange = { allowDismiss.value || it != SheetValue.Hidden },
    )

    LaunchedEffectOneTime(isSheetVisible) {
        // This reduces to isSheetVisible || !sheetState.isVisible, so a show, or a hide of a sheet
        // already off screen, just copies the flag. Example: the flag turns false while the sheet
        // is shown, so !false && true is true, its negation is false, and the else branch animates
        // out.
        if (isSheetVisible.not().and(sheetState.isVisible).not()) {
            currentSheetVisibleState.value = isSheetVisible
        } else {
            // Hide with animation first, then remove the sheet once it is no longer visible
            currentSheetVisibleState.value = true
            // Without this, confirmValueChange would veto Hidden when cancelable is false and the
            // sheet would stay up.
            allowDismiss.value = true
            // hide() suspends until the animation ends or is cancelled, and invokeOnCompletion
            // runs in either case.
            launch {
                sheetState.hide()
            }.invokeOnCompletion {
                // If the hide ended with the sheet still visible, the sheet stays composed and
                // allowDismiss is not reset.
                if (sheetState.isVisible.not()) {
                    currentSheetVisibleState.value = false
                    // This restores the rule using the cancelable value captured when this effect
                    // started.
                    allowDismiss.value = cancelable
                }
            }
        }
    }

    // The saved state, not isSheetVisible, decides whether the sheet is composed, and cancelable
    // also decides whether back press dismisses it.
    CommonModalBottomSheet(
        modifier = modifier,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        colors = colors,
        enableImeSupport = enableImeSupport,
        isFocusable = isFocusable,
        isDragVisible = isDragVisible,
        dragHandle = dragHandle,
        shouldDismissOnBackPress = cancelable,
        sheetState = sheetState,
        isSheetVisible = currentSheetVisibleState.value,
        onDismissRequest = onDismissRequest,
        sheetContent = sheetContent,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CommonModalBottomSheet(
    modifier: Modifier,
    sheetShape: Shape,
    sheetElevation: Dp,
    colors: RtaBottomSheetColors,
    enableImeSupport: Boolean,
    isFocusable: Boolean,
    isDragVisible: Boolean,
    dragHandle: @Composable (() -> Unit)?,
    shouldDismissOnBackPress: Boolean,
    sheetState: SheetState,
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    // Returning here takes the whole ModalBottomSheet out of composition.
    if (!isSheetVisible) return

    // A hidden handle gives null, so no handle is drawn. Otherwise a caller's handle wins over the
    // default one tinted with colors.dragHandleColor.
    val finalDragHandle = remember(isDragVisible, dragHandle) {
        when {
            !isDragVisible -> null
            else -> dragHandle ?: {
                CommonBottomSheetDragHandle(
                    modifier = Modifier,
                    color = colors.dragHandleColor,
                )
            }
        }
    }

    // onDismissRequest is passed through unchanged, so the sheet leaves composition for good only
    // once the caller sets isSheetVisible to false.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = sheetShape,
        containerColor = colors.containerColor,
        contentColor = colors.contentColor,
        tonalElevation = sheetElevation,
        scrimColor = colors.scrimColor,
        dragHandle = finalDragHandle,
        properties = ModalBottomSheetDefaults.properties(
            isFocusable = isFocusable,
            shouldDismissOnBackPress = shouldDismissOnBackPress,
        ),
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPaddingCompact(STATIC_NAVIGATION_BAR_HEIGHT_DP)
                .thenIf(enableImeSupport && !isAndroid11) {
                    val imeHeight by rememberImeHeightInModalSheet()
                    // The padding is the keyboard inset after toDp minus the navigation-bar height
                    // already padded above, never below zero. A closed keyboard (0), or one
                    // shorter than STATIC_NAVIGATION_BAR_HEIGHT_DP, adds no padding. This applies
                    // only when enableImeSupport is on and isAndroid11 is false.
                    Modifier.padding(bottom = (imeHeight.toDp() - STATIC_NAVIGATION_BAR_HEIGHT_DP).coerceAtLeast(0.dp))
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = sheetContent,
        )
    }
}

/**
 * A drag bottomSheet handle that should be placed inside the custom bottom sheet content.
 */
@Composable
public fun ColumnScope.CommonBottomSheetDragHandle(
    color: Color = RtaOneTheme.colors.bottomSheetDragHandleColor,
): Unit = CommonBottomSheetDragHandle(
    modifier = Modifier.align(Alignment.CenterHorizontally),
    color = color,
)

/**
 * A drag bottomSheet handle that should be placed inside the custom bottom sheet content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CommonBottomSheetDragHandle(
    modifier: Modifier = Modifier,
    color: Color = RtaOneTheme.colors.bottomSheetDragHandleColor,
) {
    // Both drag-handle helpers end here, and they differ only in modifier and color.
    BottomSheetDefaults.DragHandle(
        modifier = modifier,
        color = color,
    )
}

/**
 * Exposes the IME bottom inset in pixels as State. It starts at 0 and is refreshed on every layout
 * pass of the activity's decor view.
 */
@Composable
private fun rememberImeHeightInModalSheet(): State<Int> {
    val imeHeight = remember { mutableIntStateOf(0) }
    // When no activity is found from the context, no listener is registered and the value stays 0.
    LocalContext.current.findActivity()?.window?.decorView?.let { decorView ->
        DisposableEffect(decorView) {
            // The listener ignores its bounds arguments and reads the current IME inset from the
            // decor view's root window insets.
            val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                imeHeight.intValue = WindowInsetsCompat
                    .toWindowInsetsCompat(decorView.rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.ime()).bottom
            }
            decorView.addOnLayoutChangeListener(listener)
            // The listener is removed when this leaves composition or the decor view changes, so
            // it never writes to a forgotten state.
            onDispose {
                decorView.removeOnLayoutChangeListener(listener)
            }
        }
    }
    return imeHeight
}

@Preview
@Composable
private fun SheetPreview() {
    var isSheetVisible by remember { mutableStateOf(false) }
    // The remembered lambda keeps one instance across recompositions. The sheet's dismiss request
    // and the Close button both use it to set the flag to false.
    val onDismissRequest = remember { { isSheetVisible = false } }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        CommonModalBottomSheet(
            onDismissRequest = onDismissRequest,
            isSheetVisible = isSheetVisible,
            sheetContent = {
                Column(
                    modifier = Modifier
                        .size(300.dp)
                        .background(Color.Gray),
                ) {
                    Button(
                        onClick = { onDismissRequest() },
                        content = { Text("Close") },
                    )
                }
            },
        )
    }
}
