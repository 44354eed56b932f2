/*
 * Registers NoticiaViewModel with Hilt's view model lookup in two parts. BindsModule adds the view
 * model to a map of ViewModel bindings keyed by its full class name, and KeyModule adds that name
 * to a key set. The two strings must match.
 */
package com.pelvovo.elpenitente.v2.ui.noticias;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoticiaViewModel_HiltModules {
  private NoticiaViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger builds the NoticiaViewModel and exposes it as a ViewModel under this string key, so
     * no factory body is needed here.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.pelvovo.elpenitente.v2.ui.noticias.NoticiaViewModel")
    public abstract ViewModel binds(NoticiaViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("deprecation")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.pelvovo.elpenitente.v2.ui.noticias.NoticiaViewModel";
    }
  }
}
