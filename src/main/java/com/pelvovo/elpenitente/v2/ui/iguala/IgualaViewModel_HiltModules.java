/*
 * Links IgualaViewModel into Hilt's view model lookup. KeyModule adds the class-name string to the
 * key set. BindsModule places the injected IgualaViewModel into the ViewModel map under that same
 * string.
 */
package com.pelvovo.elpenitente.v2.ui.iguala;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IgualaViewModel_HiltModules {
  private IgualaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds(); a mismatch leaves a key in the set with
      // no map entry behind it.
      return "com.pelvovo.elpenitente.v2.ui.iguala.IgualaViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.pelvovo.elpenitente.v2.ui.iguala.IgualaViewModel")
    public abstract ViewModel binds(IgualaViewModel vm);
  }
}
