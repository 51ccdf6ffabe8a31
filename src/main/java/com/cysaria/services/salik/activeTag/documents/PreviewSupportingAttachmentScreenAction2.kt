/*
 * A second empty singleton action; it behaves like Action1, yet it is a separate object, so ==
 * between them is false.
 */
package com.cysaria.services.salik.activeTag.documents

internal object PreviewSupportingAttachmentScreenAction2 : () -> Unit {
    override fun invoke() {}
}
