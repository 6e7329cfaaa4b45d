package ej.easyjoy.toolsoundtest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells its listener when the screen goes on or off and when the user unlocks the device. begin
 * registers the receiver; unregisterListener must be called before the context goes away.
 */
class ScreenListener(private val context: Context) {

    interface ScreenStateListener {
        fun onScreenOn()
        fun onScreenOff()
        fun onUserPresent()
    }

    private var screenStateListener: ScreenStateListener? = null

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> screenStateListener?.onScreenOn()
                Intent.ACTION_SCREEN_OFF -> screenStateListener?.onScreenOff()
                Intent.ACTION_USER_PRESENT -> screenStateListener?.onUserPresent()
            }
        }
    }

    fun begin(listener: ScreenStateListener) {
        screenStateListener = listener
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        context.registerReceiver(screenReceiver, filter)
    }

    fun unregisterListener() {
        context.unregisterReceiver(screenReceiver)
        screenStateListener = null
    }
}
