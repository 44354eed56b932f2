package com.pelvovo.elpenitente.v2.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Dagger's factory for RetrofitClient.provideRetrofit(); Dagger does not write it for a Kotlin
 * module compiled in an earlier pass.
 */
public final class RetrofitClient_ProvideRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public static RetrofitClient_ProvideRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideRetrofit() {
    return Preconditions.checkNotNullFromProvides(RetrofitClient.INSTANCE.provideRetrofit());
  }

  private static final class InstanceHolder {
    private static final RetrofitClient_ProvideRetrofitFactory INSTANCE = new RetrofitClient_ProvideRetrofitFactory();
  }
}
