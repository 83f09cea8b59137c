package com.cytanex.duavesureler.activities.radio

/**
 * What the stream says is on air. It must stay in this package: without it, Metadata in the radio
 * classes would resolve to kotlin.Metadata.
 */
class Metadata(var artist: String? = null, var song: String? = null)
