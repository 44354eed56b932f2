/*
 * Makes GeoViewModel reachable through Hilt's view model lookup. KeyModule contributes the
 * class-name string to the key set. BindsModule binds the injected GeoViewModel as a ViewModel in
 * the map under that identical string.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeoViewModel_HiltModules {
  private GeoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Has to match the StringKey on binds() exactly, or the key set and the map no longer line
      // up.
      return "com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.pelvovo.elpenitente.v2.ui.geolocalizacion.GeoViewModel")
    public abstract ViewModel binds(GeoViewModel vm);
  }
}
