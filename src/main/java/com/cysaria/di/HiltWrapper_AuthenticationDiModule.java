/*
 * Dagger module whose only job is to include AuthenticationDiModule's bindings.
 */
package com.cysaria.di;

import dagger.Module;

@Module(
    includes = {
        AuthenticationDiModule.class
    }
)
public final class HiltWrapper_AuthenticationDiModule {
}
