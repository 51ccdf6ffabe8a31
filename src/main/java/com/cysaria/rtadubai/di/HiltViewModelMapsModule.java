package com.cysaria.rtadubai.di;

import androidx.lifecycle.ViewModel;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.Multibinds;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The view model maps in the form that hilt-android reads. Each X_HiltModules binds its view model without Hilt's
 * HiltViewModelMap qualifiers, most of them under the class name as a StringKey, the rest under a LazyClassKey, so
 * these two modules hand HiltViewModelFactory those bindings keyed by class. They stand where hilt-android's two
 * modules stood that only declared the qualified maps.
 */
public final class HiltViewModelMapsModule {
  private HiltViewModelMapsModule() {
  }

  static Class<?> viewModelClass(String name) {
    try {
      return Class.forName(name, false, HiltViewModelMapsModule.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("A view model key names no class: " + name, e);
    }
  }

  /**
   * A LazyClassKey map answers get and containsKey (all that HiltViewModelFactory asks) but cannot list its entries,
   * so it is consulted beside the map built from the names instead of being copied.
   */
  static <V> Map<Class<?>, V> joined(Map<Class<?>, V> byClass, Map<Class<?>, V> byName) {
    return new AbstractMap<Class<?>, V>() {
      @Override
      public V get(Object key) {
        V value = byClass.get(key);
        return value != null ? value : byName.get(key);
      }

      @Override
      public boolean containsKey(Object key) {
        return byClass.containsKey(key) || byName.containsKey(key);
      }

      @Override
      public Set<Map.Entry<Class<?>, V>> entrySet() {
        return byName.entrySet();
      }
    };
  }

  /** In ViewModelC, beside the BindsModules. */
  @Module
  public abstract static class ViewModelMaps {
    @Multibinds
    abstract Map<String, ViewModel> viewModelsByName();

    @Multibinds
    abstract Map<Class<?>, ViewModel> viewModelsByClass();

    @Provides
    @HiltViewModelMap
    static Map<Class<?>, Provider<ViewModel>> hiltViewModelMap(
        Map<String, Provider<ViewModel>> byName, Map<Class<?>, Provider<ViewModel>> byClass) {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      for (Map.Entry<String, Provider<ViewModel>> entry : byName.entrySet()) {
        map.put(viewModelClass(entry.getKey()), entry.getValue());
      }
      return joined(byClass, map);
    }

    /** No view model of the app is built with assisted injection. */
    @Provides
    @HiltViewModelAssistedMap
    static Map<Class<?>, Object> hiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  /** In ActivityC, below the KeyModules of ActivityRetainedC. */
  @Module
  public abstract static class ActivityKeys {
    @Multibinds
    abstract Set<String> viewModelNames();

    @Multibinds
    abstract Map<Class<?>, Boolean> viewModelClasses();

    @Provides
    @HiltViewModelMap.KeySet
    static Map<Class<?>, Boolean> viewModelKeys(Set<String> names, Map<Class<?>, Boolean> classes) {
      Map<Class<?>, Boolean> keys = new HashMap<>();
      for (String name : names) {
        keys.put(viewModelClass(name), true);
      }
      return joined(classes, keys);
    }
  }
}
