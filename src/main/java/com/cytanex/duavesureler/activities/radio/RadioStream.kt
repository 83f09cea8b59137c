package com.cytanex.duavesureler.activities.radio

/**
 * The stream handed to the radio service; the service compares urls to tell a new channel from
 * the one it holds.
 */
class RadioStream(var url: String?)
