/*
 * Turns three travel text fields into a capped score and derives CO2, cost and a message from it,
 * which Compose recomputes whenever the fields change.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel

class CalculatorViewModel: ViewModel() {
    var busTravel by mutableStateOf(TextFieldValue())
    var metroTravel by mutableStateOf(TextFieldValue())
    var tramTravel by mutableStateOf(TextFieldValue())

    // Sum of the entered travel values, capped at MAX_SCORE
    val score: State<Int> = derivedStateOf {
        // Each text is parsed as a Double and then truncated, so "12.7" counts as 12 and blank or
        // invalid text counts as 0; summing as a Long keeps the total from overflowing before the
        // cap.
        val score = (busTravel.text.toDoubleOrNull()?.toInt() ?: 0).toLong() + (metroTravel.text.toDoubleOrNull()?.toInt() ?: 0) + (tramTravel.text.toDoubleOrNull()?.toInt() ?: 0)
        if(score > MAX_SCORE) {
            MAX_SCORE
        }
        else
            score.toInt()
    }
    /**
     * Integer division, so a score of 250 gives 75.
     */
    val co2value by derivedStateOf { (score.value * 3)/10 }
    val costValue by derivedStateOf { (score.value * 0.35).toInt() }

    val sliderMessage by derivedStateOf {
        // The branches are checked in order, so a value of 110 matches the second one.
        if(co2value<70) {
            "lets go more green!"
        } else if (co2value in 70..110) {
            "you can do better"
        } else if(co2value in 110..190) {
            "yes you care"
        } else {
            "you are all Green"
        }
    }
}
