/*
 * Implements NetComponent by chaining provider objects that build the Gson, OkHttp builder, cache,
 * client, Retrofit and MBService instances from NetModule. The MyApp needed for the cache comes
 * from the AppComponent passed to the builder. Every NetModule binding is wrapped in DoubleCheck,
 * so each object is created at most once per component instance and only when first requested.
 * provideMBService is the single entry point, and its first call pulls the whole chain in
 * dependency order.
 */
package com.cytanex.duavesureler.di.component;

import com.google.gson.Gson;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.di.module.NetModule;
import com.cytanex.duavesureler.di.module.NetModule_ProvideGsonFactory;
import com.cytanex.duavesureler.di.module.NetModule_ProvideOkHttpCacheFactory;
import com.cytanex.duavesureler.di.module.NetModule_ProvideRetrofitFactory;
import com.cytanex.duavesureler.di.module.NetModule_ProvideServiceFactory;
import com.cytanex.duavesureler.di.module.NetModule_ProvidesOkHttpClientBuilderFactory;
import com.cytanex.duavesureler.di.module.NetModule_ProvidesOkHttpClientFactory;
import com.cytanex.duavesureler.services.MBService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNetComponent implements NetComponent {
  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

  private Provider<MyApp> providesApplicationProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<MBService> provideServiceProvider;

  private final DaggerNetComponent netComponent = this;

  private DaggerNetComponent(NetModule netModuleParam, AppComponent appComponentParam) {

    initialize(netModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetModule netModuleParam, final AppComponent appComponentParam) {
    this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));
    this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(NetModule_ProvidesOkHttpClientBuilderFactory.create(netModuleParam));
    // Not wrapped in DoubleCheck, so every get() asks the AppComponent again rather than caching
    // the application.
    this.providesApplicationProvider = new AppComponentProvidesApplicationProvider(appComponentParam);
    this.provideOkHttpCacheProvider = DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(netModuleParam, providesApplicationProvider));
    this.providesOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvidesOkHttpClientFactory.create(netModuleParam, providesOkHttpClientBuilderProvider, provideOkHttpCacheProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(netModuleParam, provideGsonProvider, providesOkHttpClientProvider));
    this.provideServiceProvider = DoubleCheck.provider(NetModule_ProvideServiceFactory.create(netModuleParam, provideRetrofitProvider));
  }

  @Override
  public MBService provideMBService() {
    // The first call builds Retrofit, the client, its cache and the Gson in turn; later calls
    // return the same cached MBService.
    return provideServiceProvider.get();
  }

  public static final class Builder {
    private NetModule netModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NetComponent build() {
      // Both checks throw IllegalStateException when the matching setter was never called, because
      // NetModule needs a base URL and the cache needs MyApp.
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNetComponent(netModule, appComponent);
    }
  }

  private static final class AppComponentProvidesApplicationProvider implements Provider<MyApp> {
    private final AppComponent appComponent;

    AppComponentProvidesApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyApp get() {
      // Throws a NullPointerException if the AppComponent returns a null application.
      return Preconditions.checkNotNullFromComponent(appComponent.providesApplication());
    }
  }
}
