/*
 * Stand-in for Firebase Realtime Database's @Exclude (firebase-database is not served by Maven
 * Central): the marked getter, setter or field is neither written nor read by the bean mapper.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
