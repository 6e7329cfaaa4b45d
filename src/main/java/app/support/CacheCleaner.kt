package app.support

import android.content.Context
import java.io.File

object CacheCleaner {
    /** Reads the size of the cache; the files stay in place. */
    fun totalCacheSize(context: Context): Long = cacheDirs(context).sumOf { dir ->
        dir.listFiles().orEmpty().sumOf(::sizeOf)
    }

    /** Deletes the cache and returns the bytes it freed. */
    fun clearCache(context: Context): Long = measureDirs(cacheDirs(context))

    private fun cacheDirs(context: Context): List<File> = listOf(context.cacheDir) + context.externalCacheDirs.asSequence().filterNotNull()

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles().orEmpty().sumOf(::sizeOf) else file.length()

    /**
     * Only deletes the entries inside each directory; the cache directories themselves are kept.
     */
    fun measureDirs(dirs: List<File>): Long = dirs.sumOf { dir ->
        dir.listFiles().orEmpty().sumOf(::deleteAndMeasure)
    }

    /** Deletes [file] recursively; its own length only counts if the delete succeeded. */
    private fun deleteAndMeasure(file: File): Long {
        var size: Long = 0
        if (file.isDirectory) {
            // Children go first, because a directory deletes only when empty.
            file.listFiles().orEmpty().forEach { size += deleteAndMeasure(it) }
        }
        val ownSize = if (file.isFile) file.length() else 0L
        // A failed delete still reports the bytes its children freed.
        return if (file.delete()) size + ownSize else size
    }
}
