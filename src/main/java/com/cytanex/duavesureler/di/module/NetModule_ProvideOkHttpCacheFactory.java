/*
 * Factory for NetModule's Cache binding that gets MyApp from its provider on each call and passes
 * it to the module. The factory does not cache the result; DaggerNetComponent wraps it in
 * DoubleCheck so only one Cache is made.
 */
package com.cytanex.duavesureler.di.module;

import com.cytanex.duavesureler.MyApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;

  private final Provider<MyApp> applicationProvider;

  public NetModule_ProvideOkHttpCacheFactory(NetModule module,
      Provider<MyApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideOkHttpCache(module, applicationProvider.get());
  }

  public static NetModule_ProvideOkHttpCacheFactory create(NetModule module,
      Provider<MyApp> applicationProvider) {
    return new NetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideOkHttpCache(NetModule instance, MyApp application) {
    // Throws a NullPointerException if the module returns a null Cache.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpCache(application));
  }
}
