/*
 * Dagger module that only pulls in the bindings of NavigationDiModule.
 */
package com.cysaria.docs.di;

import dagger.Module;

@Module(
    includes = {
        NavigationDiModule.class
    }
)
public final class HiltWrapper_NavigationDiModule {
}
