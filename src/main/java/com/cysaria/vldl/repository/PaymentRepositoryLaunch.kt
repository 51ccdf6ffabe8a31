package com.cysaria.vldl.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one payment service call on the IO dispatcher and hands back its result; the
 * PaymentRepository extension calls wrap their service call in it.
 */
internal suspend fun <T> PaymentRepository.launch(block: suspend () -> T): T =
    withContext(Dispatchers.IO) { block() }
