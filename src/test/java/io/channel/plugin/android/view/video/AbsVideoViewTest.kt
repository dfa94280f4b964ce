/*
 * Robolectric tests of AbsVideoView through a subclass that counts pause requests and reads resume
 * times from the shared ChatVideoManager. They check that starting a video pauses the view playing
 * another id, and that progress is kept per id for resuming. They also check that reset stops a
 * view from listening for signals and clears its resume time.
 */
package io.channel.plugin.android.view.video

import androidx.viewbinding.ViewBinding
import com.zoyi.channel.plugin.android.bind.BindAction
import com.zoyi.channel.plugin.android.manager.ChatVideoManager
import com.zoyi.channel.plugin.android.manager.VideoSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AbsVideoViewTest {
    private class VideoView : AbsVideoView<ViewBinding>(RuntimeEnvironment.getApplication()) {
        var pauses = 0
        override val showProgress = true
        override val useController = true
        override fun isRepeat() = false
        override fun setVolume(active: Boolean) = Unit
        override fun onPauseRequired() {
            pauses++
        }
        override fun onResumeRequired() = Unit
        /**
         * The resume time is the manager's last stored second for the id, or 0 when none was
         * stored.
         */
        override fun onLatestTimeRequired(videoId: String) = ChatVideoManager.get().getLatestSecond(videoId) ?: 0L

        /**
         * Sets the id before changeState(true), so the start is reported under that id.
         */
        fun play(id: String?) {
            videoId = id
            changeState(true)
        }

        fun progress(second: Long) = updateDuration(second)
        fun resumeAt() = resumeDurationSeconds
    }

    @Test
    fun startingVideoPausesThePlayingOneAndResetStopsListening() {
        val first = VideoView()
        val second = VideoView()
        first.play("v1")
        first.progress(12)
        second.play("v2")

        // Starting v2 paused the view playing v1 once, and v1's 12 seconds were kept for resuming.
        assertEquals(1, first.pauses)
        assertEquals(12L, first.resumeAt())

        val signals = mutableListOf<VideoSignal>()
        // Subscribed only now, and a PublishSubject replays nothing, so the earlier PAUSE is not
        // recorded.
        ChatVideoManager.get().attachVideoSignal().subscribe { signals += it }
        second.reset()
        first.play("v1")

        assertFalse(second.isRunning(BindAction.BIND_VIDEO_SIGNAL))
        // No signal means reset also cleared v2 as the playing video; otherwise starting v1 would
        // emit PAUSE for v2.
        assertEquals(emptyList<VideoSignal>(), signals)
        assertEquals(0L, second.resumeAt())
    }

    @Test
    fun keepsListeningWhenIdIsSetAgainOrSwitched() {
        val view = VideoView()
        val other = VideoView()
        // Repeating v1 pauses nothing. v2 pauses view, v3 pauses other, and v2 again pauses view,
        // now on v3, giving 2.
        view.play("v1")
        view.play("v1")
        other.play("v2")
        view.play("v3")
        other.play("v2")

        assertEquals(2, view.pauses)
    }
}
