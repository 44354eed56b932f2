/*
 * Builds MagnaViewModel objects for Dagger. get() takes a MagnaRepository from the stored provider
 * and passes it to newInstance, which calls the view model constructor. create() wraps a provider,
 * and newInstance is for callers that already have a repository.
 */
package com.pelvovo.elpenitente.v2.ui.magna_sevilla_2024;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MagnaViewModel_Factory implements Factory<MagnaViewModel> {
  private final Provider<MagnaRepository> magnaRepositoryProvider;

  public MagnaViewModel_Factory(Provider<MagnaRepository> magnaRepositoryProvider) {
    this.magnaRepositoryProvider = magnaRepositoryProvider;
  }

  @Override
  public MagnaViewModel get() {
    // The repository is fetched again on every call, so each view model gets whatever the provider
    // returns then.
    return newInstance(magnaRepositoryProvider.get());
  }

  public static MagnaViewModel_Factory create(
      Provider<MagnaRepository> magnaRepositoryProvider) {
    return new MagnaViewModel_Factory(magnaRepositoryProvider);
  }

  public static MagnaViewModel newInstance(MagnaRepository magnaRepository) {
    return new MagnaViewModel(magnaRepository);
  }
}
