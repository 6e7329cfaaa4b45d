/*
 * Builds the avatar options menu and runs whichever flow is picked. A camera capture or gallery
 * pick yields a Uri, which crop decodes and shows in a full-screen CropView dialog. Confirming
 * crops at size 512, compresses the result and hands the upload to the save callback. The preview
 * shows a placeholder, then swaps in a downloaded bitmap. Every asynchronous step runs in a
 * page.scope coroutine, and crop calls onDone so that callers can clean up, which the camera flow
 * uses to delete its temporary file.
 */
package account.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import app.account.Auth
import com.velteria.nm.account.ui.NmAccountCenterActivity
import kotlinx.coroutines.launch
import network.NetworkClient
import java.io.File

/**
 * 头像编辑:
 *  - [showMenu] 弹出选项 (拍照 / 相册 / 查看大图 / 删除头像),
 *    按是否有相机 + 是否已有头像动态拼;
 *  - 拍照 / 相册: 启动子 activity 拿 Uri → [crop] 全屏 CropView → 确定后经
 *    [save] 上传;
 *  - 查看大图: 全屏 dialog 显示当前头像, 点击关闭.
 */
internal class AvatarPage(
    private val page: NmAccountCenterActivity,
    /** 执行提交操作 (挂起函数) 的入口. */
    private val save: (suspend () -> Unit) -> Unit,
) {
    /**
     * A getter, so page.kit is read again on each access rather than captured once at
     * construction.
     */
    private val helper get() = page.kit

    // ───────── show image (大图预览) ─────────

    private fun showImage(url: String) {
        val dialog = createDialog()
        val iv = android.widget.ImageView(page).apply {
            scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
            setImageResource(Drawables.avatarPreview)
            setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(iv)
        dialog.show()
        // 按屏幕宽度异步下载大图, 成功后替换占位图
        page.scope.launch {
            val sizePx = page.resources.displayMetrics.widthPixels
            val client = NetworkClient.instance.okHttpClient
            val bm = ImageTools.downloadBitmap(client, url, sizePx)
            if (bm != null) iv.setImageBitmap(bm)
        }
    }

    // ───────── 相册 ─────────

    private fun pickFromAlbum() = page.scope.launch {
        val raw = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(android.content.Intent.CATEGORY_OPENABLE)
        val intent = android.content.Intent.createChooser(raw, helper.s(Strings.chooseTitle))
        // The result pair holds the result code first and the returned Intent second; the crop
        // starts only when the code is RESULT_OK and the Intent carries a data Uri.
        val res = page.startActivityForResultAsync(intent)
        val uri = res.second?.data
        if (res.first == android.app.Activity.RESULT_OK && uri != null) {
            // The gallery image belongs to another app, so there is nothing to clean up and onDone
            // is empty.
            crop(uri) { }
        }
    }

    // ───────── 相机 ─────────

    private fun captureFromCamera() = page.scope.launch {
        // 仅当 manifest 声明了相机权限时才需要运行时申请
        if (hasCameraPermission() && !page.requestPermission(android.Manifest.permission.CAMERA)) {
            // Reached only when the manifest requests CAMERA and the runtime request fails; if
            // CAMERA is not requested, no runtime request is made.
            helper.showToastResource(Strings.cameraDenied)
            return@launch
        }
        val camDir = File(page.cacheDir, "nm_avatar").apply { mkdirs() }
        val file = File(camDir, "capture.jpg")
        // The file name is fixed, so any earlier capture is deleted first; otherwise a stale file
        // could pass the exists/length check below.
        file.delete()
        // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
        // covers the cache path.
        val uri = androidx.core.content.FileProvider.getUriForFile(
            page, "${page.packageName}.nm.account.files", file)
        val intent = android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val res = page.startActivityForResultAsync(intent)
        // Needs RESULT_OK and a file that exists and is longer than zero bytes, so a capture that
        // wrote nothing is dropped silently.
        if (res.first == android.app.Activity.RESULT_OK && file.exists() && file.length() > 0) {
            crop(Uri.fromFile(file)) { file.delete() }
        }
    }

    /**
     * Both a camera feature and an activity that resolves ACTION_IMAGE_CAPTURE are required; if
     * either is missing, the camera option is left out of the menu.
     */
    private fun hasCamera(): Boolean =
        page.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY) &&
            android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                .resolveActivity(page.packageManager) != null

    private fun createDialog(): Dialog {
        val dialog = Dialog(page, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            window?.setStatusBarColor(Color.BLACK)
        }
        return dialog
    }

    /**
     * onDone runs exactly once: at once if decoding fails, otherwise when the dialog is dismissed
     * by cancel, confirm or back.
     */
    private suspend fun crop(uri: Uri, onDone: () -> Unit) {
        val raw = ImageTools.decodeBitmap(page, uri)
        if (raw == null) {
            onDone()
            helper.showToastResource(Strings.cropFailed)
            return
        }
        val dialog = createDialog()
        val cropView = CropView(page, raw)
        val bottom = android.widget.LinearLayout(page).apply {
            setPadding(helper.dp(16), helper.dp(12), helper.dp(16), helper.dp(28))
            addView(helper.createTextView(helper.s(Strings.cancel), 17f, Color.WHITE).apply {
                setPadding(helper.dp(8), helper.dp(8), helper.dp(8), helper.dp(8))
                setOnClickListener { dialog.dismiss() }
            })
            // A zero-width spacer with weight 1 takes the free space, pushing cancel to the left
            // edge and confirm to the right.
            addView(android.view.View(page), android.widget.LinearLayout.LayoutParams(0, 1, 1f))
            addView(helper.createTextView(helper.s(Strings.confirm), 17f, helper.style.accentColor()).apply {
                setPadding(helper.dp(8), helper.dp(8), helper.dp(8), helper.dp(8))
                setOnClickListener {
                    // The bitmap is cropped and compressed on the click before dismissing, so the
                    // save lambda captures ready bytes and no longer depends on the view.
                    val bytes = ImageTools.compressBytes(cropView.croppedBitmap(512))
                    dialog.dismiss()
                    save {
                        Auth.syncService.account
                            .uploadAvatar(bytes, "avatar.jpg", "image/jpeg")
                    }
                }
            })
        }
        val frame = android.widget.FrameLayout(page).apply {
            addView(cropView, android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT))
            addView(bottom, android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM))
        }
        dialog.setContentView(frame)
        // Set before show(), so both buttons and the back key reach onDone through this one
        // listener.
        dialog.setOnDismissListener { onDone() }
        dialog.show()
    }

    /**
     * Any failure to read package info counts as not declared, which makes captureFromCamera skip
     * the runtime permission request.
     */
    private fun hasCameraPermission(): Boolean = try {
        val perms = page.packageManager
            .getPackageInfo(page.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
            .requestedPermissions
        perms != null && perms.contains(android.Manifest.permission.CAMERA)
    } catch (e: Throwable) { false }

    /**
     * 头像菜单 (按是否有相机 / 是否已有头像动态拼选项, 走 [UiHelper.showOptionsDialog]):
     *  - 拍照 (有相机时)
     *  - 从相册
     *  - 查看大图 (已有头像时)
     *  - 删除头像 (已有头像时)
     */
    fun showMenu() {
        // An empty URL counts as no avatar, so the preview and delete options are hidden.
        val existing = page.cachedProfile?.avatarUrl?.takeIf { it.isNotEmpty() }
        val options = mutableListOf<Pair<String, () -> Unit>>()
        if (hasCamera()) options += helper.s(Strings.camera) to { captureFromCamera() }
        options += helper.s(Strings.album) to { pickFromAlbum() }
        if (existing != null) {
            options += helper.s(Strings.showImage) to { showImage(existing) }
            options += helper.s(Strings.clearCache) to {
                save { Auth.syncService.account.deleteAvatar() }
            }
        }
        // The menu lists the camera first when available, then the album, then preview and delete
        // when an avatar exists.
        helper.showOptionsDialog(helper.s(Strings.chooseTitle), options)
    }
}
