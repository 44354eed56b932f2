/*
 * Registers CofradiaViewModel with Hilt's view model lookup in two halves. KeyModule adds the
 * class-name string to the key set. BindsModule puts the injected view model into the ViewModel
 * map under that same string.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CofradiaViewModel_HiltModules {
  private CofradiaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds() character for character; otherwise the key set names
      // an entry that the map does not hold.
      return "com.pelvovo.elpenitente.v2.ui.cofradias.CofradiaViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.pelvovo.elpenitente.v2.ui.cofradias.CofradiaViewModel")
    public abstract ViewModel binds(CofradiaViewModel vm);
  }
}
