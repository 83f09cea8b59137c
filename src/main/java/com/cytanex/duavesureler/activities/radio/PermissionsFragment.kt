package com.cytanex.duavesureler.activities.radio

/**
 * A screen that names the runtime permissions it needs.
 */
interface PermissionsFragment {
    fun requiredPermissions(): Array<String>
}
