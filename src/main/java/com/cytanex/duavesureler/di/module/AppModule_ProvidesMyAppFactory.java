/*
 * Factory for AppModule's MyApp binding that calls the module on every get(), with no caching of
 * its own.
 */
package com.cytanex.duavesureler.di.module;

import com.cytanex.duavesureler.MyApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesMyAppFactory implements Factory<MyApp> {
  private final AppModule module;

  public AppModule_ProvidesMyAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApp get() {
    return providesMyApp(module);
  }

  public static AppModule_ProvidesMyAppFactory create(AppModule module) {
    return new AppModule_ProvidesMyAppFactory(module);
  }

  public static MyApp providesMyApp(AppModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMyApp());
  }
}
