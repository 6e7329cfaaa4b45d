/*
 * Plays one audio file through a MediaPlayer held by a process-wide singleton. A three-state cycle
 * drives it: INIT, then PLAYING, then PAUSE. init sets the listener and resets the state.
 * playRecord then prepares and starts, pauses, or resumes depending on that state. While playing,
 * a one-second timer reports the position to the listener on the handler's thread. Completion or
 * release tears the player down and returns to INIT, so the next playRecord prepares the file
 * again.
 */
package ej.easyjoy.toolsoundtest

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class RecordPlayManager {

    private var mMediaPlayer: MediaPlayer? = null // 媒体播放器对象
    private var playState: PlayState? = null    // 播放的状态

    private var onMediaPlayListener: OnMediaPlayListener?=null//音频播放监听器
    private var timer : Timer? = null//定时器
    /**
     * Created with the construction thread's looper; timer ticks are posted here so listener
     * callbacks avoid the timer thread.
     */
    private var handler = Handler()

    companion object {
        private var recordPlayManager: RecordPlayManager? = null

        // Double-checked creation under the class lock returns the same manager on every call.
        fun getInstance(context:Context) :RecordPlayManager {
            if (recordPlayManager == null) {
                synchronized(RecordPlayManager::class.java) {
                    if (recordPlayManager == null) {
                        recordPlayManager = RecordPlayManager()
                    }
                }
            }
            return recordPlayManager!!
        }
    }

    /**
     * Cancels any earlier timer first, so only one ticks at a time.
     */
    private fun startTimer() {
        stopTime()
        timer = Timer()
        var task = object: TimerTask(){
            override fun run() {
                handler.post {
                    if(mMediaPlayer != null && onMediaPlayListener != null){
                        onMediaPlayListener!!.runTime(mMediaPlayer!!.currentPosition,mMediaPlayer!!.duration)
                    }
                }
            }
        }
        // The first tick comes after 1000 ms, then one every 1000 ms.
        timer!!.schedule(task,1000,1000)
    }
    //结束定时器任务
    private fun stopTime() {
        if(null != timer) {
            //取消定时器任务
            timer!!.purge()
            timer!!.cancel()
            timer = null
        }
    }

    // 初始化播放器
    fun init(onMediaPlayListener: OnMediaPlayListener) {
        playState = PlayState.INIT
        this.onMediaPlayListener = onMediaPlayListener
    }

    // 播放或暂停
    fun playRecord(path: String) {
        if (playState == PlayState.INIT) {
            playState = PlayState.PLAYING
            prepare(path)
            // prepare leaves the player null after an IOException, so the state returns to INIT
            // and no listener call is made.
            if (mMediaPlayer == null) {
                playState = PlayState.INIT
                return
            }
            mMediaPlayer?.start()
            startTimer()
            onMediaPlayListener?.play()
        } else if(playState == PlayState.PLAYING){
            playState = PlayState.PAUSE
            mMediaPlayer?.pause()
            stopTime()
            onMediaPlayListener?.pause()
        }else{
            playState = PlayState.PLAYING
            mMediaPlayer?.start()
            startTimer()
            onMediaPlayListener?.play()
        }
    }

    fun prepare(path: String) {
        mMediaPlayer = MediaPlayer()
        // Completion releases the player, which resets the state to INIT before the listener hears
        // complete.
        mMediaPlayer?.setOnCompletionListener {
            release()
            onMediaPlayListener?.complete()
        }
        try {
            mMediaPlayer?.setDataSource(path)
            mMediaPlayer?.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int -> false }
            mMediaPlayer?.setOnPreparedListener {
            }
            // Synchronous. On IOException the trace is printed and the player is released and cleared.
            mMediaPlayer?.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
    }

    /**
     * 释放
     */
    fun release() {
        // Stops the timer and resets the state even when no player exists.
        stopTime()
        playState = PlayState.INIT
        mMediaPlayer?.let {
            it.stop()
            it.reset()
            it.release()
            mMediaPlayer = null
        }

    }

    fun seekTo(progress : Int) {
        mMediaPlayer?.let {
            // Clamps to the end. For example, with a duration of 5000 ms a progress of 6000 seeks
            // to 5000, while 3000 seeks to 3000.
            if (progress >= it.duration) {
                it.seekTo(it.duration)
            } else {
                it.seekTo(progress)
            }
        }
    }
    // 播放器的三种状态
    enum class PlayState {
        INIT,//初始化
        PLAYING,//播放中
        PAUSE//暂停
    }
    interface OnMediaPlayListener{
        fun pause()
        fun play()
        fun complete()
        /**
         * Receives MediaPlayer position and duration, both in milliseconds.
         */
        fun runTime(current : Int, total : Int)
    }
}
