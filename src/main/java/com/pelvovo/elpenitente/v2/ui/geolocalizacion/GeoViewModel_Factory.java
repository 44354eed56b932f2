/*
 * Supplies GeoViewModel objects to Dagger. get() fetches a GeoRepository from the held provider
 * and forwards it to newInstance(), which calls the view model constructor. Tests or callers can
 * use newInstance() with a repository of their own.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoViewModel_Factory implements Factory<GeoViewModel> {
  private final Provider<GeoRepository> geoRepositoryProvider;

  public GeoViewModel_Factory(Provider<GeoRepository> geoRepositoryProvider) {
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public GeoViewModel get() {
    // The provider is consulted on every call, so repository sharing follows that provider's
    // scope.
    return newInstance(geoRepositoryProvider.get());
  }

  public static GeoViewModel_Factory create(Provider<GeoRepository> geoRepositoryProvider) {
    return new GeoViewModel_Factory(geoRepositoryProvider);
  }

  public static GeoViewModel newInstance(GeoRepository geoRepository) {
    return new GeoViewModel(geoRepository);
  }
}
