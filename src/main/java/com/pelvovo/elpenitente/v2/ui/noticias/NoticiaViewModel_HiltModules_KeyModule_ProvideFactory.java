/*
 * Supplies the NoticiaViewModel key string to Dagger as a Factory<String>. get() and the static
 * provide() both call KeyModule.provide() and pass the result through checkNotNullFromProvides,
 * which rejects a null return. The factory holds no state, so create() returns one shared
 * instance.
 */
package com.pelvovo.elpenitente.v2.ui.noticias;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NoticiaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NoticiaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NoticiaViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM builds INSTANCE once, the first time create() touches this holder.
  private static final class InstanceHolder {
    private static final NoticiaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoticiaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
