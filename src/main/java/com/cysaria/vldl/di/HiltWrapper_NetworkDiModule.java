/*
 * Empty Dagger module whose only effect is including NetworkDiModule's bindings.
 */
package com.cysaria.vldl.di;

import dagger.Module;

@Module(
    includes = {
        NetworkDiModule.class
    }
)
public final class HiltWrapper_NetworkDiModule {
}
