/*
 * Function reference that delegates the check to DocumentsResponse.isResponseNullOrEmpty.
 */
package com.cysaria.docs.ui_new

import com.cysaria.docs.dao.DocumentsResponse

internal val ResponseNullOrEmptyCheck: (it: DocumentsResponse) -> Boolean = DocumentsResponse::isResponseNullOrEmpty
