package com.velteria.nm.account.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.Toast
import app.account.Auth
import app.account.NmSignInResult
import account.ui.StringRes
import account.ui.UiStyle
import social.NativeAuthResult

/**
 * Account Center 진입 게이트웨이. 호스트 앱은 [NmAccount.install]로 [AccountHost]를 연결한다.
 *
 * ```kotlin
 * NmAccount.install(this, host = MyAccountHost())
 * ```
 *
 * 설치 시 Auth 쪽 처리기가 비어 있으면 안내 toast 를 띄우는 처리기를 등록한다.
 */
object NmAccount {

    /**
     * This starts as a host with all default members, so host can be read before install. Volatile
     * makes a host set on one thread visible to others.
     */
    @Volatile
    private var currentHost: AccountHost = object : AccountHost {}

    /** 현재 연결된 호스트. */
    val host: AccountHost get() = currentHost

    /**
     * 호스트 앱이 account 라이브러리에 연결하는 채널. 기본 구현은 no-op 또는 default 값.
     *
     * - [style]: 테마 설정
     * - [getNativeProviders]: 사용 가능한 native provider id
     * - [authorizeNative]: native provider 인증
     * - [onSignedIn]: 가입/로그인 완료 hook
     * - [onAccountChanged]: 세션/계정 변화 알림
     * - [onActivityResult]: ActivityResult 분기
     */
    interface AccountHost {
        /** Account Center 스타일. 기본값은 [UiStyle] 기본 생성. */
        fun style(activity: Activity): UiStyle = UiStyle()

        /** 현재 앱이 사용 가능한 provider id 집합. 기본은 빈 set. */
        fun getNativeProviders(): Set<String> = emptySet()

        /**
         * native provider 인증 요청.
         * null 반환 = 사용자 취소 / 미설치 / 호스트가 미구현.
         */
        suspend fun authorizeNative(activity: Activity, providerId: String): NativeAuthResult? = null

        /** 가입/로그인 완료 hook. */
        suspend fun onSignedIn(result: NmSignInResult) {}

        /** 세션/계정 변화 알림. */
        fun onAccountChanged() {}

        /**
         * 자식 Activity 결과 분기 hook.
         *
         * @return 처리했다면 true.
         */
        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

        /**
         * 호스트가 직접 제공하는 소셜 아이콘.
         *
         * @return 호스트가 렌더할 [Drawable]. 기본은 null.
         */
        fun socialIcon(context: Context, target: String): Drawable? = null
    }

    @JvmStatic
    fun install(context: Context, host: AccountHost) {
        // The host is replaced on every call. The handler below is only set when none exists, so
        // an earlier handler is kept.
        setHost(host)
        // The application context is captured so the handler does not keep the passed-in context,
        // possibly an Activity, alive.
        val app = context.applicationContext
        if (Auth.activeTracker.reportCallback == null) {
            // 처리기가 없으면 안내 toast 를 띄우는 처리기를 등록한다.
            Auth.activeTracker.reportCallback = {
                Toast.makeText(app, StringRes.authNotInstalled, Toast.LENGTH_LONG).show()
            }
        }
    }

    @JvmStatic
    fun setHost(host: AccountHost) {
        currentHost = host
    }

    /** Account Center 진입. */
    @JvmStatic
    fun openAccountCenter(context: Context) {
        val intent = Intent(context, NmAccountCenterActivity::class.java)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
