/*
 * Predicate that returns true when a list of certificates holds no items.
 */
package com.cysaria.docs.ui_new

import com.cysaria.docs.ui_new.cards.model.DocCertificate

internal val CertificateListEmpty: (List<DocCertificate>) -> Boolean = List<DocCertificate>::isEmpty
