/*
 * Creates IgualaViewModel objects for Dagger. Each get() requests an IgualaRepository from the
 * held provider and hands it to newInstance(), which calls the view model constructor.
 * newInstance() can also be called directly with an existing repository.
 */
package com.pelvovo.elpenitente.v2.ui.iguala;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IgualaViewModel_Factory implements Factory<IgualaViewModel> {
  private final Provider<IgualaRepository> igualaRepositoryProvider;

  public IgualaViewModel_Factory(Provider<IgualaRepository> igualaRepositoryProvider) {
    this.igualaRepositoryProvider = igualaRepositoryProvider;
  }

  @Override
  public IgualaViewModel get() {
    // Because the provider is called on every get(), repository sharing across view models depends
    // on its scope.
    return newInstance(igualaRepositoryProvider.get());
  }

  public static IgualaViewModel_Factory create(
      Provider<IgualaRepository> igualaRepositoryProvider) {
    return new IgualaViewModel_Factory(igualaRepositoryProvider);
  }

  public static IgualaViewModel newInstance(IgualaRepository igualaRepository) {
    return new IgualaViewModel(igualaRepository);
  }
}
