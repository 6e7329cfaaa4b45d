/*
 * Runs a sound-level test screen: an AudioRecorder callback posts each decibel reading to a
 * main-looper Handler, which colors a gauge, rotates a pointer and, while a test runs, stores the
 * reading in testList. Tapping the start button calls beginTest, which opens a new .pcm file,
 * starts the recorder, resets the counters and schedules a one-second Timer whose ticks redraw the
 * elapsed time with per-character image spans. finishTest or saveAndShowResult stops recording,
 * computes average, minimum and maximum, saves a HistoryModel to HistoryDatabase and opens
 * TestResultActivity with the figures. The recorder is created in onResume once RECORD_AUDIO is
 * granted, and released in onPause when idle or in onDestroyView.
 */
package ej.easyjoy.toolsoundtest.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.HomeBinding
import ej.easyjoy.toolsoundtest.AudioRecorder
import ej.easyjoy.toolsoundtest.ColorSpan
import ej.easyjoy.toolsoundtest.HistoryDatabase
import ej.easyjoy.toolsoundtest.HistoryModel
import ej.easyjoy.toolsoundtest.SoundManager
import ej.easyjoy.toolsoundtest.SoundTestActivity
import ej.easyjoy.toolsoundtest.TestResultActivity
import ej.easyjoy.toolsoundtest.TestUtils
import ej.easyjoy.toolsoundtest.ad.AdManager
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

class HomeFragment : Fragment() {
    /**
     * Recreated before each test because a cancelled java.util.Timer cannot accept new tasks;
     * cancelTimer only cancels it.
     */
    private var timer: Timer? = null
    /**
     * Elapsed seconds of the current test, incremented once per tick on the Timer thread and read
     * by the handler for the time display.
     */
    private var testTime = 0
    /**
     * True between beginTest and saveAndShowResult; it decides whether readings go into testList
     * and what a tap on the start button does.
     */
    var isTesting = false
        private set
    private var recorder: AudioRecorder? = null
    lateinit var binding: HomeBinding
    /**
     * Record for the current test; created in beginTest, then filled in and saved by
     * saveAndShowResult, which dereferences it with !!.
     */
    private var testRecord:HistoryModel? = null
    private var soundManager:SoundManager? = null
    /**
     * Decibel readings collected during one test and used for average, minimum and maximum;
     * cleared when a test starts and after saving.
     */
    private val testList = arrayListOf<Float>()
    /**
     * The start time is kept as text in this format and parsed back later to get the duration, so
     * the duration has one-second resolution.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * One decimal place; readings are formatted to this in the recorder callback and parsed back
     * in the handler, so stored values are already rounded, e.g. 63.47 becomes 63.5.
     */
    private val decimalFormat = DecimalFormat("0.0")
    /**
     * Runs on the main looper so all view updates happen on the UI thread; message 1 carries a
     * reading as text, 2 is a timer tick and 4 ends the test.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                var result = msg.obj as String
                try {
                    // Parsing the text back gives a Float for comparison and storage; a malformed
                    // string throws, and the outer catch skips the whole update.
                    var value = decimalFormat.parse(result).toFloat()
                    result = "$value"
                    // Six bands: at or below 0, up to 40, up to 60, up to 90, up to 120 and above
                    // 120, each setting its own circle background and text color; e.g. 75.3 falls
                    // in the 60 to 90 band.
                    if (value <= 0){
                        requireView().findViewById<FrameLayout>(R.id.test_circle_area).setBackgroundResource(R.mipmap.shape_circle_light_red)
                        requireView().findViewById<TextView>(R.id.dbValue)
                            .setTextColor(resources.getColor(R.color.testLevelOne))
                    }else if (value > 0 && value <= 40){
                        requireView().findViewById<FrameLayout>(R.id.test_circle_area).setBackgroundResource(R.mipmap.shape_circle_yellow)
                        requireView().findViewById<TextView>(R.id.dbValue)
                            .setTextColor(resources.getColor(R.color.testLevelTwo))
                    }else if (value > 40 && value <= 60){
                        requireView().findViewById<FrameLayout>(R.id.test_circle_area).setBackgroundResource(R.mipmap.shape_circle_light_blue)
                        requireView().findViewById<TextView>(R.id.dbValue)
                            .setTextColor(resources.getColor(R.color.testLevelThree))
                    }else if (value > 60 && value <= 90){
                        requireView().findViewById<FrameLayout>(R.id.test_circle_area).setBackgroundResource(R.mipmap.shape_circle_little_yellow)
                        requireView().findViewById<TextView>(R.id.dbValue)
                            .setTextColor(resources.getColor(R.color.testLevelFour))
                    }else if (value > 90 && value <= 120){
                        requireView().findViewById<FrameLayout>(R.id.test_circle_area).setBackgroundResource(R.mipmap.shape_circle_little_red)
                        requireView().findViewById<TextView>(R.id.dbValue)
                            .setTextColor(resources.getColor(R.color.testLevelFive))
                    }else{
                        requireView().findViewById<FrameLayout>(R.id.test_circle_area).setBackgroundResource(R.mipmap.shape_circle_red)
                        requireView().findViewById<TextView>(R.id.dbValue)
                            .setTextColor(resources.getColor(R.color.testLevelSix))
                    }
                    // result was rebuilt from the Float, so the label shows Float text such as
                    // 75.3.
                    requireView().findViewById<TextView>(R.id.dbValue).text = result
                    // Readings that arrive outside a test still move the gauge but are not stored.
                    if (isTesting) {
                        try {
                            testList.add(value)
                        }catch (e:Exception){
                            e.printStackTrace()
                            saveAndShowResult()
                        }

                    }
                    // 0..120 dB maps onto a 180 degree dial
                    val rotaryPosition = (value * 180) / 120
                    // The pivot sits at the bottom center of the pointer so it swings like a
                    // needle; rotation goes from -90 at 0 dB through 0 at 60 dB (60*180/120-90) to
                    // 90 at 120 dB, and values above 120 turn further.
                    requireView().findViewById<ImageView>(R.id.image_cursor).pivotX =
                        requireView().findViewById<ImageView>(R.id.image_cursor).width / 2.toFloat()
                    requireView().findViewById<ImageView>(R.id.image_cursor).pivotY =
                        requireView().findViewById<ImageView>(R.id.image_cursor).height.toFloat()
                    requireView().findViewById<ImageView>(R.id.image_cursor).rotation =
                        rotaryPosition - 90

                }catch (e:Exception){
                    e.printStackTrace()
                }

            } else if (msg.what == 2) {
                // Timer tick: redraws the elapsed time, giving each digit and the colon its own
                // image span.
                val timeText = requireView().findViewById<TextView>(R.id.time_text)
                timeText.text = TestUtils.timeMinSecond(testTime)
                val strSpanMessage = TestUtils.timeMinSecond(testTime)
                val s3 = SpannableString(strSpanMessage)
                // Each entry is compiled as a regex, but all are single literal characters, so
                // every occurrence of that character in the text gets a ColorSpan built from the
                // mipmap for that character.
                val spit = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":")
                for (m in spit.indices) {
                    // Index m picks the mipmap for spit[m]; e.g. text containing "07" gets the
                    // zero image on the '0' and the seven image on the '7'.
                    when (m) {
                        0 -> {
                            val p = Pattern.compile(spit[m])
                            val matcher = p.matcher(strSpanMessage)
                            while (matcher.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_zero, 2),
                                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        1 -> {
                            val p1 = Pattern.compile(spit[m])
                            val matcher1 = p1.matcher(strSpanMessage)
                            while (matcher1.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_one, 2),
                                    matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        2 -> {
                            val p2 = Pattern.compile(spit[m])
                            val matcher2 = p2.matcher(strSpanMessage)
                            while (matcher2.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_two, 2),
                                    matcher2.start(), matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        3 -> {
                            val p3 = Pattern.compile(spit[m])
                            val matcher3 = p3.matcher(strSpanMessage)
                            while (matcher3.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_three, 2),
                                    matcher3.start(), matcher3.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        4 -> {
                            val p4 = Pattern.compile(spit[m])
                            val matcher4 = p4.matcher(strSpanMessage)
                            while (matcher4.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_four, 2),
                                    matcher4.start(), matcher4.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        5 -> {
                            val p5 = Pattern.compile(spit[m])
                            val matcher5 = p5.matcher(strSpanMessage)
                            while (matcher5.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_five, 2),
                                    matcher5.start(), matcher5.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        6 -> {
                            val p6 = Pattern.compile(spit[m])
                            val matcher6 = p6.matcher(strSpanMessage)
                            while (matcher6.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_six, 2),
                                    matcher6.start(), matcher6.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        7 -> {
                            val p7 = Pattern.compile(spit[m])
                            val matcher7 = p7.matcher(strSpanMessage)
                            while (matcher7.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_seven, 2),
                                    matcher7.start(), matcher7.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        8 -> {
                            val p8 = Pattern.compile(spit[m])
                            val matcher8 = p8.matcher(strSpanMessage)
                            while (matcher8.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_eight, 2),
                                    matcher8.start(), matcher8.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        9 -> {
                            val p9 = Pattern.compile(spit[m])
                            val matcher9 = p9.matcher(strSpanMessage)
                            while (matcher9.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_nine, 2),
                                    matcher9.start(), matcher9.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                        10 -> {
                            val p10 = Pattern.compile(spit[m])
                            val matcher10 = p10.matcher(strSpanMessage)
                            while (matcher10.find()) {
                                s3.setSpan(
                                    ColorSpan(activity, R.mipmap.count_boder_mao, 2),
                                    matcher10.start(), matcher10.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            requireView().findViewById<TextView>(R.id.time_text).text = s3
                        }
                    }
                }
            }else if (msg.what == 4){
                // Sets the button label to the stop string, saves and shows the result, then
                // leaves a new, unscheduled timer in place.
                requireView().findViewById<TextView>(R.id.start_test).text = resources.getString(R.string.stop_test)
                saveAndShowResult()
                recreateTimer()
            }
        }
    }

    // Returns the new file, or the record directory if the file already exists or cannot be created
    private fun createRecordFile(fileName: String): File{
        // Records go under an AudioRecord folder at the root of external storage; mkdirs creates
        // any missing parent folders too.
        val path = Environment.getExternalStorageDirectory().path+"/AudioRecord/"
        val pcmRecorderPath = File(path)
        if (!pcmRecorderPath.exists()){
            pcmRecorderPath.mkdirs()
        }
        // The same File object is returned whether it already existed, was created, or creation
        // threw IOException.
        val pcmRecorderFile = File(path+fileName)
        if (!pcmRecorderFile.exists()){
            try {
                pcmRecorderFile.createNewFile()
                return pcmRecorderFile
            }catch (e:IOException){
                e.printStackTrace()
                return pcmRecorderFile
            }
        }
        return pcmRecorderFile
    }



    /**
     * Splits milliseconds into hours, minutes and seconds, dropping any remainder; e.g. 3,723,500
     * ms gives 1 h, 2 min and 3 s, so "01:02:03". Hours are not capped at 24.
     */
    private fun formatElapsed(elapsed: Long): String {
        val hour = (elapsed / (60 * 60 * 1000)).toInt()
        val elapsedWithoutHour = elapsed - hour * (60 * 60 * 1000)
        val min = (elapsedWithoutHour / (60 * 1000)).toInt()
        val sec = ((elapsedWithoutHour - (min * (60 * 1000))) / 1000).toInt()
        return String.format("%02d:%02d:%02d", hour, min, sec)
    }

    /**
     * Builds the recorder once; later calls do nothing while it exists, so onResume can call this
     * on every resume. The callback formats each reading to one decimal and posts it as message 1,
     * so the UI work runs on the main looper.
     */
    private fun startRecorder(){
        if (recorder == null){
            recorder = AudioRecorder()
            recorder!!.setRecordCallback(object :AudioRecorder.RecordCallback{
                override fun onDecibelChanged(decibels: Double) {
                    Log.d("RecordService", "分贝值--:$decibels")
                    var result = decimalFormat.format(decibels)
                    val message = handler.obtainMessage()
                    message.what = 1
                    message.obj = result
                    handler.sendMessage(message)
                }
            })
        }
    }

    /**
     * Needs a non-null recorder, which the click listener checks first. A FileNotFoundException
     * from start is only logged, and the rest of the setup still runs.
     */
    private fun beginTest(){
        // Millisecond timestamp as the name, so each test normally gets a new file.
        val pcmFile = createRecordFile("${System.currentTimeMillis()}.pcm")
        try {
            recorder!!.start(pcmFile,true)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // The start time is taken as the test begins and parsed back in saveAndShowResult to
        // compute the duration.
        testRecord = HistoryModel()
        testRecord!!.startTime = dateFormat.format(Date())
        testList.clear()
        testTime = 0
        requireView().findViewById<TextView>(R.id.time_text).text = TestUtils.timeMinSecond(testTime)
        val strSpanMessage = TestUtils.timeMinSecond(testTime)
        val s3 = SpannableString(strSpanMessage)
        // Only '0' and ':' get image spans here; any other character in the text keeps its plain
        // look.
        val spit = arrayOf("0", ":")
        for (m in spit.indices) {
            when (m) {
                1 -> {
                    val p1 = Pattern.compile(spit[m])
                    val matcher1 = p1.matcher(strSpanMessage)
                    while (matcher1.find()) {
                        s3.setSpan(
                            ColorSpan(activity, R.mipmap.count_boder_mao, 2),
                            matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    requireView().findViewById<TextView>(R.id.time_text).text = s3
                }
                0 -> {
                    val p = Pattern.compile(spit[m])
                    val matcher = p.matcher(strSpanMessage)
                    while (matcher.find()) {
                        s3.setSpan(
                            ColorSpan(activity, R.mipmap.count_boder_zero, 2),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    requireView().findViewById<TextView>(R.id.time_text).text = s3
                }
            }
        }
        // isTesting is set before the timer starts so the first readings are stored. recreateTimer
        // must run before startTimer, because a previous test may have cancelled the timer, and a
        // cancelled Timer rejects new tasks.
        isTesting = true
        recreateTimer()
        startTimer()
        requireView().findViewById<TextView>(R.id.start_test).setBackgroundResource(R.mipmap.shape_cricle_arcbtn_background_stop)
    }

    /**
     * Saves and shows the result, then resets the button background.
     */
    private fun finishTest() {
        saveAndShowResult()
        requireView().findViewById<TextView>(R.id.start_test).setBackgroundResource(R.drawable.bg_btn_start_test)
    }

    /**
     * Cancels any existing timer, which drops the tasks scheduled on it, and replaces it with a
     * fresh one.
     */
    private fun recreateTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timer = Timer()
    }

    /**
     * The first tick comes after one second, then one every second; each adds a second to testTime
     * and posts message 2. Nothing is scheduled if timer is null.
     */
    private fun startTimer() {
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                testTime += 1
                handler.sendEmptyMessage(2)
            }
        }
        timer?.schedule(task, 1000, 1000)
    }

    /**
     * Must follow beginTest, since recorder and testRecord are dereferenced with !!. Stopping the
     * recorder and clearing isTesting first keeps later readings out of testList before the
     * statistics are computed.
     */
    private fun saveAndShowResult(){
        val testResult: String
        recorder!!.stop()
        isTesting = false
        testRecord!!.endTime = dateFormat.format(Date())
        cancelTimer()
        testTime = 0
        requireView().findViewById<TextView>(R.id.time_text).text = TestUtils.timeMinSecond(testTime)
        val strSpanMessage = TestUtils.timeMinSecond(testTime)
        val s3 = SpannableString(strSpanMessage)
        val spit = arrayOf("0", ":")
        for (m in spit.indices) {
            when (m) {
                1 -> {
                    val p1 = Pattern.compile(spit[m])
                    val matcher1 = p1.matcher(strSpanMessage)
                    while (matcher1.find()) {
                        s3.setSpan(
                            ColorSpan(activity, R.mipmap.count_boder_mao, 2),
                            matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    requireView().findViewById<TextView>(R.id.time_text).text = s3
                }
                0 -> {
                    val p = Pattern.compile(spit[m])
                    val matcher = p.matcher(strSpanMessage)
                    while (matcher.find()) {
                        s3.setSpan(
                            ColorSpan(activity, R.mipmap.count_boder_zero, 2),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    requireView().findViewById<TextView>(R.id.time_text).text = s3
                }
            }
        }
        var tempResult = 0.0
        var max = 0f
        // Start values for the search. With no readings, max, min and the average all stay 0.
        // Readings at or below 0 never raise max above 0.
        var min = if (testList.isEmpty()) 0f else 200f
        // Example: readings 30.0, 50.0 and 40.0 give a sum of 120.0, max 50.0, min 30.0 and an
        // average of 40.0.
        for (element in testList) {
            tempResult += element
            if (element > max){
                max = element
            }
            if (element < min){
                min = element
            }
        }
        requireView().findViewById<TextView>(R.id.start_test).setBackgroundResource(R.drawable.bg_btn_start_test)

        // The average is rounded to one decimal; the empty check avoids dividing by zero.
        testResult = decimalFormat.format(if (testList.isEmpty()) 0.0 else tempResult / testList.size)
        resources.getString(R.string.average_noise)
        // Each string is the value on one line and its label on the next, once trimIndent strips
        // the common indentation.
        var tempAverageNoise = """
            $testResult
            ${resources.getString(R.string.average_noise)}
            """.trimIndent()
        var minNoise = """
            $min
            ${resources.getString(R.string.min_noise)}
            """.trimIndent()
        var maxNoise = """
            $max
            ${resources.getString(R.string.max_noise)}
            """.trimIndent()

        try {
            // Duration runs from the parsed start time to now; if parsing fails, duration keeps
            // whatever the record already held.
            val startTime = dateFormat.parse(testRecord!!.startTime)
            testRecord!!.duration = formatElapsed(Date().time-startTime!!.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Values are stored with a db suffix, e.g. "40.0db"; min and max print as Float text.
        testRecord!!.average = "${testResult}db"
        testRecord!!.max = "${max}db"
        testRecord!!.min = "${min}db"

        // The record is saved before the result screen opens.
        HistoryDatabase.getInstance(activity).insert(testRecord)

        // Extras carry the three two-line strings, the bare average text and the duration.
        val intent = Intent(activity,TestResultActivity::class.java)
        intent.putExtra("result_data_one",tempAverageNoise)
        intent.putExtra("result_data_two",minNoise)
        intent.putExtra("result_data_three",maxNoise)
        intent.putExtra("result_ave",testResult)
        intent.putExtra("time_between",testRecord!!.duration)
        startActivity(intent)
        testList.clear()
        isTesting = false
    }

    /**
     * Only cancels; the cancelled timer stays referenced until recreateTimer replaces it before
     * the next test.
     */
    private fun cancelTimer() {
        timer?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // SoundManager is initialised each time the view is created.
        soundManager = SoundManager.getInstance()
        soundManager!!.init(activity)
        // binding supplies only the root view; the rest of the class looks views up through
        // requireView.
        binding = HomeBinding.inflate(LayoutInflater.from(activity),container,false)
        return binding.root
    }

    /**
     * Stops recording and clears pending handler messages, because a queued message would call
     * requireView after the view is gone and throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isTesting = false
        testTime = 0
        cancelTimer()
        handler.removeCallbacksAndMessages(null)
        testList.clear()
        if (recorder != null){
            recorder!!.stop()
            recorder!!.release()
            recorder = null
        }
        AdManager.getInstance().release()
    }

    /**
     * An idle recorder is released here and rebuilt by startRecorder in onResume; during a running
     * test the recorder is kept through the pause.
     */
    override fun onPause() {
        super.onPause()
        if (!isTesting){
            handler.removeCallbacksAndMessages(null)
            testList.clear()
            if (recorder != null){
                recorder!!.release()
                recorder = null
            }
        }

    }

    /**
     * 1001 is the request code used in onResume; the recorder is created only when the first
     * result is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecorder()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The recorder exists only after RECORD_AUDIO is granted, and the start button ignores
        // taps until then.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecorder()
        } else {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.RECORD_AUDIO), 1001)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.image_cursor).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.time_text).text = "00:00:00"
        // The span pass builds its text from TestUtils.timeMinSecond(testTime) and replaces the
        // literal text set just above.
        val strSpanMessage = TestUtils.timeMinSecond(testTime)
        val s3 = SpannableString(strSpanMessage)
        val spit = arrayOf("0", ":")
        for (m in spit.indices) {
            when (m) {
                1 -> {
                    val p1 = Pattern.compile(spit[m])
                    val matcher1 = p1.matcher(strSpanMessage)
                    while (matcher1.find()) {
                        s3.setSpan(
                            ColorSpan(activity, R.mipmap.count_boder_mao, 2),
                            matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    requireView().findViewById<TextView>(R.id.time_text).text = s3
                }
                0 -> {
                    val p = Pattern.compile(spit[m])
                    val matcher = p.matcher(strSpanMessage)
                    while (matcher.find()) {
                        s3.setSpan(
                            ColorSpan(activity, R.mipmap.count_boder_zero, 2),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    requireView().findViewById<TextView>(R.id.time_text).text = s3
                }
            }
        }
        var navBarHeight = 0
        if (TestUtils.hasNavBar(activity)){
            navBarHeight = TestUtils.navBarHeight(activity)
        }
        val noiseShowHeight = TestUtils.screenHeight(activity)-TestUtils.statusBarHeight(activity)-navBarHeight-resources.getDimension(R.dimen.theme_dp_33).toInt()
        val noiseShowWidth = TestUtils.screenWidth(activity)-40
        val noiseCircleSize = noiseShowHeight/2
        val testSecond = BitmapFactory.decodeResource(resources,R.mipmap.shape_circle_light_red)
        val testGreen = testSecond.height/5
        testSecond.recycle()
        val btnStart = requireView().findViewById<TextView>(R.id.start_test)
        val layoutParams = btnStart.layoutParams as LinearLayout.LayoutParams
        // Toggles the test. Starting needs the recorder, and the hosting activity must be a
        // SoundTestActivity because of the casts.
        requireView().findViewById<TextView>(R.id.start_test).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (!isTesting){
                    if (recorder == null) return
                    (activity as SoundTestActivity).setTesting(true)
                    beginTest()
                }else{
                    finishTest()
                    (activity as SoundTestActivity).setTesting(false)
                }
            }
        })
        // The pivot comes from the pointer bitmap's pixel size, at bottom center less 5 px, and
        // rotation -90 matches the handler's position for 0 dB; each later reading resets the
        // pivot from the view's own size.
        val dashboard = BitmapFactory.decodeResource(resources,R.mipmap.dashboard_pointer)
        requireView().findViewById<ImageView>(R.id.image_cursor).pivotX = dashboard.width.toFloat() / 2
        requireView().findViewById<ImageView>(R.id.image_cursor).pivotY = dashboard.height.toFloat()-5f
        requireView().findViewById<ImageView>(R.id.image_cursor).rotation = -90f
    }
}
