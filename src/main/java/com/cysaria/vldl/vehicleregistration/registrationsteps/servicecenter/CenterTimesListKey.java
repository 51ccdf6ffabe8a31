/*
 * Turns a lazy-list index into an item key by passing the index and the item at that index to the
 * wrapped key function; the boxed overload unboxes and delegates.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the key of each indexed item of the center times list.
 */
public final class CenterTimesListKey implements Function1<Integer, Object> {
    @NotNull
    private final Function2 key;
    @NotNull
    private final List items;

    public CenterTimesListKey(Function2 key, List items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }

    public final Object invoke(int index) {
        // The key function gets the index first and the item second.
        return key.invoke(index, items.get(index));
    }
}
