/*
 * Draws a vertical list of steps, each as a row with an indicator on the left and a column holding
 * a title and custom content on the right. The public Stepper copies the given list into an
 * immutable list and hands it to a private overload, which stacks one StepUi per step in a Column.
 * Each step can replace the default indicator and the title with its own layouts. Without them,
 * the indicator and the title style are derived from the step's state.
 */
package com.cysaria.common.components.stepperNew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun Stepper(
    steps: List<Step>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(0.dp)
) {
    // Delegates with an ImmutableList, which Compose can treat as a stable parameter.
    Stepper(
        steps = steps.toImmutableList(),
        modifier = modifier,
        verticalArrangement = verticalArrangement
    )

}

@Composable
private fun Stepper(
    steps: ImmutableList<Step>,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical,
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // Steps are drawn top to bottom in list order. An empty list gives an empty Column.
        steps.forEach {
            StepUi(it)
        }
    }
}

@Composable
private fun StepUi(
    step: Step
) {
 val state=step.state
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A custom iconLayout fully replaces the default indicator, so showStepIcon and customIcon
        // are ignored when it is set.
        step.iconLayout?.invoke() ?: StepIconIndicator(
            state = state,
            showStepIcon = step.showStepIcon,
            customIcon = step.customIcon
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Without a custom title layout, fall back to the plain or annotated title text
            step.titleLayout?.invoke() ?: run {
                // An explicit titleStyle wins. Otherwise the default style is chosen from the step
                // state, so ERROR and INFO steps can look different.
                val textStyle = step.titleStyle ?: Const.defaultStepTitleStyle(stepState = state)
                (step.title ?: step.titleAnnotatedString)
                    ?.let {
                    // The plain title takes precedence when both title forms are set. With
                    // neither, no title is drawn and only the content remains.
                    StepTitle(
                        title = it,
                        textStyle = textStyle,
                    )
                }
            }
            // Content runs in the ColumnScope, so it sits under the title with 8 dp spacing.
            step.content(this)
        }
    }
}

@Composable
@Preview
private fun Stepper_Preview() {
    // Shows one ERROR step and one INFO step with empty content, to compare the indicator and
    // title styles per state.
    Stepper(
        steps = listOf(
            Step(
                title = "You have 4 black points to declare. \nPlease declare them before proceeding to the \nnext step.",
                state = StepState.ERROR,
                content = {}
            ),
            Step(
                title = "Total fines will be paid at the final step",
                state = StepState.INFO,
                content = {}
            )
        )
    )
}

/**
 * Each Triple holds a description, an amount and a date string.
 */
internal fun testData() = listOf(
    Triple("Dubai Police Camera Speed", 200.50, "11/3/2024"),
    Triple("Description2", 200.2, "4/2/2024"),
    Triple("Description3", 200.2, "9/5/2024")
)
