/*
 * Predicate that is true when the given DocData list is empty.
 */
package com.cysaria.docs.ui_new

import com.cysaria.docs.dao.DocData

internal val PlatesListEmpty: (List<DocData>) -> Boolean = List<DocData>::isEmpty
