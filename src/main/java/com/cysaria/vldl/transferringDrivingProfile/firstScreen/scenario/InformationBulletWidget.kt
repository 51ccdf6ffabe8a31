/*
 * Shows a list of string resources as numbered rows, formatting every entry with the same argument
 * list. The number column has a fixed width, so the texts of all rows line up.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme

/** Numbered information rows: each text of [informationList] is shown with its place in the list. */
class InformationBulletWidget {

    /** Each entry's text takes [variables] as its format arguments; an entry that names none ignores them. */
    @Composable
    fun InformationSectionWithNumberOfPerson(
        variables: List<String>,
        @StringRes informationList: List<Int>,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            informationList.forEachIndexed { index, textRes ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Numbers count from 1, not from the zero-based index, so the third entry
                    // reads "3.". The 24dp width keeps every text starting at the same x.
                    Text(
                        text = "${index + 1}.",
                        modifier = Modifier.width(24.dp),
                        style = RtaOneTheme.typography.caption1RegularGray,
                    )
                    // All of the variables are spread into every entry. An empty list passes no
                    // format arguments.
                    Text(
                        text = stringResource(textRes, *variables.toTypedArray()),
                        style = RtaOneTheme.typography.caption1RegularGray,
                    )
                }
            }
        }
    }
}
