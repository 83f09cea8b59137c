/*
 * Stand-in for Firebase Realtime Database's @IgnoreExtraProperties: keys without a matching bean
 * property are skipped when reading (the stand-in's mapper skips them for every class).
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
