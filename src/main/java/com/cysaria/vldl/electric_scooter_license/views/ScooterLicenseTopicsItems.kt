package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTopicsListViewState
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTopicsListViewModel

/**
 * The topics list: its heading, one row per lecture topic, the theory test's description and the
 * buttons that fit how far the theory is done.
 */
fun LazyListScope.topicListItems(
    uiState: ScooterLicenseTopicsListViewState,
    viewModel: ScooterLicenseTopicsListViewModel,
    navController: NavController
) {
    item { ScooterLicenseTopicsIntroItem() }
    items(uiState.topList) { topic -> TopicListDesign(topic, viewModel) }
    item { Spacer(modifier = Modifier.height(16.dp)) }
    item { ScooterLicenseDescription() }
    item { TheoryActionsItem(rememberUpdatedState(uiState), navController)(this) }
}

/** Heading of the topics list: the theory lectures and what they are. */
@Composable
fun ScooterLicenseTopicsIntroItem() {
    HeadingWithText(R.string.spr_theory_lectures, R.string.spr_theory_lectures_desp)
}

/** Shown under the topics: the theory test and what it is. */
@Composable
fun ScooterLicenseDescription() {
    HeadingWithText(R.string.spr_theory_test, R.string.spr_theory_test_desp)
}

@Composable
private fun HeadingWithText(heading: Int, text: Int) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Text(
            text = stringResource(id = heading),
            style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 16.sp)
        )
        Text(
            text = stringResource(id = text),
            modifier = Modifier.padding(top = 4.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
    }
}

/** Opens the theory test. */
internal class TakeTheTestAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(DashboardDirection.scooterLicenseTestView.destination)
    }
}

/** Opens the lectures from the first one: the application first proceeds to its lecture step. */
internal class StartTheoryLecturesAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(DashboardDirection.onlineTheoryLecturesView(MadinaTiMainScreenArguments("start_theory")).destination)
    }
}

/** Opens the lectures again once all are done, from the lecture where the user stands. */
internal class RepeatTheoryLecturesAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(DashboardDirection.onlineTheoryLecturesView(MadinaTiMainScreenArguments("re_start_theory")).destination)
    }
}
