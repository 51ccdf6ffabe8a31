package com.cysaria.onboarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes each Boolean that CollectBooleanFlow collects and drops it.
 */
internal val discardingBooleanCollector = FlowCollector<Boolean> { }
