package app.support

import android.content.Context
import java.io.File

object CacheCleaner {
    fun totalCacheSize(context: Context): Long = measureDirs(listOf(context.cacheDir) + context.externalCacheDirs.asSequence())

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
