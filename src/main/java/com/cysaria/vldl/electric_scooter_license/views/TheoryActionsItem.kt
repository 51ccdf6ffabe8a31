/*
 * Chooses the theory action buttons for one lazy list item from the current view state. A finished
 * theory shows two stacked buttons, one built with TakeTheTestAction and one with
 * RepeatTheoryLecturesAction. An unfinished theory shows a single button built with
 * StartTheoryLecturesAction. Every action is given the same NavController, and every button passes
 * true as its second argument.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton

import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTopicsListViewState

class TheoryActionsItem(
    private val viewState: State<ScooterLicenseTopicsListViewState>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // Reading viewState.value inside this composable subscribes to it. A change in the
            // view state recomposes this item, so the shown buttons switch with it.
            with(viewState.value) {
                // There is no else branch. If isTheoryCompleted is null, neither case matches and
                // the item emits nothing.
                when {
                    isTheoryCompleted == true -> {
                        // The Column stacks the two buttons from the top-start corner. The
                        // single-button branch below needs no Column.
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            RtaOneTextButton(
                                PrimaryButton(
                                    TakeTheTestAction(navController),
                                    true,
                                    stringResource(
                                        com.cysaria.common
                                            .R.string.spr_take_the_test
                                    ),
                                )
                            )
                            // This 8dp gap separates the primary and outline buttons.
                            Spacer(modifier = Modifier.height(8.dp))
                            RtaOneTextButton(
                                PrimaryOutlineButton(
                                    RepeatTheoryLecturesAction(navController),
                                    true,
                                    stringResource(com.cysaria.common.R.string.spr_repeat_theory_lectures),
                                )
                            )
                        }
                    }

                    // Only one button is emitted here, labelled with the start-theory-lectures
                    // string.
                    isTheoryCompleted == false -> {
                        RtaOneTextButton(
                            PrimaryButton(
                                StartTheoryLecturesAction(
                                    navController,
                                ),
                                true,
                                stringResource(
                                    com.cysaria.common
                                        .R.string.spr_start_theory_lectures
                                ),
                            )
                        )
                    }
                }
            }
        }
    }
}
