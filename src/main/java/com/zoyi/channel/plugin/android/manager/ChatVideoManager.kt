/*
 * Coordinates every chat video player through one process-wide instance. Starting a video emits a
 * PAUSE signal for the different video that was playing, and players listen through
 * attachVideoSignal. Progress updates keep each video's last second, so a player can resume there.
 */
package com.zoyi.channel.plugin.android.manager

import android.content.Context
import rx.Observable
import rx.subjects.PublishSubject

enum class VideoState { PLAY, PAUSE }

data class VideoSignal(val videoId: String, val state: VideoState)

/**
 * Lets one chat video play at a time and keeps each video's latest second
 */
class ChatVideoManager private constructor() {
    private val signal = PublishSubject.create<VideoSignal>()
    private val latestSeconds = mutableMapOf<String, Long>()
    private var playingVideoId: String? = null

    fun attachVideoSignal(): Observable<VideoSignal> = signal

    fun onVideoStarted(context: Context, videoId: String?) {
        // Nothing is emitted when no video is playing or when the same id starts again. With v1
        // playing, starting v2 sends PAUSE for v1.
        playingVideoId?.takeIf { it != videoId }?.let { signal.onNext(VideoSignal(it, VideoState.PAUSE)) }
        playingVideoId = videoId
    }

    fun onVideoStopped(context: Context, videoId: String?) {
        // The playing id is cleared only when the stopped id is the one playing, so a late stop
        // from an older video keeps the newer one.
        if (playingVideoId == videoId) {
            playingVideoId = null
        }
    }

    fun onVideoProgressChanged(videoId: String?, second: Long) {
        videoId?.let { latestSeconds[it] = second }
    }

    fun getLatestSecond(videoId: String): Long? = latestSeconds[videoId]

    companion object {
        private val instance = ChatVideoManager()

        @JvmStatic
        fun get() = instance
    }
}
