// Stand-in for the in-house progress library, which can't be had: the busy indicator view.
package progress

import android.content.Context
import android.view.View
import android.widget.ProgressBar

object BusyIndicators {
    fun create(context: Context): View = ProgressBar(context)
}
