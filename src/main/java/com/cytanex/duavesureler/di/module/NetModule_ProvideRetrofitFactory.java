/*
 * Dagger factory that makes a Retrofit on each get by pulling one Gson and one OkHttpClient from
 * its providers and passing both to the module. It caches nothing itself, so reuse of a single
 * Retrofit depends on whoever wraps this factory.
 */
package com.cytanex.duavesureler.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Resolves Gson, then the OkHttpClient, and asks the module for Retrofit. A null result throws
 * NullPointerException.
 */
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okhttpProvider;

  public NetModule_ProvideRetrofitFactory(NetModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okhttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okhttpProvider = okhttpProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on every call, Gson first, because Java evaluates arguments
    // left to right.
    return provideRetrofit(module, gsonProvider.get(), okhttpProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(NetModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okhttpProvider) {
    return new NetModule_ProvideRetrofitFactory(module, gsonProvider, okhttpProvider);
  }

  /**
   * Lets a caller that already holds the Gson and client get the checked module result without
   * building a factory.
   */
  public static Retrofit provideRetrofit(NetModule instance, Gson gson, OkHttpClient okhttp) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okhttp));
  }
}
