/*
 * Dagger Factory for ElPenitenteAPI. On each get it takes a Retrofit from its provider and passes
 * it to RetrofitClient.INSTANCE.provideElPenitenteAPI. The static provideElPenitenteAPI does the
 * same step for a Retrofit that the caller already holds.
 */
package com.pelvovo.elpenitente.v2.retrofit;

import com.pelvovo.elpenitente.v2.api.ElPenitenteAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger's factory for RetrofitClient.provideElPenitenteAPI(Retrofit); Dagger does not write it
 * for a Kotlin module compiled in an earlier pass.
 */
public final class RetrofitClient_ProvideElPenitenteAPIFactory implements Factory<ElPenitenteAPI> {
  /**
   * Asked for a Retrofit on every get; whether that is the same instance depends on the provider's
   * scope.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitClient_ProvideElPenitenteAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ElPenitenteAPI get() {
    // No caching here, so each get calls the module method again.
    return provideElPenitenteAPI(retrofitProvider.get());
  }

  public static RetrofitClient_ProvideElPenitenteAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitClient_ProvideElPenitenteAPIFactory(retrofitProvider);
  }

  public static ElPenitenteAPI provideElPenitenteAPI(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so a null API never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(RetrofitClient.INSTANCE.provideElPenitenteAPI(retrofit));
  }
}
