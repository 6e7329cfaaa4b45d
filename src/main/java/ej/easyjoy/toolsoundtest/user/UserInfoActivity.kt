/*
 * Loads the signed-in user on the IO dispatcher by refreshing it from the web into the local
 * store, then observes the stored user whose token matches the current token. Edits to text
 * fields, sex, region and avatar change the in-memory user or the head file, then call
 * userInfoChangeListener, which marks the form changed and restyles the confirm button. The
 * network helpers block the calling thread and turn any exception into null or false. Binding a
 * phone or email and changing the password each start with an account check behind a wait dialog.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.wheelpicker.b
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityUserInfoBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.vo.CheckAccountCompleteResult
import ej.easyjoy.toolsoundtest.vo.CheckParamsResult
import ej.easyjoy.toolsoundtest.vo.UpdateAccountInfo
import ej.easyjoy.toolsoundtest.vo.UpdateEmailInfo
import ej.easyjoy.toolsoundtest.vo.UpdatePasswordInfo
import ej.easyjoy.toolsoundtest.vo.User
import ej.easyjoy.toolsoundtest.vo.UserHead
import ej.easyjoy.toolsoundtest.vo.UserInfoRequest
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The older profile screen of the user signed in through the older user API (token under
 * "mirror_user_token_key"): avatar, nickname, name, sex, birthday, blood type and region are edited
 * here and sent with the confirm button; phone and email are bound, and the password changed or the
 * account deleted from the menu.
 */
class UserInfoActivity : BaseActivity() {
    lateinit var binding: ActivityUserInfoBinding
    /**
     * The user being edited, changed in place by the text watchers and the sex switch. It stays
     * null until the first read from the local store, so edits made before then are dropped.
     */
    var user: User? = null
    var userViewModel: UserViewModel? = null
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    var userInfoChangeListener: UserInfoChangeListener? = null
    /**
     * Becomes true on the first edit through onChange; nothing in this class sets it back to
     * false.
     */
    var isCanUpdate = false
    /**
     * A cached copy of the picked avatar, set by setHeadImage. uploadHeadImage reads it with !!,
     * so it needs this set first.
     */
    var userHeadFile: File? = null
    /**
     * The chosen region levels. Choosing a province clears city and area, and choosing a city
     * clears area.
     */
    var userProvince: b.Item? = null
    var userCity: b.Item? = null
    var userArea: b.Item? = null
    var mAdministrativeMap: b.Map? = null
    /**
     * Non-null while a wait dialog opened by this activity is tracked. showWaitDialog and
     * dismissWaitDialog use it so that only one dialog is ever stacked.
     */
    private var waitDialogFragment: WaitDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ej.easyjoy.common.R.color.white)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        // This captured token is used for the web refresh and the first read. The observer instead
        // calls token() on each emission, so it rereads the stored value every time.
        val token = DataShare.getString("mirror_user_token_key", "")

        // Every edit path calls onChange, which sets isCanUpdate and swaps the confirm button
        // background; this class never restores the background.
        userInfoChangeListener = object : UserInfoChangeListener {
            override fun onChange() {
                isCanUpdate = true
                binding.confirmButton.setBackgroundResource(R.drawable.click_button_bg_1)
            }
        }
        // The user is refreshed from the web before the screen observes it, so a user not yet in
        // Room is not taken for a failed read.
        lifecycleScope.launch(Dispatchers.IO) {
            // A failed fetch leaves whatever the local store already holds for this token.
            checkUserFormWeb(token)
            user = userViewModel!!.getUserByToken(token)
            // LiveData.observe must be called on the main thread, hence the switch from the IO
            // coroutine.
            withContext(Dispatchers.Main) {
                // The user of the stored token, which completing the account replaces.
                @Suppress("UNCHECKED_CAST")
                Transformations.map(userViewModel!!.observeUsers()) { users -> users.firstOrNull { it.token == token() } }
                    .observe(this@UserInfoActivity, UserInfoObserver(this@UserInfoActivity) as Observer<User?>)
            }
            // The view is filled from this path only when a user was read. The task runs on the IO
            // coroutine, after the observer has been registered.
            if (user != null) {
                InitViewByDataTask(this@UserInfoActivity).run()
            }
        }

        binding.backView.setOnClickListener { finish() }
        binding.headGroup.setOnClickListener(ChangeHeadClickListener(this))
        binding.birthdayGroup.setOnClickListener(BirthdayClickListener(this))
        binding.bloodTypeGroup.setOnClickListener(BloodClickListener(this))
        binding.cityGroup.setOnClickListener { chooseRegion(null) }
        binding.confirmButton.setOnClickListener(ConfirmButtonClickListener(this))
        // Each entry point passes its own state to CheckAccountCompletedTask: 0 from the phone
        // row, 1 from the email row, and 2 from the password menu item.
        binding.bindTelView.setOnClickListener { checkAccountCompleted(0) }
        binding.bindEmailView.setOnClickListener { checkAccountCompleted(1) }
        // Does nothing until a user is loaded.
        binding.emailCheckView.setOnClickListener {
            user?.let {
                val dialogFragment = EmailCheckDialogFragment()
                dialogFragment.setUser(it)
                dialogFragment.setOnConfirmListener(EmailCheckConfirmListener())
                dialogFragment.show(supportFragmentManager, "email_check")
            }
        }
        binding.nicknameView.addTextChangedListener(textWatcher { user?.nickname = it })
        binding.nameView.addTextChangedListener(textWatcher { user?.name = it })
        binding.sexButton.setOnCheckedChangeListener { _, checkedId ->
            val sex = if (checkedId == binding.femaleButton.id) 0 else 1
            // Comparing first means that re-checking the button for the value already held does
            // not mark the form changed.
            if (user != null && user!!.sex != sex) {
                user!!.sex = sex
                userInfoChangeListener?.onChange()
            }
        }
        binding.moreView.setOnClickListener {
            val popupWindow = UserInfoPopupWindow(this)
            popupWindow.setOnMenuItemClickListener(object : UserInfoPopupWindow.OnMenuItemClickListener {
                override fun onItemClick(id: Int) {
                    // Deleting the account opens its dialog directly. Changing the password goes
                    // through the same account check as the bind rows.
                    if (id == UserInfoPopupWindow.DELETE_ACCOUNT) {
                        UserLogoutDialogFragment().show(supportFragmentManager, "user_logout")
                    } else if (id == UserInfoPopupWindow.UPDATE_PASSWORD) {
                        checkAccountCompleted(2)
                    }
                }
            })
            popupWindow.showAsDropDown(binding.moreView)
        }
    }

    /** A text field's edit: the change reaches the user only when it differs from what it holds. */
    private fun textWatcher(apply: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The change is judged against this copy taken before the edit. With a null user,
            // apply does nothing and no change is signalled.
            val old = user?.copy()
            apply(s.toString())
            // An edit that leaves the user equal to its prior copy, such as setting a field to the
            // text it already holds, does not signal a change.
            if (old != null && old != user) {
                userInfoChangeListener?.onChange()
            }
        }
    }

    /**
     * The wait dialog is shown on the main thread before the blocking check starts on IO; nothing
     * in this method dismisses it.
     */
    private fun checkAccountCompleted(state: Int) {
        showWaitDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            CheckAccountCompletedTask(this@UserInfoActivity, state).run()
        }
    }

    /** Province, then city, then area, each from the region map; a level with no entries ends it. */
    private fun chooseRegion(parent: b.Item?) {
        // With no parent, the list comes from mAdministrativeMap; otherwise it comes from the
        // parent item. A null or empty list returns without a dialog, which is how the chain of
        // dialogs stops, including when the map is not yet set.
        val items = if (parent == null) mAdministrativeMap?.a else parent.c
        if (items.isNullOrEmpty()) {
            return
        }
        AlertDialog.Builder(this)
            .setItems(items.map { it.a }.toTypedArray()) { _, which ->
                val item = items[which]
                // The level is chosen by the parent: null means province, the current province
                // means city, and anything else means area. The check uses identity, so the item
                // passed down must be the very object stored in userProvince. For example, picking
                // P, then C, then A calls this with null, then P, then C.
                when {
                    parent == null -> { userProvince = item; userCity = null; userArea = null }
                    parent === userProvince -> { userCity = item; userArea = null }
                    else -> userArea = item
                }
                // Shows only the levels chosen so far; after a province and a city it holds two
                // names joined by one hyphen.
                binding.cityView.text = listOfNotNull(userProvince, userCity, userArea).joinToString("-") { it.a }
                // Each pick counts as an edit, even if the dialog for the next level is then
                // dismissed.
                userInfoChangeListener?.onChange()
                // Recursing opens the next level's dialog right away.
                chooseRegion(item)
            }
            .show()
    }

    /**
     * The picked image comes back in onActivityResult under REQUEST_HEAD.
     */
    fun changeHead() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_HEAD)
    }

    private fun setHeadImage(uri: Uri) {
        val file = File(cacheDir, "user_head.jpg")
        // The picked image is copied into one fixed cache file, overwriting any earlier pick. If
        // the provider gives no stream, the method returns before the field, the view or the
        // change flag is touched.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        userHeadFile = file
        Glide.with(this).load(file).apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.headView)
        userInfoChangeListener?.onChange()
    }

    fun bindTel() {
        // The Ref lets TelephoneBindCallback reach the fragment it belongs to, which matters
        // because the bind dialog does not close itself on a valid press.
        val dialogFragment = Ref.ObjectRef<TelephoneBindDialogFragment>()
        dialogFragment.element = TelephoneBindDialogFragment()
        dialogFragment.element.setBindCallback(TelephoneBindCallback(this, dialogFragment))
        dialogFragment.element.show(supportFragmentManager, "telephone_bind")
    }

    fun bindEmail() {
        val dialogFragment = Ref.ObjectRef<EmailBindDialogFragment>()
        dialogFragment.element = EmailBindDialogFragment()
        dialogFragment.element.setBindCallback(EmailBindCallback(this, dialogFragment))
        dialogFragment.element.show(supportFragmentManager, "email_bind")
    }

    fun showUpdatePasswordView() {
        val dialogFragment = Ref.ObjectRef<PasswordUpdateDialogFragment>()
        dialogFragment.element = PasswordUpdateDialogFragment()
        // With no user loaded, an empty account is passed.
        dialogFragment.element.setTelephone(user?.account.orEmpty())
        dialogFragment.element.setOnConfirmListener(PasswordUpdateConfirmListener(this, dialogFragment))
        dialogFragment.element.show(supportFragmentManager, "password_update")
    }

    private fun globalParams(): String = GlobalInfoManager.getInstance().getGlobalParams(this)

    /**
     * Reread from shared storage on every call, so each request carries the token current at that
     * moment.
     */
    private fun token(): String = DataShare.getString("mirror_user_token_key", "")

    /**
     * This helper and the three below it block the calling thread. They return null both when the
     * request throws and when the reply has no body, so callers cannot tell those two cases apart.
     */
    fun bindEmail(updateEmailInfo: UpdateEmailInfo): CheckParamsResult? {
        return try {
            NetManager.getUserHttpService().updateEmail(globalParams(), token(), updateEmailInfo).execute().body()
        } catch (e: Exception) {
            null
        }
    }

    fun bindAccount(updateAccountInfo: UpdateAccountInfo): CheckParamsResult? {
        return try {
            NetManager.getUserHttpService().updateAccount(globalParams(), token(), updateAccountInfo).execute().body()
        } catch (e: Exception) {
            null
        }
    }

    fun updatePassword(updatePasswordInfo: UpdatePasswordInfo): CheckParamsResult? {
        return try {
            NetManager.getUserHttpService().updatePassword(globalParams(), token(), updatePasswordInfo).execute().body()
        } catch (e: Exception) {
            null
        }
    }

    fun checkAccountPassword(): CheckAccountCompleteResult? {
        return try {
            NetManager.getUserHttpService().checkAccountPassword(globalParams(), token()).execute().body()
        } catch (e: Exception) {
            null
        }
    }

    /** Fetches the user from the older user API and keeps it in Room under this token. */
    suspend fun checkUserFormWeb(token: String) {
        val webUser = try {
            NetManager.getUserHttpService().getUserInfo(token, globalParams()).execute().body()?.result
        } catch (e: Exception) {
            null
        }
        // Without a result, the stored user is left as it is. The token is written onto the
        // fetched user so that later lookups by token find it.
        if (webUser != null) {
            webUser.token = token
            userViewModel!!.addUser(webUser)
        }
    }

    /**
     * With no head file chosen, the !! throws inside the try, so the result is null rather than a
     * crash. The file is always labelled image/jpeg.
     */
    fun uploadHeadImage(): UserHead? {
        return try {
            NetManager.getUserHttpService().uploadFile(token(), globalParams(),
                userHeadFile!!.asRequestBody("image/jpeg".toMediaType())).execute().body()?.result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True only when the reply has a body whose success flag is true; any exception gives false.
     */
    fun updateUserInfo(userInfoRequest: UserInfoRequest): Boolean {
        return try {
            NetManager.getUserHttpService().updateUserInfo(token(), globalParams(), userInfoRequest).execute().body()?.success == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A second call while a dialog is tracked does nothing, so overlapping requests share one
     * dialog, which the user cannot cancel.
     */
    fun showWaitDialog() {
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            waitDialogFragment!!.isCancelable = false
            waitDialogFragment!!.show(supportFragmentManager, "wait_dialog")
        }
    }

    fun dismissWaitDialog() {
        if (waitDialogFragment != null) {
            // Dismissing with state loss allowed lets this run after the activity has saved its
            // state. The reference is cleared even when the dialog was not showing, so the next
            // showWaitDialog creates a fresh one.
            if (waitDialogFragment!!.dialog != null && waitDialogFragment!!.dialog!!.isShowing) {
                waitDialogFragment!!.dismissAllowingStateLoss()
            }
            waitDialogFragment = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick that carries a URI is used; cancelling leaves the avatar
        // unchanged.
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data?.data != null) {
            setHeadImage(data.data!!)
        }
        // A password reset from the password dialog's forget button ends this sign-in.
        if (requestCode == 9 && resultCode == 7) {
            lifecycleScope.launch(Dispatchers.IO) { clearLoginAndExit() }
        }
    }

    interface UserInfoChangeListener {
        fun onChange()
    }

    companion object {
        /**
         * Request code for the image picker; it is distinct from 9, which onActivityResult also
         * checks.
         */
        private const val REQUEST_HEAD = 10
    }
}
