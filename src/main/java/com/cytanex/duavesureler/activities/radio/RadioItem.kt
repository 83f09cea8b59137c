package com.cytanex.duavesureler.activities.radio

/**
 * One channel of the radio list, as read from the Firebase radio node. isPlaying marks the row
 * whose stream the service is playing.
 */
class RadioItem {
    var title: String? = null
    var subtitle: String? = null
    var drawable: String? = null
    var url: String? = null
    var isActive: Boolean? = null
    var isPlaying: Boolean? = null
}
