/*
 * Singleton-scoped component that exposes the MyApp instance held by AppModule to the components
 * that depend on it.
 */
package com.cytanex.duavesureler.di.component;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.di.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Dependent components, such as the network component, obtain the application object through
     * this method.
     */
    MyApp providesApplication();

}
