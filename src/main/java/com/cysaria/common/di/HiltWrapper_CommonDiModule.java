/*
 * Pulls CommonDiModule into the graph through its includes list and adds no bindings of its own.
 */
package com.cysaria.common.di;

import dagger.Module;

@Module(includes = CommonDiModule.class)
public final class HiltWrapper_CommonDiModule {
}
