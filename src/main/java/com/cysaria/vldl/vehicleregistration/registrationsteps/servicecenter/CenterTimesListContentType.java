/*
 * Maps a lazy-list index to a content type that is always null, and the boxed overload unboxes the
 * index and delegates to the int overload.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Items of the center times list have no content type.
 */
public final class CenterTimesListContentType implements Function1<Integer, Object> {
    @NotNull
    private final List items;

    public CenterTimesListContentType(List items) {
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }

    public final Object invoke(int index) {
        // An index outside the list throws here before null is returned.
        items.get(index);
        return null;
    }
}
