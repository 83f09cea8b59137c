/*
 * Stand-in for Firebase's Kotlin entry object (firebase-common-ktx); the products' extensions
 * hang off it.
 */
package com.google.firebase.ktx

object Firebase
