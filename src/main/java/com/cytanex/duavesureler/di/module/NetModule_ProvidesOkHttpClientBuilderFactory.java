/*
 * Factory for the OkHttpClient.Builder binding with no dependencies. Each get() calls the module
 * again, so a single shared builder depends on the DoubleCheck wrapper added by
 * DaggerNetComponent.
 */
package com.cytanex.duavesureler.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  public NetModule_ProvidesOkHttpClientBuilderFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return providesOkHttpClientBuilder(module);
  }

  public static NetModule_ProvidesOkHttpClientBuilderFactory create(NetModule module) {
    return new NetModule_ProvidesOkHttpClientBuilderFactory(module);
  }

  public static OkHttpClient.Builder providesOkHttpClientBuilder(NetModule instance) {
    // A null builder from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClientBuilder());
  }
}
