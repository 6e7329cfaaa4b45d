package com.velteria.nm.account.ui

import android.app.Activity
import android.widget.Toast
import account.Account
import account.ApiError
import app.account.Auth
import app.account.AuthException
import account.ui.StringRes
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/**
 * 회원가입 완료 강제 게이트.
 *
 * [ensure]는 계정 상태를 조회해 필수 값(비밀번호 / 연락처)이 미설정이면 [AcCompletionDialog]를 띄워
 * 입력을 완료하게 한다.
 */
object NmAccountCompletion {

    /** [ensure] 결과. */
    enum class Outcome {
        /** 완료 불필요. */
        NOT_NEEDED,

        /** 방금 입력 완료. */
        COMPLETED,

        /** 사용자가 입력을 완료하지 않음. */
        DEFERRED,

        /** 알 수 없음(중복 호출, 비로그인, 조회 실패 등). */
        UNKNOWN,
    }

    /**
     * 무시해도 되는 오류 코드. 이 밖의 코드를 가진 ApiError는 5xx/429가 아니면 무시 대상이 아니다.
     */
    private val ignoredErrorCodes = setOf(
        "account_center.network",
        "account_center.session_unavailable",
        "account_center.unknown",
        "auth.unauthorized",
        "request.message_rate_limited",
        "account_center.malformed_response",
    )

    /** 무시 대상 코드, 서버 5xx, 429 인 ApiError와 ApiError가 아닌 예외는 true. */
    fun isIgnorable(e: Throwable): Boolean = when (e) {
        is ApiError -> when {
            // Codes are matched exactly. Any code in this set is ignorable whatever its status.
            e.code in ignoredErrorCodes -> true
            // A code starting with "http_5" counts as a server error even when status is null.
            e.code.startsWith("http_5") -> true
            (e.httpStatus ?: 0) >= 500 -> true
            // 429 is the only 4xx status treated as ignorable.
            e.httpStatus == 429 -> true
            else -> false
        }
        is AuthException -> true
        else -> true
    }

    @Volatile
    private var running = false

    /**
     * 완료 게이트를 보장한다. [beforeShow]는 다이얼로그를 띄우기 직전에만 호출된다. 이미 완료돼
     * 게이트를 띄우지 않는 경우엔 [beforeShow]도 호출되지 않는다.
     */
    suspend fun ensure(activity: Activity, beforeShow: () -> Unit = {}): Outcome {
        // While one gate is in progress, a second call returns UNKNOWN instead of opening a second
        // dialog. Without a session, nothing is fetched.
        if (running || !Auth.session.existsSession()) return Outcome.UNKNOWN
        running = true
        try {
            // 조회 실패 시 1회 재시도, 그래도 실패하면 UNKNOWN.
            val account = probeWithRetry() ?: return Outcome.UNKNOWN
            val need = Need.fromAccount(account)
            // 강제 사항 없음: 비밀번호/연락처 모두 이미 설정됨.
            if (!need.isNeeded) return Outcome.NOT_NEEDED

            // This is checked after the probe, which can take 1.5 s or more, because the activity
            // may have finished during that wait.
            if (activity.isFinishing || activity.isDestroyed) return Outcome.UNKNOWN

            // The dialog callback completes this value. The call suspends until the dialog reports
            // true (done) or false (not done).
            val completed = CompletableDeferred<Boolean>()
            beforeShow()
            AcCompletionDialog(activity, account, need) { done ->
                completed.complete(done)
            }.show()
            val ok = completed.await()
            if (ok) {
                // When both password and contact were needed, the contact message is shown.
                Toast.makeText(
                    activity,
                    if (need.contact) StringRes.completionContactSaved else StringRes.completionPasswordSaved,
                    Toast.LENGTH_SHORT,
                ).show()
                // A failing host hook is swallowed so it cannot turn COMPLETED into UNKNOWN.
                runCatching { NmAccount.host.onAccountChanged() }
            }
            return if (ok) Outcome.COMPLETED else Outcome.DEFERRED
        } catch (e: Exception) {
            return Outcome.UNKNOWN
        } finally {
            // This is cleared on every exit, including early returns and exceptions, so later
            // calls are not locked out.
            running = false
        }
    }

    /** status 조회(1회 재시도)로 완료 필요 여부를 판별한다. 조회 실패면 null. */
    private suspend fun probeWithRetry(): Account? {
        // Any exception from the first fetch is dropped. Null is returned only when the second try
        // also fails.
        runCatching { fetchStatus() }.getOrNull()?.let { return it }
        // 1.5초 뒤 한 번 더 시도한다.
        delay(1500)
        return runCatching { fetchStatus() }.getOrNull()
    }

    suspend fun fetchStatus(): Account = Auth.syncService.account.account()

    data class Need(
        /** 계정 비밀번호 미설정. */
        val password: Boolean,
        /** 연락처(전화번호/이메일) 미등록. */
        val contact: Boolean,
    ) {
        /** 어떤 강제든 활성인지. */
        val isNeeded: Boolean get() = password || contact
        companion object {
            /** 전화번호와 이메일이 모두 비어 있으면 연락처 입력이 필요하다. */
            fun fromAccount(a: Account): NmAccountCompletion.Need = NmAccountCompletion.Need(
                password = !a.hasPassword,
                contact = a.phone.isNullOrBlank() && a.email.isNullOrBlank(),
            )
        }
    }
}
