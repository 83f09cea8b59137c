/*
 * Supplies the MyApp given at construction as a singleton binding for AppComponent.
 */
package com.cytanex.duavesureler.di.module;

import com.cytanex.duavesureler.MyApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private MyApp mApplication;

    public AppModule(MyApp myApp) {
        mApplication = myApp;
    }

    @Provides
    @Singleton
    MyApp providesMyApp() {
        return mApplication;
    }

}
