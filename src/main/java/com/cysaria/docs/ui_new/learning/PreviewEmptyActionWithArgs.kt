/*
 * Provides a singleton two-argument callback taking an option type and an item, doing nothing.
 */
package com.cysaria.docs.ui_new.learning

import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel

object PreviewEmptyActionWithArgs : (DocActionOptionType, DocItemDataModel) -> Unit {
    /**
     * Both arguments are ignored and nothing is returned or changed.
     */
    override fun invoke(optionType: DocActionOptionType, docItem: DocItemDataModel) {

    }
}
