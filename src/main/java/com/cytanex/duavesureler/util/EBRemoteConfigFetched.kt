/*
 * Empty class with no state; an instance carries meaning only through its type.
 */
package com.cytanex.duavesureler.util

class EBRemoteConfigFetched
