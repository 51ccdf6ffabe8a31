/*
 * Holds the arguments for sharing a document's images and, when invoked, passes them to the
 * action's Share variant.
 */
package com.cysaria.docs.ui_new.license.details

import android.content.Context
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.dao.docs.DocImage

class AddOptionsShareAction(
    private val action: DocActionOptionType,
    private val context: Context,
    private val fileName: String,
    private val docImagesList: List<DocImage>
) {
    /**
     * Suspends until sharing returns. An action that is not the Share variant throws
     * ClassCastException at the cast.
     */
    suspend operator fun invoke() {
        (action as DocActionOptionType.Share).shareActionDocImageList(
            context, fileName, docImagesList
        )
    }
}
