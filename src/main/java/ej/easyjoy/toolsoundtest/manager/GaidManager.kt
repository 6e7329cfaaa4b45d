/*
 * Drives a device-identifier SDK through MdidSdkHelper: initGaidSdk installs a certificate, and
 * addGaidUpdateListener starts the SDK with a listener that the caller supplies. Errors thrown by
 * either SDK call are swallowed, so callers learn of failure only through the listener or not at
 * all. One shared instance comes from getInstance, and the certificate flag lives on that
 * instance.
 */
package ej.easyjoy.toolsoundtest.manager

import android.content.Context
import android.content.res.AssetManager

import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.pojo.IdSupplierImpl

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class GaidManager {

    private var isInitCert = false

    fun addGaidUpdateListener(context: Context, iIdentifierListener: IIdentifierListener) {
        // Stays 0 if InitSdk throws an Error. No branch below matches 0, so the listener then
        // hears nothing from this method.
        var errCode = 0
        try {
            errCode = MdidSdkHelper.InitSdk(context, true, true, true, true, iIdentifierListener)
        } catch (e: Error) {

        }
        // This supplier is built here fresh and is not filled by the SDK. It is handed over only
        // for the codes listed below; any other code returns without calling the listener here.
        val idSupplier = IdSupplierImpl()
        // SDK init result codes that still report an (empty) supplier to the listener
        when (errCode) {
            1008611 -> {
                iIdentifierListener.onSupport(idSupplier)
            }
            1008612 -> {
                iIdentifierListener.onSupport(idSupplier)
            }
            1008613 -> {
                iIdentifierListener.onSupport(idSupplier)
            }
            1008615 -> {
                iIdentifierListener.onSupport(idSupplier)
            }
            1008616 -> {
                iIdentifierListener.onSupport(idSupplier)
            }
        }
    }

    fun initGaidSdk(context: Context, cert: String) {
        // The flag turns true only when InitCert returns true. A false result or a thrown Error
        // leaves it false, so a later call tries again.
        if (!isInitCert) {
            try {
                isInitCert = MdidSdkHelper.InitCert(context, cert)
            } catch (e: Error) {

            }
        }
    }

    /**
     * Reads a text asset line by line and rejoins the lines with '\n', so every line, including
     * the last, ends in one newline; e.g. "A\r\nB" becomes "A\nB\n". Returns an empty string if
     * the asset is empty or can't be opened or read.
     */
    private fun loadPemFromAssetFile(context: Context, assetName: String): String {
        var ret = ""
        try {
            val am: AssetManager = context.assets
            val inputStream: InputStream = am.open(assetName)
            val bufferedReader =
                BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            while (true) {
                val readLine = bufferedReader.readLine() ?: break
                sb.append(readLine)
                sb.append('\n')
            }
            ret = sb.toString()
        } catch (e: IOException) {
        }
        return ret
    }

    companion object {
        private var gaidManager: GaidManager? = null

        fun getInstance(): GaidManager {
            // Double-checked creation: the unlocked test skips the lock once the instance exists.
            // The second test inside the lock stops two threads that both saw null from creating
            // two managers.
            if (gaidManager == null) {
                synchronized(GaidManager::class.java) {
                    if (gaidManager == null) {
                        gaidManager = GaidManager()
                    }
                }
            }
            return gaidManager!!
        }
    }
}
