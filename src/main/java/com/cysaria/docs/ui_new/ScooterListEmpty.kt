/*
 * Predicate that is true when the scooter permit list has no entries.
 */
package com.cysaria.docs.ui_new

import com.cysaria.docs.ui_new.cards.model.DocScooterPermit

internal val ScooterListEmpty: (List<DocScooterPermit>) -> Boolean = List<DocScooterPermit>::isEmpty
