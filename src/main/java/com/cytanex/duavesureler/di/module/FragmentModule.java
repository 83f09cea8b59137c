/*
 * Fragment module with no bindings and an empty constructor.
 */
package com.cytanex.duavesureler.di.module;

import dagger.Module;

@Module
public class FragmentModule {



    public FragmentModule() {
    }

}
