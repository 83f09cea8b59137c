/*
 * Fragment-scoped component that injects MainFragment, using the bindings exposed by
 * ActivityComponent.
 */
package com.cytanex.duavesureler.di.component;

import com.cytanex.duavesureler.activities.MainFragment;
import com.cytanex.duavesureler.di.module.FragmentModule;
import com.cytanex.duavesureler.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = {ActivityComponent.class},modules = {FragmentModule.class})
public interface FragmentComponent {

    void inject(MainFragment mainFragment);

}
