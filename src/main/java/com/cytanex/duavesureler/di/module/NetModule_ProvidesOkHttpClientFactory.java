/*
 * Factory for the OkHttpClient binding that gets the builder and Cache from their providers and
 * has the module combine them. Because the builder provider is scoped in DaggerNetComponent, the
 * module receives the same builder that carries the interceptor and timeouts.
 */
package com.cytanex.duavesureler.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Cache> okHttpCacheProvider;

  public NetModule_ProvidesOkHttpClientFactory(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> okHttpCacheProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okHttpCacheProvider = okHttpCacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is fetched before the cache, so a failure while building the builder stops the
    // call before the cache is created.
    return providesOkHttpClient(module, builderProvider.get(), okHttpCacheProvider.get());
  }

  public static NetModule_ProvidesOkHttpClientFactory create(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> okHttpCacheProvider) {
    return new NetModule_ProvidesOkHttpClientFactory(module, builderProvider, okHttpCacheProvider);
  }

  public static OkHttpClient providesOkHttpClient(NetModule instance, OkHttpClient.Builder builder,
      Cache okHttpCache) {
    // Throws a NullPointerException if the module returns a null client.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(builder, okHttpCache));
  }
}
