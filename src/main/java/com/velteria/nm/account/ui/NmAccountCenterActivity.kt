/*
 * Shows the signed-in user's account center: a coloured toolbar, a scrolling list of profile,
 * identity, connected-account and security cards, and a busy overlay on top. onCreate builds the
 * helpers and the view tree, then closes the screen if the session is not ready; otherwise load
 * fetches the profile, sign-in options, MFA state and linked identities and hands them to
 * renderProfile. Row taps go to AcActions, MfaPage or the verifier. Sub-flows that need another
 * activity or a permission await a CompletableDeferred that the matching system callback
 * completes. All coroutines run in one MainScope that onDestroy cancels.
 */
package com.velteria.nm.account.ui

import account.Account
import account.UpdateInfo
import account.IdentityLinks
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import app.account.Auth
import com.velteria.nm.auth.hosted.NmAuthFlowActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locale.LanguageCode
import progress.BusyIndicators
import account.ui.AcVerifier
import uikit.AvatarLoader
import account.ui.DialogKit
import account.ui.ErrorMessages
import account.ui.IconRes
import account.ui.TextFormatter
import account.ui.UiStyle
import account.ui.MfaPage
import account.ui.SocialRow
import account.ui.SocialRowBuilder
import uikit.Str
import java.net.URL
import java.util.Locale
import java.util.concurrent.CancellationException

internal class NmAccountCenterActivity : Activity() {
  /**
   * Main-thread scope for every coroutine started here; cancelling it in onDestroy stops pending
   * loads and avatar downloads.
   */
  internal val scope = MainScope()
  internal lateinit var kit: DialogKit
  internal lateinit var verifier: AcVerifier
  internal lateinit var actions: AcActions
  private lateinit var mfa: MfaPage
  private lateinit var content: LinearLayout
  private lateinit var busy: View
  /**
   * Null until the first successful load, so it also tells load and its error path whether
   * anything has been shown yet.
   */
  internal var cachedProfile: Account? = null
  internal var linkedState: IdentityLinks.LinkedIdentities? = null
  private var rows: List<SocialRow> = emptyList()
  /**
   * Completed by onActivityResult for REQUEST_ACTIVITY_RESULT and cleared afterwards, so a late
   * callback finds null and does nothing.
   */
  private var pendingActivityResult: CompletableDeferred<Pair<Int, Intent?>>? = null
  private var pendingPermission: CompletableDeferred<Boolean>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If the host throws while supplying a style, the default UiStyle is used instead.
    val style = runCatching { NmAccount.host.style(this) }.getOrDefault(UiStyle())
    kit = DialogKit(this, style, scope)
    verifier = AcVerifier(kit, { Auth.syncService }, ::socialStepUp)
    actions = AcActions(this)
    mfa = MfaPage(this)
    window.statusBarColor = style.accentColor()
    window.decorView.setBackgroundColor(style.pageBackground())
    // The views are built before the session check because buildRootView needs kit and sets
    // content and busy; load only runs once the session is ready.
    setContentView(buildRootView())
    if (!Auth.session.isReady()) {
      finish()
      return
    }
    load()
  }

  override fun onDestroy() {
    scope.cancel()
    super.onDestroy()
  }

  /**
   * Suspends until onActivityResult delivers the result code and data for this launch. A caller
   * still waiting on an earlier launch gets a CancellationException instead of a result.
   */
  suspend fun startActivityForResultAsync(intent: Intent): Pair<Int, Intent?> {
    val deferred = CompletableDeferred<Pair<Int, Intent?>>()
    // Only one request may wait for its result at a time.
    pendingActivityResult?.cancel()
    pendingActivityResult = deferred
    startActivityForResult(intent, REQUEST_ACTIVITY_RESULT)
    return deferred.await()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The host gets first claim on every result; if it throws, the result counts as unhandled and
    // falls through to the pending request.
    val handled = runCatching {
      NmAccount.host.onActivityResult(this, requestCode, resultCode, data)
    }.getOrDefault(false)
    if (handled) return
    if (requestCode == REQUEST_ACTIVITY_RESULT) {
      pendingActivityResult?.complete(resultCode to data)
      pendingActivityResult = null
    }
  }

  /**
   * Returns true at once if the permission is already held; otherwise suspends until
   * onRequestPermissionsResult answers, cancelling any earlier request still waiting.
   */
  suspend fun requestPermission(permission: String): Boolean {
    if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true
    val deferred = CompletableDeferred<Boolean>()
    pendingPermission?.cancel()
    pendingPermission = deferred
    requestPermissions(arrayOf(permission), REQUEST_PERMISSION)
    return deferred.await()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<out String>, grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode != REQUEST_PERMISSION) return
    // An empty grantResults array means the request was interrupted, so it counts as denied; with
    // several results, every one must be granted.
    pendingPermission?.complete(grantResults.isNotEmpty() &&
      grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    pendingPermission = null
  }

  private fun buildRootView(): View {
    val root = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      setBackgroundColor(kit.style.pageBackground())
    }
    root.addView(FrameLayout(this).apply {
      setBackgroundColor(kit.style.accentColor())
      addView(ImageView(this@NmAccountCenterActivity).apply {
        setImageResource(IconRes.BACK)
        setPadding(kit.dp(14), kit.dp(12), kit.dp(14), kit.dp(12))
        background = kit.rippleBackground(null)
        setOnClickListener { finish() }
      }, FrameLayout.LayoutParams(kit.dp(52), kit.dp(48), Gravity.START or Gravity.CENTER_VERTICAL))
      addView(kit.createTextView(kit.string(Str.ACCOUNT_CENTER_TITLE), 18f, Color.WHITE),
        FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
          Gravity.CENTER,
        ))
    }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, kit.dp(48)))
    val frame = FrameLayout(this)
    content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    frame.addView(ScrollView(this).apply {
      isFillViewport = true
      addView(content)
    }, FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
    ))
    // Added after the ScrollView so it draws above the content; being clickable, it takes the
    // touches meant for the rows below it while visible.
    busy = FrameLayout(this).apply {
      isClickable = true
      visibility = View.GONE
      addView(BusyIndicators.create(this@NmAccountCenterActivity), FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER,
      ))
    }
    frame.addView(busy, FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
    ))
    // Height 0 with weight 1 lets the frame fill whatever height is left under the 48dp toolbar.
    root.addView(frame, LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f,
    ))
    return root
  }

  /**
   * Each call launches a separate coroutine; calls are not merged, and the last one to finish
   * renders. Only the profile fetch is required: failures in the sign-in options or linked
   * identities become null, so the Connected accounts section or the linked row is left out.
   */
  fun load() = scope.launch {
    // The blocking overlay only appears before the first successful load; later reloads keep the
    // old content usable.
    if (cachedProfile == null) setBusy(true)
    try {
      val account = Auth.syncService
      val profile = account.account.account()
      val socialInfo = runCatching { account.social.signInExperience() }.getOrNull()
      mfa.updateAuthenticatorInfo(socialInfo)
      mfa.load()
      // Must be set before renderProfile, which reads linkedState to decide whether to show the
      // linked row.
      linkedState = runCatching { account.deletion.linkedIdentities() }.getOrNull()
      AvatarLoader.update(profile.identities, linkedState)
      cachedProfile = profile
      rows = SocialRowBuilder.buildRows(
        socialInfo?.connectors ?: emptyList(), profile.linkedProviders,
        NmAccount.host.getNativeProviders(),
      )
      verifier.setCredentials(profile)
      verifier.setOptions(SocialRowBuilder.filterRows(rows))
      renderProfile(profile)
    } catch (err: CancellationException) {
      throw err
    } catch (err: Exception) {
      // With nothing shown yet, the page is replaced by an error view with a reload button;
      // otherwise the existing content stays and only a message is shown.
      if (cachedProfile == null) {
        showError(err)
      } else {
        kit.showErrorMessage(err)
      }
    } finally {
      setBusy(false)
    }
  }

  /**
   * Only "male" and "female" have labels; null or any other value gives null, and the caller shows
   * the not-set text.
   */
  private fun genderLabel(gender: String?): String? = when (gender) {
    "male" -> kit.string(Str.ACCOUNT_CENTER_GENDER_MALE)
    "female" -> kit.string(Str.ACCOUNT_CENTER_GENDER_FEMALE)
    else -> null
  }

  /**
   * Clears and rebuilds the whole page from profile, rows, linkedState and the MFA state, so it
   * must run after load has refreshed all of them.
   */
  private fun renderProfile(profile: Account) {
    content.removeAllViews()
    content.addView(buildHeader(profile))
    val cards = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      setPadding(kit.dp(5), 0, kit.dp(5), kit.dp(30))
    }
    content.addView(cards, LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply { topMargin = -kit.dp(14) })
    val empty = kit.string(Str.COMMON_NOT_SET)
    val account = kit.createCardContainer()
    kit.addRow(
      account, kit.string(Str.ACCOUNT_CENTER_ROW_NICKNAME), profile.nickname ?: profile.username ?: empty,
    ) { actions.nickname() }
    kit.addRow(
      account, kit.string(Str.ACCOUNT_CENTER_ROW_GENDER), genderLabel(profile.gender) ?: empty,
    ) { actions.showGenderPicker() }
    kit.addRow(
      account, kit.string(Str.ACCOUNT_CENTER_ROW_BIRTHDAY), profile.birthday ?: empty,
    ) { actions.showBirthdayPicker() }
    cards.addView(account)
    linkedState?.let { links ->
      AvatarLoader.describe(this, links)?.let { text ->
        cards.addView(buildLinkedRow(text, links), kit.topMarginParams(10))
      }
    }
    cards.addView(kit.createSectionHeader(kit.string(Str.ACCOUNT_CENTER_SECTION_ACCOUNT)))
    val identity = kit.createCardContainer()
    kit.addRow(
      identity, kit.string(Str.ACCOUNT_CENTER_ROW_PHONE),
      profile.phone?.let { TextFormatter.formatPhone(it) } ?: empty,
    ) { actions.identifier(UpdateInfo.PHONE) }
    kit.addRow(
      identity, kit.string(Str.ACCOUNT_CENTER_ROW_EMAIL),
      profile.email?.let { TextFormatter.formatEmail(it) } ?: empty,
    ) { actions.identifier(UpdateInfo.EMAIL) }
    kit.addRow(
      identity, kit.string(Str.ACCOUNT_CENTER_ROW_USERNAME), profile.username ?: empty,
    ) { actions.username() }
    kit.addRow(
      identity, kit.string(Str.ACCOUNT_CENTER_ROW_PASSWORD),
      kit.string(if (profile.hasPassword) Str.ACCOUNT_CENTER_PASSWORD_SET else Str.COMMON_NOT_SET),
    ) { actions.password() }
    cards.addView(identity)
    if (rows.isNotEmpty()) {
      cards.addView(kit.createSectionHeader(kit.string(Str.ACCOUNT_CENTER_SECTION_CONNECTED_ACCOUNTS)))
      val social = kit.createCardContainer()
      val currentLang = getCurrentLanguage()
      for (row in rows) {
        val title = row.connector.localize(currentLang)
        val icon = ConnectorIcons.getConnectorIcon(this, row.connector, kit.style.isDark)
          ?: kit.createAvatarDrawable(title)
        // A bound row shows "bound as" with the identity's display name, or the unnamed text if
        // there is none. An unbound row has no summary and gets the bind label.
        val summary = if (row.isBound) {
          row.identity?.displayName?.let { kit.string(Str.ACCOUNT_CENTER_BOUND_AS, it) }
            ?: kit.string(Str.ACCOUNT_CENTER_BOUND_UNNAMED)
        } else null
        kit.addRow(
          social, title, summary, icon,
          kit.string(if (row.isBound) Str.ACCOUNT_CENTER_DELETE else Str.ACCOUNT_CENTER_BIND),
          !row.isBound,
        ) { actions.social(row) }
      }
      cards.addView(social)
    }
    cards.addView(kit.createSectionHeader(kit.string(Str.ACCOUNT_CENTER_SECTION_SECURITY)))
    val security = kit.createCardContainer()
    kit.addSwitchRow(
      security, kit.string(Str.ACCOUNT_CENTER_MFA_SWITCH), mfa.isEnabled, mfa.isStatusKnown,
    ) { mfa.onSwitch(it) }
    // The backup codes row is shown only once MfaPage reports it is fully ready; the switch above
    // is always shown.
    if (mfa.isFullyReady) {
      kit.addRow(
        security, kit.string(Str.ACCOUNT_CENTER_VERIFY_BACKUP_CODES), mfa.backupSummary(),
      ) { mfa.onBackupRow() }
    }
    kit.addRow(
      security, kit.string(Str.ACCOUNT_CENTER_DELETE_ACCOUNT), danger = true,
    ) { actions.delete() }
    cards.addView(security)
  }

  private fun buildHeader(profile: Account): View {
    val header = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.CENTER_HORIZONTAL
      setBackgroundColor(kit.style.accentColor())
      setPadding(0, kit.dp(4), 0, kit.dp(26))
      // The whole accent header, avatar included, opens the save dialog when tapped.
      setOnClickListener { actions.showSaveDialog() }
    }
    val avatarView = ImageView(this).apply {
      setImageResource(IconRes.AVATAR)
      scaleType = ImageView.ScaleType.CENTER_CROP
      outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
          // The outline follows the view's current size, so with clipToOutline the 72dp square
          // avatar is drawn as a circle.
          outline.setOval(0, 0, view.width, view.height)
        }
      }
      clipToOutline = true
    }
    header.addView(avatarView, LinearLayout.LayoutParams(kit.dp(72), kit.dp(72)))
    header.addView(kit.createTextView(kit.string(Str.COMMON_SAVE_LOCALLY), 13f, Color.WHITE)
      .apply { alpha = 0.9f }, LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
      ).apply { topMargin = kit.dp(4) })
    // Only URLs starting with "http" are fetched, which also covers https; otherwise the
    // placeholder icon stays.
    profile.avatarUrl?.takeIf { it.startsWith("http") }?.let { avatarUrl ->
      // Replace the placeholder once the remote avatar has been fetched.
      scope.launch {
        val bitmap = withContext(Dispatchers.IO) {
          // Any failure while opening or decoding the stream gives null, which keeps the
          // placeholder.
          runCatching { URL(avatarUrl).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
        // The isDestroyed check skips the update if the activity is already gone by the time the
        // download ends.
        if (bitmap != null && !isDestroyed) avatarView.setImageBitmap(bitmap)
      }
    }
    return header
  }

  /**
   * Builds one rounded card: the linked-identity text fills the spare width, and an unlink action
   * is added only when state allows unlinking.
   */
  private fun buildLinkedRow(linked: String, state: IdentityLinks.LinkedIdentities): View {
    val row = LinearLayout(this).apply {
      gravity = Gravity.CENTER_VERTICAL
      background = kit.roundedBackground(kit.style.cardColor(), 10)
      setPadding(kit.dp(12), kit.dp(10), kit.dp(12), kit.dp(10))
    }
    row.addView(kit.createTextView(linked, 13f, kit.style.textColor()).apply {
      setLineSpacing(0f, 1.2f)
    }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    if (state.canUnlink) {
      row.addView(kit.createTextView(kit.string(Str.ACCOUNT_CENTER_UNLINK), 13f, kit.style.accentColor()).apply {
        maxLines = 1
        setPadding(kit.dp(10), 0, 0, 0)
        setOnClickListener { actions.cancelDeletion() }
      })
    }
    return row
  }

  private fun showError(error: Exception) {
    content.removeAllViews()
    content.addView(LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.CENTER
      // If no message can be built for the error, the generic internal error text is shown
      // instead.
      addView(kit.createTextView(
        ErrorMessages.errorMessage(this@NmAccountCenterActivity, error)
          ?: kit.string(Str.COMMON_INTERNAL_ERROR),
        15f, kit.style.errorColor(),
      ).apply { gravity = Gravity.CENTER })
      addView(kit.createButton(kit.string(Str.ACCOUNT_CENTER_RELOAD), kit.style.accentColor(), Color.WHITE)
        .apply { setOnClickListener { load() } },
        LinearLayout.LayoutParams(kit.dp(140), LinearLayout.LayoutParams.WRAP_CONTENT).apply {
          topMargin = kit.dp(16)
        })
    }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, kit.dp(360)))
  }

  /**
   * Maps the device's default locale to the language code used to localize connector names.
   */
  fun getCurrentLanguage(): String {
    return LanguageCode.forLocale(Locale.getDefault())
  }

  internal fun refresh() {
    // Fetches the account again after a change and re-renders it; the current content stays
    // visible meanwhile.
    load()
  }

  internal fun setBusy(busy: Boolean) {
    this.busy.visibility = if (busy) View.VISIBLE else View.GONE
  }

  /**
   * A failure in the host's change callback is ignored, so the account is always reloaded
   * afterwards.
   */
  internal fun notifyAccountChanged() {
    runCatching { NmAccount.host.onAccountChanged() }
    load()
  }

  /**
   * Opens the hosted auth flow for url and returns the redirect URI as a string. It returns null
   * when the flow does not end with RESULT_OK or carries no URI.
   */
  internal suspend fun browser(url: String): String? {
    val (resultCode, data) = startActivityForResultAsync(
      NmAuthFlowActivity.createIntent(this, url)
    )
    return data?.data?.takeIf { resultCode == RESULT_OK }?.toString()
  }

  /**
   * Given to AcVerifier as its social step-up: starts a web step-up for the row's connector, sends
   * the user to its authorization URI, and completes it with the callback URL. It returns null if
   * the browser flow is abandoned.
   */
  private suspend fun socialStepUp(row: SocialRow): String? {
    val social = Auth.syncService.social
    val pending = social.startWebStepUp(row.connector.id)
    val callbackUrl = browser(pending.authorizationUri) ?: return null
    return social.completeWebStepUp(pending, callbackUrl)
  }

  private companion object {
    /**
     * These codes separate the two async flows in the system callbacks; results the host claims
     * never reach the pending request.
     */
    const val REQUEST_ACTIVITY_RESULT = 7301
    const val REQUEST_PERMISSION = 7302
  }
}
