/*
 * Builds CofradiaViewModel objects for Dagger. get() asks the held provider for a
 * CofradiasRepository and passes it to newInstance(), which calls the view model constructor.
 * create() only wraps a provider.
 */
package com.pelvovo.elpenitente.v2.ui.cofradias;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CofradiaViewModel_Factory implements Factory<CofradiaViewModel> {
  private final Provider<CofradiasRepository> cofradiaRepositoryProvider;

  public CofradiaViewModel_Factory(Provider<CofradiasRepository> cofradiaRepositoryProvider) {
    this.cofradiaRepositoryProvider = cofradiaRepositoryProvider;
  }

  @Override
  public CofradiaViewModel get() {
    // The provider is asked again on every get(), so whether view models share one repository
    // depends on how that provider is scoped.
    return newInstance(cofradiaRepositoryProvider.get());
  }

  public static CofradiaViewModel_Factory create(
      Provider<CofradiasRepository> cofradiaRepositoryProvider) {
    return new CofradiaViewModel_Factory(cofradiaRepositoryProvider);
  }

  public static CofradiaViewModel newInstance(CofradiasRepository cofradiaRepository) {
    return new CofradiaViewModel(cofradiaRepository);
  }
}
