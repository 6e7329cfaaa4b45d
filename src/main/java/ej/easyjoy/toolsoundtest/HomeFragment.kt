/*
 * Runs a live noise meter. RecordService reports decibel values, and a main-looper Handler appends
 * them to testList and draws them as the wave line, the rotating cursor and the current, max and
 * min digit images. The start button toggles between playTest, which opens a NoiseHistory and
 * starts countTimer, and stopTest, which summarises testList, saves the record on an IO coroutine
 * and opens TestResultActivity with the new id. VIP users can instead pick an audio file, which is
 * copied and handed to NoiseFileTestDialogFragment. onViewCreated must run before playTest, since
 * it builds the digit view arrays and countTimer.
 */
package ej.easyjoy.toolsoundtest

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.carlos.voiceline.mylibrary.VoiceLineView
import dev.xesam.android.toolbox.timer.CountTimer

import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.FragmentNoiseBinding
import ej.easyjoy.toolsoundtest.account.SignIn
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.filemanager.PickedAudioFile
import ej.easyjoy.toolsoundtest.location.PlaceNameLookup
import ej.easyjoy.toolsoundtest.permission.SensitivePermissionsTipsDialogFragment
import ej.easyjoy.toolsoundtest.user.UserVipActivity
import ej.easyjoy.toolsoundtest.user.VipTipsDialogFragment
import ej.easyjoy.toolsoundtest.vo.NoiseHistory

import app.support.NmAppSupport

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class HomeFragment : Fragment() {
  /**
   * True between playTest and stopTest. The start button, the handler's error path and onPause all
   * branch on it.
   */
  private var isTestMode = false

  private var recordService: RecordService? = null
  private var countTimer: CountTimer? = null
  private var timer: Timer? = null
  /**
   * Elapsed time of the current test as last stored by countTimer. It is reset to 0 whenever a
   * test starts or ends.
   */
  private var testTime: Long = 0

  /**
   * Last place name found by getLocation. It is copied into the record when a test stops, and
   * stays empty if no lookup has succeeded.
   */
  private var mLocation: String = ""

  interface Listener {
    fun onLoc(location: String)
  }

  lateinit var binding: FragmentNoiseBinding

  /**
   * Every decibel value received during the current test, in arrival order. stopTest derives the
   * min, max and average from it.
   */
  private val testList = ArrayList<Float>()
  /**
   * Record for the test in progress. playTest creates it and stopTest completes it, and stopTest
   * assumes it is non-null.
   */
  private var noiseHistory: NoiseHistory? = null

  /**
   * Five image slots each for the current, max and min readings, one character per slot. They are
   * filled in onViewCreated and are null before that.
   */
  private var numImageViews: Array<ImageView>? = null
  private var numSmallMaxImageViews: Array<ImageView>? = null
  private var numSmallMinImageViews: Array<ImageView>? = null

  /**
   * Locale.US always gives one decimal with a dot separator, so the text parses back with toFloat
   * and maps onto the digit images. For example, 56.27 becomes "56.3".
   */
  private val fbDataFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))

  // what == 1 carries a new decibel reading, what == 4 stops the test
  @SuppressLint("SetTextI18n")
  private val handler =
    @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
      override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
          1 -> {
            // msg.obj is the formatted string from initSoundTest's listener. The wave line takes
            // the value truncated to an Int, so 56.3 gives 56.
            val value = msg.obj.toString().toFloat()
            val fbNumber: Int = value.toInt()
            try {
              testList.add(value)
            } catch (e: Exception) {
              // If appending fails, a running test is stopped; otherwise the list is emptied. Only
              // an exception thrown by that recovery ends the message early.
              try {
                if (isTestMode()) {
                  stopTest()
                } else {
                  testList.clear()
                }
                e.printStackTrace()
              } catch (e: Exception) {
                e.printStackTrace()
                return
              }
            }

            try {
              requireView().findViewById<VoiceLineView>(R.id.voice_line).apply {
                setVolume(fbNumber)
                refresh()
              }
              // Collections.min and max throw on an empty list. The surrounding catch prints the
              // exception, and the rest of the redraw is skipped.
              val minValue = Collections.min(testList)
              val maxValue = Collections.max(testList)

              updateValueView(minValue, value, maxValue)

              // The cursor is re-centred on the laid-out view, then rotated linearly at two
              // degrees per dB from -140. So 0 dB gives -140, 70 dB gives 0 and 140 dB gives 140,
              // and higher values turn past that end.
              val cursor = requireView().findViewById<ImageView>(R.id.image_cursor)
              cursor.pivotX = cursor.width / 2f
              cursor.pivotY = (cursor.height / 2).toFloat()
              cursor.rotation = -140f + (280f * value) / 140f
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          4 -> {
            stopTest()
          }
        }
      }
    }

  fun isTestMode(): Boolean {
    return isTestMode
  }

  fun setTestMode(testMode: Boolean) {
    this.isTestMode = testMode
  }

  private fun initSoundTest() {
    // The recorder is created only once, so repeated calls from onResume and playTest keep one
    // listener. onPause and onDestroyView set it to null, so the next call builds a fresh
    // recorder.
    if (recordService == null) {
      recordService = RecordService()
      recordService!!.setFBListener { decibels ->
        Log.d("RecordService", "分贝值--:$decibels")
        // Each reading is fixed to one decimal before it reaches the handler. The handler runs on
        // the main looper, so the views are updated on the main thread.
        val fbValue = fbDataFormat.format(decibels)
        val message = handler.obtainMessage()
        message.what = 1
        message.obj = fbValue
        handler.sendMessage(message)
      }
    }
  }

  private fun stopTimeTask() {
    timer?.cancel()
  }

  /**
   * Maps one character of a formatted reading to its large digit drawable. Anything other than a
   * digit or a dot, such as a minus sign, shows the zero image.
   */
  private fun getNumImageResource(num: String): Int {
    return when (num) {
      "." -> {
        R.drawable.num_dot
      }
      "0" -> {
        R.drawable.num_0
      }
      "1" -> {
        R.drawable.num_1
      }
      "2" -> {
        R.drawable.num_2
      }
      "3" -> {
        R.drawable.num_3
      }
      "4" -> {
        R.drawable.num_4
      }
      "5" -> {
        R.drawable.num_5
      }
      "6" -> {
        R.drawable.num_6
      }
      "7" -> {
        R.drawable.num_7
      }
      "8" -> {
        R.drawable.num_8
      }
      "9" -> {
        R.drawable.num_9
      }
      else -> R.drawable.num_0
    }
  }

  /**
   * Same mapping as getNumImageResource, but for the small max and min digits.
   */
  private fun getNumSmallImageResource(num: String): Int {
    return when (num) {
      "." -> {
        R.drawable.num_dot_small
      }
      "0" -> {
        R.drawable.num_0_small
      }
      "1" -> {
        R.drawable.num_1_small
      }
      "2" -> {
        R.drawable.num_2_small
      }
      "3" -> {
        R.drawable.num_3_small
      }
      "4" -> {
        R.drawable.num_4_small
      }
      "5" -> {
        R.drawable.num_5_small
      }
      "6" -> {
        R.drawable.num_6_small
      }
      "7" -> {
        R.drawable.num_7_small
      }
      "8" -> {
        R.drawable.num_8_small
      }
      "9" -> {
        R.drawable.num_9_small
      }
      else -> R.drawable.num_0_small
    }
  }

  /**
   * Spells each value's text across its five slots and hides the unused ones. For example, 56.3
   * fills four slots and hides the fifth, and any character past the fifth is not shown. The
   * arrays are dereferenced with !!, so this must run after onViewCreated.
   */
  private fun updateValueView(min: Float, value: Float, max: Float) {
    val cs = "$value".toCharArray()
    for ((i, imageView) in numImageViews!!.withIndex()) {
      if (i < cs.size) {
        numImageViews!![i].visibility = View.VISIBLE
        numImageViews!![i].setImageResource(getNumImageResource("${cs[i]}"))
      } else {
        numImageViews!![i].visibility = View.GONE
      }
    }

    val maxChars = "$max".toCharArray()
    for ((i, imageView) in numSmallMaxImageViews!!.withIndex()) {
      if (i < maxChars.size) {
        numSmallMaxImageViews!![i].visibility = View.VISIBLE
        numSmallMaxImageViews!![i].setImageResource(getNumSmallImageResource("${maxChars[i]}"))
      } else {
        numSmallMaxImageViews!![i].visibility = View.GONE
      }
    }

    val minChars = "$min".toCharArray()
    for ((i, imageView) in numSmallMinImageViews!!.withIndex()) {
      if (i < minChars.size) {
        numSmallMinImageViews!![i].visibility = View.VISIBLE
        numSmallMinImageViews!![i].setImageResource(getNumSmallImageResource("${minChars[i]}"))
      } else {
        numSmallMinImageViews!![i].visibility = View.GONE
      }
    }
  }

  /**
   * Schedules a task every second after a one-second delay on timer. Nothing is scheduled while
   * timer is null, which it stays until resetTimer creates it.
   */
  private fun startTimerTask() {
    val timerTask =
      object : TimerTask() {
        @SuppressLint("NewApi")
        override fun run() {
          testTime++
          handler.sendEmptyMessage(2)
        }
      }
    timer?.schedule(timerTask, 1000, 1000)
  }

  /**
   * The recorder is set up first, since startRecord below goes through recordService.
   */
  @SuppressLint("SetTextI18n")
  fun playTest() {
    initSoundTest()
    // A file is recorded only when the noise_record_state setting is on. The file is named after
    // the current epoch milliseconds with a .wav suffix.
    val numFile = if (DataShare.getBooleanValue("noise_record_state", false)) {
      createFile("${System.currentTimeMillis()}.wav")
    } else {
      null
    }
    try {
      // A FileNotFoundException from startRecord is printed and the test still starts, with the
      // record keeping the file path.
      recordService?.startRecord(numFile)
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
    }
    val fileName = numFile?.path ?: ""
    // Fresh record with zero values. Its fileName is the recording path or an empty string, which
    // the history row uses to decide whether to show the recording hint.
    noiseHistory = NoiseHistory(0, 0, 0, 0, 0f, 0f, 0f, "", fileName)
    noiseHistory!!.startTime = System.currentTimeMillis()
    testList.clear()
    testTime = 0
    // countTimer is created in onViewCreated, so playTest must not run before that.
    countTimer!!.start()
    setTestMode(true)
    requireView()
      .findViewById<ImageView>(R.id.start_test)
      .setImageResource(R.drawable.sound_test_button_click)
  }

  /**
   * Cancels any previous Timer before replacing it, because a cancelled java.util.Timer cannot
   * schedule new tasks.
   */
  private fun resetTimer() {
    if (timer != null) {
      timer!!.cancel()
      timer = null
    }
    timer = Timer()
  }

  @SuppressLint("SetTextI18n")
  private fun stopTest() {
    // Requires recordService and noiseHistory to exist, which means a prior playTest. endTime is
    // stamped before the summary, so the duration covers the whole run.
    recordService!!.stopRecord()
    setTestMode(false)
    noiseHistory!!.endTime = System.currentTimeMillis()
    requireView().findViewById<ImageView>(R.id.start_test).setImageResource(R.drawable.sound_test_stop_button_click)
    // An empty testList means no reading arrived, so nothing is saved and only the clock is reset.
    if (!testList.isEmpty()) {
      var sum = 0.0
      // Starting values of 200 and 0 are replaced by any reading in 0..200. For example, readings
      // 50.0, 62.5 and 48.1 give min 48.1, max 62.5 and sum 160.6.
      var minValue = 200f
      var maxValue = 0f
      for (value in testList) {
        sum += value
        if (value > maxValue) {
          maxValue = value
        }
        if (value < minValue) {
          minValue = value
        }
      }
      var average = 0f
      try {
        // The mean is rounded to one decimal by formatting it and parsing it back. Continuing the
        // example, 160.6 / 3 = 53.53... becomes 53.5, and duration is endTime minus startTime.
        average = "${fbDataFormat.format(sum / testList.size)}".toFloat()
        noiseHistory!!.duration = noiseHistory!!.endTime - noiseHistory!!.startTime
      } catch (e: ParseException) {
        e.printStackTrace()
      }
      // Falls back to the midpoint of min and max when the rounded mean is 0. For example,
      // readings 0.0, 0.0 and 0.1 have a mean of 0.033 that rounds to 0.0, so the average becomes
      // (0.0 + 0.1) / 2 = 0.05.
      if (average == 0f) {
        average = (minValue + maxValue) / 2
      }
      noiseHistory!!.avgValue = average
      noiseHistory!!.maxValue = maxValue
      noiseHistory!!.minValue = minValue
      noiseHistory!!.location = mLocation

      isTestMode = false
      countTimer!!.pause()
      countTimer!!.cancel()
      testList.clear()
      testTime = 0
      requireView().findViewById<TextView>(R.id.time_text).text = "00:00:000"

      // The record is kept in a local variable, so the coroutine keeps this run's data even if a
      // new test replaces noiseHistory.
      val history = noiseHistory!!
      // The insert runs on an IO thread, and the returned row id is sent as noise_data_id when the
      // result screen opens on the main thread. lifecycleScope cancels this job if the fragment is
      // destroyed first.
      lifecycleScope.launch(Dispatchers.IO) {
        val dao = NoiseCheckerDatabase.get().getNoiseHistoryDao()
        val id = dao.addNoiseHistory(history)
        withContext(Dispatchers.Main) {
          NmAppSupport.resetReview()
          val intent = Intent(activity, TestResultActivity::class.java)
          intent.putExtra("noise_data_id", id)
          intent.putExtra("result_data_ave", average)
          intent.putExtra("result_data_min", minValue)
          intent.putExtra("result_data_max", maxValue)
          intent.putExtra("time_between", history.duration)
          intent.putExtra("start_time", history.startTime)
          intent.putExtra("end_time", history.endTime)
          intent.putExtra("location", history.location)
          intent.putExtra("record_file_name", history.fileName)
          startActivity(intent)
        }
      }
    } else {
      countTimer?.pause()
      countTimer?.cancel()
      testTime = 0
      requireView().findViewById<TextView>(R.id.time_text).text = "00:00:000"
    }
  }

  /**
   * Called by the start button during a test and by countTimer at one hour. stopTest already sets
   * the same stop image.
   */
  private fun closeTest() {
    stopTest()
    requireView().findViewById<ImageView>(R.id.start_test).setImageResource(R.drawable.sound_test_stop_button_click)
  }

  /**
   * convert time in millisecond to a formatted string in format: 'HH:mm:ss'
   *
   * @param millis input time, in milliseconds
   * @return time text in format: 'HH:mm:ss'
   */
  private fun convertTime(millis: Long): String {
    // For example, 3,723,000 ms gives hours 1, minutes (3,723,000 - 3,600,000) / 60,000 = 2 and
    // seconds 3, which formats as "01:02:03". Hours are not capped at 24.
    val i = (millis / (1000 * 60 * 60)).toInt()
    val j = ((millis - i * 60 * 60 * 1000L) / (60 * 1000)).toInt()
    val k = ((millis - i * 60 * 60 * 1000L - j * 1000L * 60) / 1000).toInt()
    return String.format("%02d:%02d:%02d", i, j, k)
  }

  /**
   * Builds <external files dir>/AudioRecord/<name> and creates the folder when it is absent. The
   * File is returned even if creating it fails. A null external files directory ends in a
   * NullPointerException through !!.
   */
  private fun createFile(name: String): File {
    val parentFile = requireContext().getExternalFilesDir(null)
    val path: String = parentFile!!.path + "/AudioRecord/"
    val file = File(path)
    if (!file.exists()) {
      file.mkdirs()
    }
    val fileName = path + name
    val f = File(fileName)
    if (!f.exists()) {
      try {
        f.createNewFile()
        return f
      } catch (e: IOException) {
        e.printStackTrace()
        return f
      }
    }
    return f
  }

  /**
   * Looks up the place name in a coroutine tied to the view lifecycle. A null result keeps the
   * previous mLocation, so a failed lookup does not erase an earlier name.
   */
  private fun getLocation() {
    viewLifecycleOwner.lifecycleScope.launch {
      val loc = PlaceNameLookup.currentPlaceName(requireContext())
      if (loc != null) {
        mLocation = loc
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    binding = FragmentNoiseBinding.inflate(LayoutInflater.from(activity), group, false)
    return binding.root
  }

  /**
   * Stops counting, drops every pending handler message and releases the recorder. This way no
   * reading arrives for views that no longer exist.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    setTestMode(false)
    countTimer?.pause()
    countTimer?.cancel()
    testTime = 0
    handler.removeCallbacksAndMessages(null)
    testList.clear()
    if (recordService != null) {
      recordService!!.stopRecord()
      recordService!!.release()
      recordService = null
    }
  }

  override fun onPause() {
    super.onPause()
    /**
     * 后台不录音
     */
    if (!isTestMode) {
      handler.removeCallbacksAndMessages(null)
      testList.clear()
      if (recordService != null) {
        recordService!!.release()
        recordService = null
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String?>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  /**
   * Rebuilds the recorder and refreshes the place name on each resume, but only for permissions
   * already granted. Nothing is requested here.
   */
  override fun onResume() {
    super.onResume()
    if (XXPermissions.isGranted(requireContext(), Manifest.permission.RECORD_AUDIO)) {
      initSoundTest()
    }
    if (XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
      getLocation()
    }
  }

  @SuppressLint("DefaultLocale")
  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    // Each array holds exactly five slots, which caps how many characters updateValueView can
    // show.
    numImageViews = arrayOf(
      requireView().findViewById(R.id.value_view_1),
      requireView().findViewById(R.id.value_view_2),
      requireView().findViewById(R.id.value_view_3),
      requireView().findViewById(R.id.value_view_4),
      requireView().findViewById(R.id.value_view_5)
    )

    numSmallMaxImageViews = arrayOf(
      requireView().findViewById(R.id.max_value_view_1),
      requireView().findViewById(R.id.max_value_view_2),
      requireView().findViewById(R.id.max_value_view_3),
      requireView().findViewById(R.id.max_value_view_4),
      requireView().findViewById(R.id.max_value_view_5)
    )

    numSmallMinImageViews = arrayOf(
      requireView().findViewById(R.id.min_value_view_1),
      requireView().findViewById(R.id.min_value_view_2),
      requireView().findViewById(R.id.min_value_view_3),
      requireView().findViewById(R.id.min_value_view_4),
      requireView().findViewById(R.id.min_value_view_5)
    )

    val cursorImage = requireView().findViewById<ImageView>(R.id.image_cursor)
    cursorImage.visibility = View.VISIBLE

    requireView().findViewById<TextView>(R.id.time_text).text =
      TimeUtils.getTimeText(testTime)

    // The start button toggles. When idle with the audio permission it starts a test; when idle
    // without it, it explains the permission and then requests it; during a test it closes the
    // test.
    requireView()
      .findViewById<ImageView>(R.id.start_test)
      .setOnClickListener {
        if (!isTestMode) {
          val permissionList = arrayListOf(Manifest.permission.RECORD_AUDIO)
          if (XXPermissions.isGranted(requireContext(), permissionList)) {
            playTest()
          } else {
            SensitivePermissionsTipsDialogFragment.showPermissionTipsDialog(
              requireActivity(),
              null,
              permissionList,
              object : SensitivePermissionsTipsDialogFragment.OnPermissionRequest {
                override fun onRequest() {
                  XXPermissions.with(requireContext())
                    .permission(permissionList)
                    .request(object : OnPermissionCallback {
                      @SuppressLint("NewApi")
                      override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        // When the user has chosen never to be asked again, the app's permission
                        // settings screen is opened instead.
                        if (never) {
                          XXPermissions.startPermissionActivity(requireActivity(), permissions)
                        }
                      }

                      override fun onGranted(
                        permissions: MutableList<String>,
                        all: Boolean
                      ) {
                        // playTest runs only when every requested permission was granted.
                        if (all) {
                          playTest()
                        }
                      }
                    })
                }

              }
            )

          }
        } else {
          closeTest()
        }
      }

    requireView()
      .findViewById<ImageView>(R.id.file_start_test)
      .setOnClickListener {
        // Only VIP users can test a picked file; other users see the VIP dialog.
        if (!(requireActivity() as SoundTestActivity).isVip()) {
          showNoVipView()
        } else {
          try {
            // Request code 1 is the picker's alone (sign-in in showNoVipView uses 2).
            // onActivityResult treats a result as a picked file only when it is RESULT_OK and
            // carries a data URI.
            startActivityForResult(PickedAudioFile.pickIntent(), 1)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
    // The pivot is taken from the cursor bitmap's size because the view is not yet measured at
    // this point. A rotation of -140 matches a reading of 0 dB.
    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.sound_test_cursor)
    requireView().findViewById<ImageView>(R.id.image_cursor).pivotX = bitmap.width / 2f
    requireView().findViewById<ImageView>(R.id.image_cursor).pivotY = bitmap.height / 2f
    requireView().findViewById<ImageView>(R.id.image_cursor).rotation = -140f

    // Each tick value is stored in testTime and drawn as the clock. Once the value reaches 3600 by
    // integer division into seconds, meaning anything from 3,600,000 to 3,600,999, the test is
    // closed instead.
    countTimer = object : CountTimer(10) {
      override fun onTick(millisUntilFinished: Long) {
        if (millisUntilFinished / 1000 == 3600L) {
          closeTest()
          return
        }
        testTime = millisUntilFinished
        requireView().findViewById<TextView>(R.id.time_text).text =
          TimeUtils.getTimeText(millisUntilFinished)
      }
    }
    binding.historyButton.setOnClickListener {
      startActivity(Intent(requireContext(), HistoryActivity::class.java))
    }
  }

  /**
   * Users with an empty stored token are sent to sign-in with request code 2, while users with a
   * token open the VIP page.
   */
  private fun showNoVipView() {
    val dialog = VipTipsDialogFragment().apply {
      setSeverModel(15)
      setMessage("开通会员才能使用VIP专享权益。")
      setOnItemClickListener(object : VipTipsDialogFragment.OnItemClickListener {
        override fun onItemClick() {
          if (TextUtils.isEmpty(DataShare.getString("mirror_user_token_key", ""))) {
            this@HomeFragment.startActivityForResult(SignIn.intent(this@HomeFragment.requireActivity()), 2)
          } else {
            val intent = Intent(this@HomeFragment.requireContext(), UserVipActivity::class.java)
            this@HomeFragment.startActivity(intent)
          }
        }
      })
    }
    dialog.show(childFragmentManager, "ad")
  }

  /**
   * Handles only a successful picker result. The file is copied off the main thread using the
   * application context, and the dialog is shown only if the copy succeeded and the fragment is
   * still attached.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val uri = data?.data
    if (requestCode == 1 && resultCode == Activity.RESULT_OK && uri != null) {
      val appContext = requireContext().applicationContext
      viewLifecycleOwner.lifecycleScope.launch {
        val file = withContext(Dispatchers.IO) {
          PickedAudioFile.copy(appContext, uri)
        }

        if (file != null && isAdded) {
          val dialog = NoiseFileTestDialogFragment()
          dialog.isCancelable = false
          dialog.file = file
          dialog.onConfirmListener = object : NoiseFileTestDialogFragment.OnConfirmListener {
            @SuppressLint("NewApi")
            override fun onConfirm(history: NoiseHistory?) {
              // Opens the result screen only for a history that has been saved, that is, one with
              // a positive id.
              if (history != null && history.id > 0) {
                val intent = Intent(activity, TestResultActivity::class.java)
                intent.putExtra("noise_data_id", history.id)
                intent.putExtra("result_data_ave", history.avgValue)
                intent.putExtra("result_data_min", history.minValue)
                intent.putExtra("result_data_max", history.maxValue)
                intent.putExtra("time_between", history.duration)
                intent.putExtra("start_time", history.startTime)
                intent.putExtra("end_time", history.endTime)
                intent.putExtra("location", history.location)
                intent.putExtra("record_file_name", history.fileName)
                startActivity(intent)
              }
            }

          }
          dialog.show(childFragmentManager, "noise_file_test")
        }
      }
    }
  }
}
