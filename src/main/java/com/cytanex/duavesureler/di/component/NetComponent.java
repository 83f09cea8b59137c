/*
 * Net-scoped component that builds network objects from NetModule and exposes the MBService to its
 * dependents.
 */
package com.cytanex.duavesureler.di.component;

import com.cytanex.duavesureler.di.module.NetModule;
import com.cytanex.duavesureler.di.scope.NetScope;
import com.cytanex.duavesureler.services.MBService;

import dagger.Component;

@NetScope
@Component(dependencies = {AppComponent.class}, modules = {NetModule.class})
public interface NetComponent {

    MBService provideMBService();

}
