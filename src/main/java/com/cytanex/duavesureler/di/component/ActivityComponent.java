/*
 * Dagger component that injects BottomMainActivity, combining its own module with the bindings
 * exposed by the application and network components.
 */
package com.cytanex.duavesureler.di.component;

import com.cytanex.duavesureler.activities.BottomMainActivity;
import com.cytanex.duavesureler.di.module.ActivityModule;
import com.cytanex.duavesureler.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class,NetComponent.class},modules = {ActivityModule.class})
public interface ActivityComponent {

    void inject(BottomMainActivity bottomMainActivity);

}
