/*
 * Predicate that is true when the list of driving learning permits holds no entries.
 */
package com.cysaria.docs.ui_new

import com.cysaria.docs.ui_new.cards.model.DocDrivingLearningPermit

internal val DrivingLearningPermitListEmpty: (List<DocDrivingLearningPermit>) -> Boolean =
    List<DocDrivingLearningPermit>::isEmpty
