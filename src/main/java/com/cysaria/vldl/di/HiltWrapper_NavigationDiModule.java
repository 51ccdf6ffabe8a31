/*
 * Empty Dagger module whose only effect is including NavigationDiModule's bindings.
 */
package com.cysaria.vldl.di;

import dagger.Module;

@Module(
    includes = {
        NavigationDiModule.class
    }
)
public final class HiltWrapper_NavigationDiModule {
}
