/*
 * Factory for the MBService binding that gets a Retrofit from its provider and asks the module to
 * create the service from it. Calling the static provideService with a Retrofit skips the
 * provider; a null result throws a NullPointerException.
 */
package com.cytanex.duavesureler.di.module;

import com.cytanex.duavesureler.services.MBService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideServiceFactory implements Factory<MBService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MBService get() {
    return provideService(module, retrofitProvider.get());
  }

  public static NetModule_ProvideServiceFactory create(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideServiceFactory(module, retrofitProvider);
  }

  public static MBService provideService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideService(retrofit));
  }
}
