/*
 * Builds the app-level graph from a single AppModule: the Builder demands the module, the
 * constructor hands it to initialize, and providesApplication reads the resulting provider. The
 * MyApp provider is wrapped in DoubleCheck, so the module's factory runs at most once per
 * component, on the first providesApplication call, and every later call returns that same
 * instance.
 */
package com.cytanex.duavesureler.di.component;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.di.module.AppModule;
import com.cytanex.duavesureler.di.module.AppModule_ProvidesMyAppFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Assigned only in initialize, which the constructor calls, so it is non-null for the
  // component's whole life.
  private Provider<MyApp> providesMyAppProvider;

  private final DaggerAppComponent appComponent = this;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // DoubleCheck delays the factory call until the first get, caches the result thread-safely,
    // and returns the cache from then on.
    this.providesMyAppProvider = DoubleCheck.provider(AppModule_ProvidesMyAppFactory.create(appModuleParam));
  }

  @Override
  public MyApp providesApplication() {
    return providesMyAppProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException, not later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException if appModule was never set.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
