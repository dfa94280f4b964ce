/*
 * Base view for video players that reports play, stop and progress to the shared ChatVideoManager,
 * keyed by the current video id. Setting the id subscribes the view to the manager's signals so a
 * PAUSE for that id calls onPauseRequired. Subclasses supply the player through the abstract
 * hooks. reset tears all of this down.
 */
package io.channel.plugin.android.view.video

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.zoyi.channel.plugin.android.bind.BindAction
import com.zoyi.channel.plugin.android.manager.ChatVideoManager
import com.zoyi.channel.plugin.android.manager.VideoState
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.call
import io.channel.plugin.android.extension.orElse
import kotlin.jvm.JvmOverloads

abstract class AbsVideoView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<T>(context, attrs, defStyleAttr) {
    abstract val showProgress: Boolean
    abstract val useController: Boolean
    abstract fun isRepeat(): Boolean
    abstract fun setVolume(active: Boolean)
    abstract fun onPauseRequired()
    abstract fun onResumeRequired()
    abstract fun onLatestTimeRequired(videoId: String): Long

    // Listens for pause signals addressed to the current video while an id is set
    protected var videoId: String? = null
        set(value) {
            // Subscribes only once. The filter reads videoId when each signal arrives, so a later
            // id change retargets the existing subscription without rebinding.
            if (value != null && value != field && !isRunning(BindAction.BIND_VIDEO_SIGNAL)) {
                ChatVideoManager.get()
                    .attachVideoSignal()
                    .filter {
                        it.videoId == videoId
                    }
                    .call {
                        when (it.state) {
                            VideoState.PAUSE -> onPauseRequired()
                            else -> Unit
                        }
                    }
                    .bind(this, BindAction.BIND_VIDEO_SIGNAL)
            } else if (value == null) {
                unbind(BindAction.BIND_VIDEO_SIGNAL)
            }
            field = value
        }

    protected fun changeState(isPlaying: Boolean) {
        if (isPlaying) {
            ChatVideoManager.get().onVideoStarted(context, videoId)
        } else {
            ChatVideoManager.get().onVideoStopped(context, videoId)
        }
    }

    /**
     * Falls back to 0 when no id is set, so playback starts from the beginning.
     */
    protected val resumeDurationSeconds: Long get() = videoId?.let { onLatestTimeRequired(it) }.orElse(0L)
    protected fun updateDuration(second: Long) {
        ChatVideoManager.get().onVideoProgressChanged(videoId, second)
    }
    open fun reset() {
        unbindAll()
        onPauseRequired()
        // Reports the stop while videoId still holds the current id. Clearing the id first would
        // report it for null.
        changeState(false)

        videoId = null
    }
}
