/*
 * Builds GeoRepository objects for Dagger. Each get() asks the held provider for an ElPenitenteAPI
 * and passes it to newInstance(), which calls the repository constructor. create() does nothing
 * but wrap the provider.
 */
package com.pelvovo.elpenitente.v2.ui.geolocalizacion;

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoRepository_Factory implements Factory<GeoRepository> {
  private final Provider<ElPenitenteAPI> elPenitenteAPIProvider;

  public GeoRepository_Factory(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    this.elPenitenteAPIProvider = elPenitenteAPIProvider;
  }

  @Override
  public GeoRepository get() {
    // Builds a fresh repository per call; whether the API instance is shared depends on its
    // provider.
    return newInstance(elPenitenteAPIProvider.get());
  }

  public static GeoRepository_Factory create(Provider<ElPenitenteAPI> elPenitenteAPIProvider) {
    return new GeoRepository_Factory(elPenitenteAPIProvider);
  }

  public static GeoRepository newInstance(ElPenitenteAPI elPenitenteAPI) {
    return new GeoRepository(elPenitenteAPI);
  }
}
