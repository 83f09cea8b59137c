/*
 * Declares a runtime-retained javax.inject scope annotation that bindings and components can be
 * marked with.
 */
package com.cytanex.duavesureler.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
