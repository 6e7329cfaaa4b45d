/*
 * Shows the result of one noise measurement read from intent extras: average, maximum and minimum
 * levels coloured by loudness band, start and end times, duration, place, and a six-band legend
 * with the average's band highlighted. When a recording path is given, a seek bar and play button
 * drive the RecordPlayManager singleton, whose listener callbacks update the icon, progress and
 * remaining time until onDestroy releases it. A menu offers audio sharing and, for VIP users,
 * editing the place, which is written back to the stored history row named by noiseId. The save
 * button draws the result view into a JPEG and opens a share popup for that file.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ej.easyjoy.noisechecker.cn.R

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ej.easyjoy.common.newAd.AdListener
import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.noise.Sound
import ej.easyjoy.noise.SoundChooseAdapter
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.account.SignIn
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.location.PlaceNameLookup
import ej.easyjoy.toolsoundtest.permission.SensitivePermissionsTipsDialogFragment
import ej.easyjoy.toolsoundtest.user.UserVipActivity
import ej.easyjoy.toolsoundtest.user.VipTipsDialogFragment
import ej.easyjoy.toolsoundtest.user.WaitDialogFragment
import app.media.MediaSaver
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import com.hjq.permissions.XXPermissions as Permissions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity shorthands for the result layout's views; each access runs findViewById again, so
 * nothing is cached between reads.
 */
private val Activity.custom_titleBar: CustomTitleBar
    get() = findViewById(R.id.custom_titleBar)
private val Activity.sound_recycler_view: RecyclerView
    get() = findViewById(R.id.sound_recycler_view)
private val Activity.result_group: LinearLayout
    get() = findViewById(R.id.result_group)
private val Activity.ave_view: TextView
    get() = findViewById(R.id.ave_view)
private val Activity.max_view: TextView
    get() = findViewById(R.id.max_view)
private val Activity.min_view: TextView
    get() = findViewById(R.id.min_view)
private val Activity.ave_result_view: TextView
    get() = findViewById(R.id.ave_result_view)
private val Activity.max_result_view: TextView
    get() = findViewById(R.id.max_result_view)
private val Activity.min_result_view: TextView
    get() = findViewById(R.id.min_result_view)
private val Activity.record_play_group: LinearLayout
    get() = findViewById(R.id.record_play_group)
private val Activity.play_process_bar: SeekBar
    get() = findViewById(R.id.play_process_bar)
private val Activity.play_button: ImageView
    get() = findViewById(R.id.play_button)
private val Activity.place_view: TextView
    get() = findViewById(R.id.place_view)
private val Activity.start_time_view: TextView
    get() = findViewById(R.id.start_time_view)
private val Activity.end_time_view: TextView
    get() = findViewById(R.id.end_time_view)
private val Activity.file_view: TextView
    get() = findViewById(R.id.file_view)
private val Activity.duration_view: TextView
    get() = findViewById(R.id.duration_view)
private val Activity.time_view: TextView
    get() = findViewById(R.id.time_view)
private val Activity.save_button: TextView
    get() = findViewById(R.id.save_button)
private val Activity.record_tips_view: ImageView
    get() = findViewById(R.id.record_tips_view)

/**
 * Fragment versions go through requireView(), so reading one throws IllegalStateException while
 * the fragment has no view, such as before onCreateView or after onDestroyView.
 */
private val Fragment.custom_titleBar: CustomTitleBar
    get() = requireView().findViewById(R.id.custom_titleBar)
private val Fragment.sound_recycler_view: RecyclerView
    get() = requireView().findViewById(R.id.sound_recycler_view)
private val Fragment.result_group: LinearLayout
    get() = requireView().findViewById(R.id.result_group)
private val Fragment.ave_view: TextView
    get() = requireView().findViewById(R.id.ave_view)
private val Fragment.max_view: TextView
    get() = requireView().findViewById(R.id.max_view)
private val Fragment.min_view: TextView
    get() = requireView().findViewById(R.id.min_view)
private val Fragment.ave_result_view: TextView
    get() = requireView().findViewById(R.id.ave_result_view)
private val Fragment.max_result_view: TextView
    get() = requireView().findViewById(R.id.max_result_view)
private val Fragment.min_result_view: TextView
    get() = requireView().findViewById(R.id.min_result_view)
private val Fragment.record_play_group: LinearLayout
    get() = requireView().findViewById(R.id.record_play_group)
private val Fragment.play_process_bar: SeekBar
    get() = requireView().findViewById(R.id.play_process_bar)
private val Fragment.play_button: ImageView
    get() = requireView().findViewById(R.id.play_button)
private val Fragment.place_view: TextView
    get() = requireView().findViewById(R.id.place_view)
private val Fragment.start_time_view: TextView
    get() = requireView().findViewById(R.id.start_time_view)
private val Fragment.end_time_view: TextView
    get() = requireView().findViewById(R.id.end_time_view)
private val Fragment.file_view: TextView
    get() = requireView().findViewById(R.id.file_view)
private val Fragment.duration_view: TextView
    get() = requireView().findViewById(R.id.duration_view)
private val Fragment.time_view: TextView
    get() = requireView().findViewById(R.id.time_view)
private val Fragment.save_button: TextView
    get() = requireView().findViewById(R.id.save_button)
private val Fragment.record_tips_view: ImageView
    get() = requireView().findViewById(R.id.record_tips_view)

/**
 * Dialog versions search the dialog's own content, so they return views only from the layout that
 * the dialog itself has set.
 */
private val Dialog.custom_titleBar: CustomTitleBar
    get() = findViewById(R.id.custom_titleBar)
private val Dialog.sound_recycler_view: RecyclerView
    get() = findViewById(R.id.sound_recycler_view)
private val Dialog.result_group: LinearLayout
    get() = findViewById(R.id.result_group)
private val Dialog.ave_view: TextView
    get() = findViewById(R.id.ave_view)
private val Dialog.max_view: TextView
    get() = findViewById(R.id.max_view)
private val Dialog.min_view: TextView
    get() = findViewById(R.id.min_view)
private val Dialog.ave_result_view: TextView
    get() = findViewById(R.id.ave_result_view)
private val Dialog.max_result_view: TextView
    get() = findViewById(R.id.max_result_view)
private val Dialog.min_result_view: TextView
    get() = findViewById(R.id.min_result_view)
private val Dialog.record_play_group: LinearLayout
    get() = findViewById(R.id.record_play_group)
private val Dialog.play_process_bar: SeekBar
    get() = findViewById(R.id.play_process_bar)
private val Dialog.play_button: ImageView
    get() = findViewById(R.id.play_button)
private val Dialog.place_view: TextView
    get() = findViewById(R.id.place_view)
private val Dialog.start_time_view: TextView
    get() = findViewById(R.id.start_time_view)
private val Dialog.end_time_view: TextView
    get() = findViewById(R.id.end_time_view)
private val Dialog.file_view: TextView
    get() = findViewById(R.id.file_view)
private val Dialog.duration_view: TextView
    get() = findViewById(R.id.duration_view)
private val Dialog.time_view: TextView
    get() = findViewById(R.id.time_view)
private val Dialog.save_button: TextView
    get() = findViewById(R.id.save_button)
private val Dialog.record_tips_view: ImageView
    get() = findViewById(R.id.record_tips_view)

/**
 * Result screen built in the module base activity; all views are looked up by id each time they
 * are touched, so every UI step runs on the main thread.
 */
class TestResultActivity: BaseModuleActivity() {

    // Id of the stored history row; a missing extra gives 0, and the location edit writes to the
    // database only when this is above 0.
    var noiseId: Long? = null
    // Starts false and is refreshed only when the user-goods observer in onCreate fires, so the
    // VIP-only location menu stays locked until that first emission.
    private var isVip: Boolean = false
    private var decimalFormat: DecimalFormat? = null
    // Path of the recorded audio; null or empty hides the file label, the playback controls and
    // the share-audio menu entry.
    var recordFileName: String? = null
    // Measurement length in milliseconds; set only inside the intent block, together with
    // recordFileName, so the playback code that unwraps it runs only after both are set.
    private var durationTime: Long?  = null
    // Full date-time pattern for the start and end labels; the day-only formatter below is not
    // read in the code shown here.
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
    // Non-null exactly while a wait dialog from showWaitDialog is live; dismissWaitDialog sets it
    // back to null so the next save can show a new one.
    private var waitDialogFragment: WaitDialogFragment? = null
    private var sharePopup: SharePopup? = null
    // Current place text: taken from the intent, replaced by a lookup after permission is granted,
    // or by the VIP edit dialog.
    var mLocation: String? = null
    // Image path that the share action reads when it runs, so a reused popup always shares the
    // most recently saved picture.
    private var shareImagePath: String? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base activity sees the flag while it builds its own
        // layout.
        setHideMainBanner(true)
        super.onCreate(savedInstanceState)
        val detailView = LayoutInflater.from(this).inflate(R.layout.activity_test_result, null)
        // The inflated layout is handed to the base activity, which places it in its module
        // container; findViewById below finds its views through the activity window.
        setModuleContentView(detailView)
        val string = this.getString(R.string.item_noise_result)
        setModuleTitle(string)
        setStatusBarLeftButtonIcon(R.drawable.back_icon)
        val custom_titleBar = findViewById<CustomTitleBar>(R.id.custom_titleBar)
        custom_titleBar.setLeftButtonOnclickListener {
            finish()
        }

        // Everything shown comes from extras; numeric extras fall back to 0 when missing, so an
        // absent start or end time formats as time 0.
        if (intent != null) {
            noiseId = intent.getLongExtra("noise_data_id", 0)
            val resultAve = intent.getFloatExtra("result_data_ave", 0F)
            val resultMin = intent.getFloatExtra("result_data_min", 0F)
            val resultMax = intent.getFloatExtra("result_data_max", 0F)
            val startTime =  intent.getLongExtra("start_time", 0)
            val endTime = intent.getLongExtra("end_time", 0)
            durationTime = intent.getLongExtra("time_between", 0)
            mLocation = intent.getStringExtra("location")
            recordFileName = intent.getStringExtra("record_file_name")
            // TimeUtils renders milliseconds as mm:ss:SSS, e.g. 75250 ms becomes 01:15:250.
            findViewById<TextView>(R.id.time_view).text = "检测时长：${TimeUtils.getTimeText(durationTime!!)}"
            findViewById<TextView>(R.id.start_time_view).text =
                "开始时间：${simpleDateFormat.format(startTime)}"
            findViewById<TextView>(R.id.end_time_view).text =
                "结束时间：${simpleDateFormat.format(endTime)}"

            // The place is shown only with coarse location granted; an empty stored place then
            // shows the "not obtained" text instead.
            if (Permissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (TextUtils.isEmpty(mLocation)) {
                    findViewById<TextView>(R.id.place_view).text = "位置：未获得位置信息"
                } else {
                    findViewById<TextView>(R.id.place_view).text = "位置：$mLocation"
                }
            } else {
                findViewById<TextView>(R.id.place_view).text = "请您授予位置权限"
            }
            // The click does nothing once permission is granted; otherwise it first shows a tips
            // dialog, and the system request runs only from that dialog's onRequest.
            findViewById<TextView>(R.id.place_view).setOnClickListener {
                if (!Permissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    SensitivePermissionsTipsDialogFragment.showPermissionTipsDialog(this, Manifest.permission.ACCESS_COARSE_LOCATION, null, object :
                            SensitivePermissionsTipsDialogFragment.OnPermissionRequest{
                        override fun onRequest() {
                            Permissions.with(this@TestResultActivity).permission(Manifest.permission.ACCESS_COARSE_LOCATION).request(object : PermissionCallback {
                                // Only a grant of every requested permission triggers the lookup;
                                // a partial grant leaves the label unchanged.
                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    if (all) {
                                        getLocation()
                                    }
                                }

                                override fun onDenied(permissions: List<String>, never: Boolean) {
                                    super.onDenied(permissions, never)
                                    // never is true when the user chose not to be asked again, so
                                    // the app settings page is opened instead of asking again.
                                    if (never) {
                                        Permissions.startPermissionActivity(this@TestResultActivity, permissions)
                                    }
                                }
                            })
                        }
                    })

                }
            }


            // Six legend bands in the same order as the checkPosition indexes 0 to 5 used below;
            // with three grid columns they form two rows.
            val soundList = ArrayList<Sound>()
            val color1 = resources.getColor(R.color.noise_1)
            soundList.add(Sound("0-20分贝", "几乎听不到声音", "安静", color1))
            val color2 = resources.getColor(R.color.noise_2)
            soundList.add(Sound("20-40分贝", "能听到一点声音", "安静", color2))
            val color3 = resources.getColor(R.color.noise_3)
            soundList.add(Sound("40-60分贝", "室内普通谈话声音", "正常", color3))
            val color4 = resources.getColor(R.color.noise_4)
            soundList.add(Sound("60-80分贝", "使耳朵难受", "噪音", color4))
            val color5 = resources.getColor(R.color.noise_5)
            soundList.add(Sound("80-100分贝", "使听力受损", "噪音", color5))
            val color6 = resources.getColor(R.color.noise_6)
            soundList.add(Sound("100+分贝", "超过可承受范围", "噪音", color6))
            val adapter = SoundChooseAdapter()
            findViewById<RecyclerView>(R.id.sound_recycler_view).layoutManager = GridLayoutManager(this, 3)
            findViewById<RecyclerView>(R.id.sound_recycler_view).adapter = adapter
            adapter.setData(soundList)

            // The pattern is picked by the number of integer digits, e.g. 5.2 uses "0.0" and 45.2
            // uses "00.0"; an average of 1000 or more calls finish(), which only schedules
            // closing, so the rest of onCreate still runs.
            if (resultAve < 10) {
                decimalFormat = DecimalFormat("0.0")
            } else if (resultAve < 100) {
                decimalFormat = DecimalFormat("00.0")
            } else if (resultAve < 1000) {
                decimalFormat = DecimalFormat("000.0")
            } else {
                finish()
            }
            // Band 0 includes both ends, the later bands take (low, high], e.g. 20.0 gives
            // position 0, 20.5 gives 1, 40.1 gives 2, and anything above 100 gives 5.
            if (resultAve in 0.0..20.0) {
                findViewById<TextView>(R.id.ave_result_view).setTextColor(
                    resources.getColor(R.color.noise_1)
                )
                findViewById<TextView>(R.id.ave_view).setTextColor(
                    resources.getColor(R.color.noise_1)
                )
                adapter.checkPosition = 0
            } else if (resultAve > 20F && resultAve <= 40F) {
                findViewById<TextView>(R.id.ave_result_view).setTextColor(
                    resources.getColor(R.color.noise_2)
                )
                findViewById<TextView>(R.id.ave_view).setTextColor(
                    resources.getColor(R.color.noise_2)
                )
                adapter.checkPosition = 1
            } else if (resultAve > 40F && resultAve <= 60F) {
                findViewById<TextView>(R.id.ave_result_view).setTextColor(
                    resources.getColor(R.color.noise_3)
                )
                findViewById<TextView>(R.id.ave_view).setTextColor(
                    resources.getColor(R.color.noise_3)
                )
                adapter.checkPosition = 2
            } else if (resultAve > 60F && resultAve <= 80F) {
                findViewById<TextView>(R.id.ave_result_view).setTextColor(
                    resources.getColor(R.color.noise_4)
                )
                findViewById<TextView>(R.id.ave_view).setTextColor(
                    resources.getColor(R.color.noise_4)
                )
                adapter.checkPosition = 3
            } else if (resultAve > 80F && resultAve <= 100F) {
                findViewById<TextView>(R.id.ave_result_view).setTextColor(
                    resources.getColor(R.color.noise_5)
                )
                findViewById<TextView>(R.id.ave_view).setTextColor(
                    resources.getColor(R.color.noise_5)
                )
                adapter.checkPosition = 4
            } else {
                findViewById<TextView>(R.id.ave_result_view).setTextColor(
                    resources.getColor(R.color.noise_6)
                )
                findViewById<TextView>(R.id.ave_view).setTextColor(
                    resources.getColor(R.color.noise_6)
                )
                adapter.checkPosition = 5
            }
            // setData ran before checkPosition was chosen, so a full rebind is needed for the
            // legend to show the highlighted band.
            adapter.notifyDataSetChanged()
            // The LiveData observer is tied to this activity's lifecycle; each emission re-reads
            // AccountManager.isVip() and ignores the emitted value.
            NoiseCheckerDatabase.get().getUserGoodsDao().observeUserGoods().observe(this) {
                isVip = AccountManager.isVip()
            }
            // The ranges share endpoints and the first match wins, so 20.0 takes noise_1 and 40.0
            // takes noise_2, the same bands as the average's if-chain; values above 100 fall to
            // noise_6.
            when (resultMax) {
                in 0.0..20.0 -> {
                    findViewById<TextView>(R.id.max_result_view).setTextColor(
                        resources.getColor(R.color.noise_1)
                    )
                    findViewById<TextView>(R.id.max_view).setTextColor(
                        resources.getColor(R.color.noise_1)
                    )
                }
                in 20F..40F -> {
                    findViewById<TextView>(R.id.max_result_view).setTextColor(
                        resources.getColor(R.color.noise_2)
                    )
                    findViewById<TextView>(R.id.max_view).setTextColor(
                        resources.getColor(R.color.noise_2)
                    )
                }
                in 40F..60F -> {
                    findViewById<TextView>(R.id.max_result_view).setTextColor(
                        resources.getColor(R.color.noise_3)
                    )
                    findViewById<TextView>(R.id.max_view).setTextColor(
                        resources.getColor(R.color.noise_3)
                    )
                }
                in 60F..80F -> {
                    findViewById<TextView>(R.id.max_result_view).setTextColor(
                        resources.getColor(R.color.noise_4)
                    )
                    findViewById<TextView>(R.id.max_view).setTextColor(
                        resources.getColor(R.color.noise_4)
                    )
                }
                in 80F..100F -> {
                    findViewById<TextView>(R.id.max_result_view).setTextColor(
                        resources.getColor(R.color.noise_5)
                    )
                    findViewById<TextView>(R.id.max_view).setTextColor(
                        resources.getColor(R.color.noise_5)
                    )
                }
                else -> {
                    findViewById<TextView>(R.id.max_result_view).setTextColor(
                        resources.getColor(R.color.noise_6)
                    )
                    findViewById<TextView>(R.id.max_view).setTextColor(
                        resources.getColor(R.color.noise_6)
                    )
                }
            }

            // Same banding as the maximum, applied to the minimum's value and label.
            when(resultMin) {
                in 0.0..20.0 -> {
                    findViewById<TextView>(R.id.min_result_view).setTextColor(
                        resources.getColor(R.color.noise_1))
                    findViewById<TextView>(R.id.min_view).setTextColor(
                        resources.getColor(R.color.noise_1))
                }
                in 20F..40F -> {
                    findViewById<TextView>(R.id.min_result_view).setTextColor(
                        resources.getColor(R.color.noise_2))
                    findViewById<TextView>(R.id.min_view).setTextColor(
                        resources.getColor(R.color.noise_2))
                }
                in 40F..60F -> {
                    findViewById<TextView>(R.id.min_result_view).setTextColor(resources.getColor(R.color.noise_3))
                    findViewById<TextView>(R.id.min_view).setTextColor(resources.getColor(R.color.noise_3))
                }
                in 60F..80F -> {
                    findViewById<TextView>(R.id.min_result_view).setTextColor(resources.getColor(R.color.noise_4))
                    findViewById<TextView>(R.id.min_view).setTextColor(resources.getColor(R.color.noise_4))
                }
                in 80F..100F -> {
                    findViewById<TextView>(R.id.min_result_view).setTextColor(resources.getColor(R.color.noise_5))
                    findViewById<TextView>(R.id.min_view).setTextColor(resources.getColor(R.color.noise_5))
                }
                else -> {
                    findViewById<TextView>(R.id.min_result_view).setTextColor(resources.getColor(R.color.noise_6))
                    findViewById<TextView>(R.id.min_view).setTextColor(resources.getColor(R.color.noise_6))
                }
            }

            // Float.toString gives the number, e.g. 45.3 becomes "45.3dB"; the span covers the
            // last two characters, so only "dB" is drawn at 30 px.
            var textStr = "${resultMax}dB"
            val spannableStringBuilder1 = SpannableStringBuilder(textStr)
            spannableStringBuilder1.setSpan(AbsoluteSizeSpan(30), textStr.length - 2, textStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.max_result_view).text = spannableStringBuilder1


            textStr = "${resultMin}dB"
            val spannableStringBuilder2 = SpannableStringBuilder(textStr)
            spannableStringBuilder2.setSpan(AbsoluteSizeSpan(30), textStr.length - 2, textStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.min_result_view).text = spannableStringBuilder2

            // The average uses a 60 px unit span, twice the size used for maximum and minimum.
            textStr = "${resultAve}dB"
            val spannableStringBuilder = SpannableStringBuilder(textStr)
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(60), textStr.length - 2, textStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.ave_result_view).text = spannableStringBuilder
            // An interstitial ad is requested each time the screen is created with an intent; the
            // listener overrides nothing, so ad events do not change this screen.
            AdManager.getInstance().showGMInterstitialAd(this, "YOUR_INTERSTITIAL_AD_ID", object : AdListener() {
            })

        }
        // Runs even without an intent; the share-audio entry is then hidden because recordFileName
        // is null.
        addMenuItem(recordFileName)
        if(!TextUtils.isEmpty(recordFileName)) {
            findViewById<TextView>(R.id.file_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.file_view).text = "文件：${File(recordFileName!!).name}"
            findViewById<View>(R.id.record_play_group).visibility = View.VISIBLE
            // Before playback starts, the remaining-time label shows the whole measured duration.
            findViewById<TextView>(R.id.duration_view).text = TimeUtils.getTimeText(durationTime!!)
            // The bar starts in milliseconds of measured time; runTime below replaces max with the
            // player's own duration once playback reports.
            findViewById<SeekBar>(R.id.play_process_bar).max = durationTime!!.toInt()
            findViewById<SeekBar>(R.id.play_process_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only drags by the user seek; progress set from runTime arrives with fromUser
                    // false and so does not seek back into the player.
                    if (fromUser) {
                        RecordPlayManager.getInstance(this@TestResultActivity).seekTo(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
            RecordPlayManager.getInstance(this).init(object : RecordPlayManager.OnMediaPlayListener{
                override fun pause() {
                    findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.record_play_icon)
                }

                override fun play() {
                    findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.record_pause_icon)
                }

                // Shows the time left, e.g. duration 10000 and currentTime 2500 give 00:07:500.
                override fun runTime(currentTime: Int, duration: Int) {
                    findViewById<SeekBar>(R.id.play_process_bar).max = duration
                    findViewById<SeekBar>(R.id.play_process_bar).progress = currentTime
                    findViewById<TextView>(R.id.duration_view).text = TimeUtils.getTimeText((duration - currentTime).toLong())
                }

                // Resets the UI to its pre-play state: full duration text, play icon and the bar
                // at 0.
                override fun complete() {
                    findViewById<TextView>(R.id.duration_view).text = TimeUtils.getTimeText(durationTime!!)
                    findViewById<ImageView>(R.id.play_button).setImageResource(R.drawable.record_play_icon)
                    findViewById<SeekBar>(R.id.play_process_bar).progress = 0
                }

            })
        } else {
            findViewById<TextView>(R.id.file_view).visibility = View.GONE
            findViewById<View>(R.id.record_play_group).visibility = View.GONE
        }
        // Without a recording the file is never played, the click handler checks the name first
        val playFile = File(recordFileName ?: "")
        findViewById<ImageView>(R.id.play_button).setOnClickListener {
            if (!TextUtils.isEmpty(recordFileName)) {
                // File.exists and length query the disk on each click, so a file written or
                // emptied after onCreate is seen; a zero-length file shows a toast instead of
                // playing.
                if(playFile.exists() && playFile.length() > 0) {
                    RecordPlayManager.getInstance(this)
                        .playRecord(recordFileName!!)
                } else Toast.makeText(this, "音频文件内容为空", Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<TextView>(R.id.save_button).setOnClickListener {
            makeSharePicture()
        }
    }

    // Runs the place lookup in lifecycleScope, so it is cancelled if the activity is destroyed
    // first; a null result leaves both mLocation and the label unchanged.
    fun getLocation() {
        lifecycleScope.launch {
            val placeName = PlaceNameLookup.currentPlaceName(this@TestResultActivity)
            if (placeName != null) {
                mLocation = placeName
                // Unlike the labels set in onCreate, this shows the place name with no prefix.
                findViewById<TextView>(R.id.place_view).text = placeName
            }
        }
    }

    // Builds the extra menu content and hands it to the base activity through addCalMenuItem;
    // recordFileName decides whether the audio share entry and its divider are shown.
    private fun addMenuItem(recordFileName: String?) {
        val menuView = LayoutInflater.from(this).inflate(R.layout.test_result_menu_item_layout, null)
        val shareAudioMenuView = menuView.findViewById<TextView>(R.id.share_audio_menu)
        val dividerView = menuView.findViewById<View>(R.id.share_audio_divider)
        val locationMenuView = menuView.findViewById<LinearLayout>(R.id.location_menu)
        val vipTipView = menuView.findViewById<ImageView>(R.id.location_vip_tips_view)
        // Each entry closes the menu before acting, so the menu is never left open behind a dialog
        // or share sheet.
        shareAudioMenuView.setOnClickListener {
            dismissMenu()
            Utils.shareAudioToApp(this, recordFileName)
        }
        locationMenuView.setOnClickListener {
            dismissMenu()
            Log.e("kflfkffkfkfk", "444444444444 isVip=$isVip")
            // isVip reflects the last user-goods emission; non-VIP users get the upgrade prompt
            // instead of the edit dialog.
            if (isVip) {
                val locationEditDialogFragment = LocationEditDialogFragment()
                locationEditDialogFragment.setOnConfirmListener(object : LocationEditDialogFragment.OnConfirmListener{
                    // mLocation is set on the main thread first, so the IO block and the later
                    // label update both read the confirmed text.
                    override fun onConfirm(location: String) {
                        mLocation = location
                        lifecycleScope.launch(Dispatchers.IO) {
                            // A noiseId of 0, the default for a missing extra, skips the database;
                            // a missing row is also skipped, and the label is still updated.
                            if (noiseId != null && noiseId!! > 0) {
                                val noiseHistoryDao = NoiseCheckerDatabase.get().getNoiseHistoryDao()
                                val noiseHistory = noiseHistoryDao.getNoiseHistory(noiseId!!)
                                if (noiseHistory != null) {
                                    // A null place is stored as an empty string because the row's
                                    // location is written as non-null text.
                                    noiseHistory.location = mLocation ?: ""
                                    noiseHistoryDao.update(noiseHistory)
                                }
                            }
                            // View updates must return to the main thread after the IO work.
                            withContext(Dispatchers.Main) {
                                if (!TextUtils.isEmpty(mLocation)) {
                                    findViewById<TextView>(R.id.place_view).text = "位置：${mLocation}"
                                } else findViewById<TextView>(R.id.place_view).text = "位置：未获得位置信息"
                            }
                        }
                    }
                })
                locationEditDialogFragment.setLocation(mLocation)
                locationEditDialogFragment.show(supportFragmentManager, "location_edit")
            } else {
                showNoVipView()
            }
        }
        if (TextUtils.isEmpty(recordFileName)) {
            shareAudioMenuView.visibility = View.GONE
            dividerView.visibility = View.GONE
        } else {
            shareAudioMenuView.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
        }
        // DATA caches the decoded source bytes on disk, so the GIF badge is not fetched again on
        // later menu builds.
        val requestOptions = RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.DATA)
        Glide.with(this).asGif().load(R.drawable.settings_vip_tips_image).apply(requestOptions).into(vipTipView)
        addCalMenuItem(menuView)
    }

    // The player is a shared singleton, so it is released here to stop playback when this screen
    // goes away.
    override fun onDestroy() {
        super.onDestroy()
        RecordPlayManager.getInstance(this).release()

    }

    // Swaps the playback row for the record tips image so the captured picture shows the tip
    // rather than the controls, then restores them after the capture.
    private fun makeSharePicture() {
        if (!TextUtils.isEmpty(recordFileName)) {
            findViewById<View>(R.id.record_play_group).visibility = View.GONE
            findViewById<View>(R.id.record_tips_view).visibility = View.VISIBLE
        }
        showWaitDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            // The one-second wait gives the visibility changes above time to lay out and draw
            // before the view is captured.
            delay(1000)
            withContext(Dispatchers.Main) {
                // Drawing views must run on the main thread, so the capture happens inside
                // withContext(Main) rather than on IO.
                val path = savePicture()
                if (!TextUtils.isEmpty(recordFileName)) {
                    findViewById<View>(R.id.record_play_group).visibility = View.VISIBLE
                    findViewById<View>(R.id.record_tips_view).visibility = View.GONE
                }
                dismissWaitDialog()
                // An empty path means saving failed, and then no popup is shown.
                if (!TextUtils.isEmpty(path)) {
                    showSharePopup(path)
                }
            }
        }
    }

    // Draws result_group at its current size into an ARGB_8888 bitmap and writes it as JPEG at
    // quality 100; the view must already be laid out, since createBitmap throws for a width or
    // height of 0.
    private fun savePicture(): String {
        val path = getPath()
        val resultView = findViewById<View>(R.id.result_group)
        val bitmap = Bitmap.createBitmap(resultView.width, resultView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        resultView.draw(canvas)
        canvas.save()
        // 存储新合成的图片
        try {
            val file = File(path)
            if (!file.exists()) {
                file.createNewFile()
            }
            // use closes the stream even when compress or flush throws.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            // After the app-private file is written, MediaSaver is handed the same file with an
            // image/jpeg type and DCIM/Camera as its target folder.
            MediaSaver.saveFile(this, file, MediaSaver.MediaKind.IMAGE, "image/jpeg", "DCIM/Camera", null)
        } catch (e: IOException) {
            return ""
        }
        return path
    }

    // Builds a new name from the current time in milliseconds under the app's external
    // Pictures/result folder, e.g. .../result/1700000000000.jpeg; mkdirs does nothing when the
    // folder exists.
    private fun getPath(): String {
        val dir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "result")
        dir.mkdirs()
        return dir.absolutePath + File.separator + System.currentTimeMillis() + ".jpeg"
    }

    private fun showWaitDialog() {
        // At most one wait dialog exists; a call while one is live does nothing.
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            // Not cancelable, so the dialog stays up until dismissWaitDialog runs after the
            // capture.
            waitDialogFragment?.isCancelable = false
            waitDialogFragment!!.show(supportFragmentManager, "wait_dialog")
        }
    }

    fun dismissWaitDialog() {
        waitDialogFragment?.let {
            // dismissAllowingStateLoss avoids an exception when the activity state is already
            // saved; the field is cleared even if the dialog was not showing.
            if (it.dialog != null && it.dialog!!.isShowing) {
                it.dismissAllowingStateLoss()
            }
            waitDialogFragment = null
        }
    }

    private fun showNoVipView() {
        val vipTipsDialogFragment = VipTipsDialogFragment()
        vipTipsDialogFragment.setSeverModel(15)
        vipTipsDialogFragment.setMessage("开通会员才能使用VIP专享权益。")
        vipTipsDialogFragment.setOnItemClickListener(object :
            VipTipsDialogFragment.OnItemClickListener {

            override fun onItemClick() {
                val token = DataShare.getString("mirror_user_token_key", "")
                // An empty stored token sends the user to sign in with request code 1; otherwise
                // the VIP purchase screen opens.
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(SignIn.intent(this@TestResultActivity), 1)
                } else {
                    val intent = Intent(this@TestResultActivity, UserVipActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        vipTipsDialogFragment.show(supportFragmentManager, "ad")
    }

    /**
     * The popup and its share action are created on the first call only; the action shares the
     * picture of the latest call. The show callback is reassigned on every call.
     */
    fun showSharePopup(imagePath: String) {
        shareImagePath = imagePath
        if (sharePopup == null) {
            sharePopup = SharePopup(this)
            sharePopup!!.sharePicTo {
                try {
                    // shareImagePath is assigned at the top of showSharePopup before this action
                    // can run; a missing image file is only logged.
                    Utils.sharePicToApp(this, shareImagePath!!, ShareAppInfo())
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            sharePopup!!.setPicClickListener {
            }
        }
        sharePopup!!.setShowCallback(object : BasePopup.ShowCallback {
            override fun onDismiss() {
            }

            override fun onShow() {
            }
        })
        // The popup is shown with this call's image, while the share action reads shareImagePath
        // when tapped.
        sharePopup!!.showDialog(imagePath)
    }
}
