/*
 * Shows the terms and conditions screen. The first composition picks the English or Arabic raw
 * JSON resource by the state's language and asks the view model to load it, with a loader shown
 * while state.loader is set. The term entries come back as a list of inner lists, each inner list
 * being one group. Each group is drawn as a white card with its group name above a grey card
 * filled by termsItemsCardContent.
 */
package com.cysaria.dashboard.more.termsandconditions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.language.Languages
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_white
import com.cysaria.dashboard.R
import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse

@Composable
fun TermsAndConditionsScreen(navController: NavController, viewModel: TermsAndConditionsViewModel) {

    // Changes to the view model's state recompose the screen. The language read here decides which
    // resource is loaded.
    val state by viewModel.uiState.collectAsState()
    // Because this flag is remembered, it keeps its value across recompositions but starts false
    // again whenever the screen re-enters composition.
    var isInit by remember {
        mutableStateOf(false)
    }
    val resources = LocalContext.current.resources
    /**
     * Setting up Data
     * Initializing the model with navcontroller
     */
    LaunchedEffect(isInit) {
        // The effect is keyed on isInit, so it runs again after the flag flips to true. This check
        // makes that second run do nothing, so the controller is set and the data loaded once. A
        // later change of language does not reload the data.
        if (!isInit) {
            viewModel.setController(navController)
            // Any language code other than English loads the Arabic file.
            viewModel.loadJsonData(
                resources,
                if (state.language == Languages.ENGLISH.code) R.raw.terms_and_policies else R.raw.terms_and_policies_ar
            )
            isInit = true
        }
    }
    // The loader wraps the whole scaffold, top bar included.
    CustomLoaderComponent(showLoader = state.loader) {
        Scaffold(
            topBar = { TermsAndConditionsTopBar(navController = navController) },
            backgroundColor = color_F6F6F6,
            content = {
                TermsAndConditionsBody(it, viewModel, state)
            }
        )
    }
}

@Composable
internal fun TermsAndConditionsContent(
    state: TermsAndConditionsState,
    model: TermsAndConditionsViewModel
) {
    val termsList = state.termsList
    // No item key is given, so rows are identified by their position in termsList.
    LazyColumn {
        itemsIndexed(termsList) { index, _ ->
            if (index == 0) {
                // The first entry has no previous entry to compare with, so it is always drawn as
                // a card.
                TermsItemsCard(modifier = Modifier, termsList[index], model)
            } else {
                // A card is drawn only when this entry's group differs from the previous entry's,
                // so consecutive entries of one group collapse into the first card. get(0) throws
                // if an inner list is empty.
                val currentGroupId = termsList[index].get(0).groupId
                val previousGroupId = termsList[index - 1].get(0).groupId
                // English and Arabic both compare the group ids. A language that is neither code
                // draws only the first entry.
                if (state.language == Languages.ENGLISH.code) {
                    // Displaying Different groups for English
                    if (currentGroupId != previousGroupId)
                        TermsItemsCard(modifier = Modifier, termsList[index], model)
                }
                if (state.language == Languages.ARABIC.code) {
                    // Displaying different Terms for Arabic
                    if (termsList[index].get(0).groupId != termsList[index - 1].get(
                            0
                        ).groupId
                    )
                        TermsItemsCard(
                            modifier = Modifier,
                            termsList[index],
                            model
                        )
                }

            }
        }
    }
}

@Composable
fun TermsItemsCard(
    modifier: Modifier,
    list: List<TermsAndConditionsResponse>,
    viewModel: TermsAndConditionsViewModel
) {
    // An outer white card with 16 dp side insets and 24 dp top spacing separates each group from
    // the one above.
    Card(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, top = 24.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_white,
        elevation = 0.dp
    ) {
        Column(
            modifier =
            Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading comes only from the first entry. A null groupName shows as empty text,
            // and an empty list throws here.
            Text(
                text = list[0].groupName ?: "",
                color = color_black,
                fontSize = 14.sp,
                lineHeight = 17.sp,
                style = RtaOneTheme.typography.subTitleBold
            )
            // The grey inner card holds the group's entries. Its 24 dp vertical padding spaces it
            // from the heading above and the outer card's bottom edge.
            Card(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = color_F6F6F6,
                elevation = 0.dp
            ) {
                // The whole group list is passed on, not just the first entry.
                termsItemsCardContent(list, viewModel)
            }
        }
    }
}
