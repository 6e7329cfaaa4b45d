/*
 * Shows a file browser rooted at external storage and returns the path of the chosen audio or PCM
 * file to the caller. Two adapters drive the screen: one holds the breadcrumb path bar, fed in
 * place through the shared customDirs list, and one holds the directory listing. chooseFile tracks
 * the directory being shown, and null means the storage root. Path-bar clicks, list clicks and
 * back presses all update chooseFile and then call showDirList and showFileList with the same
 * path. Typing in the search box replaces the listing with name matches from that same directory.
 */
package ej.easyjoy.toolsoundtest.filemanager

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityFileManagerListBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.vo.CustomDir
import ej.easyjoy.toolsoundtest.vo.CustomFile
import java.io.File
import java.util.Locale

class FileManagerListActivity : BaseActivity() {

    private var fileManagerListAdapter: FileManagerListAdapter? = null
    private var filePathAdapter: FilePathAdapter? = null
    /**
     * filePathAdapter receives this exact list instance in onCreate and is refreshed with
     * notifyDataSetChanged, so the list is changed in place and never replaced.
     */
    private var customDirs: MutableList<CustomDir>? = null

    /**
     * When the user picks a file rather than a directory, this is set to that file just before the
     * activity finishes.
     */
    private var chooseFile: CustomFile? = null

    private var searchText: String? = null

    lateinit var binding: ActivityFileManagerListBinding

    // Builds the path bar from the storage root down to the given directory
    private fun showDirList(path: String) {
        if (customDirs == null) {
            customDirs = ArrayList()
        }
        // Clearing and refilling, instead of assigning a new list, keeps the adapter pointing at
        // the data it shows.
        customDirs!!.clear()
        customDirs!!.add(CustomDir(ROOT_NAME, Environment.getExternalStorageDirectory().path))
        val list = ArrayList<CustomDir>()
        var childDir = File(path)
        // Walks up through the parents until it reaches the storage root. For root/Music/Rock this
        // collects [Rock, Music], which the reverse turns into [root, Music, Rock].
        while (childDir.path != Environment.getExternalStorageDirectory().path) {
            list.add(CustomDir(childDir.name, childDir.path))
            childDir = File(childDir.parent)
        }
        if (list.isNotEmpty()) {
            list.reverse()
            customDirs!!.addAll(list)
        }
        // The same list was submitted earlier, so its contents changed behind the adapter and a
        // full refresh is needed.
        filePathAdapter!!.notifyDataSetChanged()
    }

    // Lists subdirectories first, then audio or PCM files, each sorted by name
    private fun showFileList(path: String) {
        val curDir = File(path)
        val dirs = ArrayList<CustomFile>()
        val files = ArrayList<CustomFile>()
        // listFiles returns null for an unreadable path or a non-directory, and an empty directory
        // yields an empty array; both cases end with an empty list being submitted.
        curDir.listFiles()?.let {
            if (it.isNotEmpty()) {
                it.forEach { f ->
                    if (!TextUtils.isEmpty(searchText) && !f.name.uppercase(Locale.getDefault())
                            .contains(searchText!!.uppercase(Locale.getDefault()))
                    ) {
                        return@forEach
                    }
                    if (f.isDirectory) {
                        dirs.add(
                            CustomFile(
                                f.name,
                                f.isDirectory,
                                f.length(),
                                f.lastModified(),
                                null,
                                f.path
                            )
                        )
                    } else {
                        // A file whose type lookup returns null is left out of the listing.
                        FileUtils.getType(this, FileUtils.getUri(this, f.path))?.let { type ->
                            if (type.mimeType!!.contains("audio") || type.type!!.uppercase(Locale.getDefault())
                                    .contains("PCM")
                            )
                                files.add(
                                    CustomFile(
                                        f.name,
                                        f.isDirectory,
                                        f.length(),
                                        f.lastModified(),
                                        type,
                                        f.path
                                    )
                                )
                        }
                    }
                }
                // String.compareTo is case-sensitive, so "Zed" sorts before "apple".
                dirs.sortWith(Comparator { file1, file2 ->
                    if (file1 != null && file2 != null) file1.name.compareTo(file2.name) else 1
                })
                files.sortWith(Comparator { file1, file2 ->
                    if (file1 != null && file2 != null) file1.name.compareTo(file2.name) else 1
                })
                // Directories stay ahead of files because the files are appended after the sorted
                // directories.
                dirs.addAll(files)
            }
        }
        fileManagerListAdapter!!.submitList(dirs)
    }

    override fun onBackPressed() {
        // A back press moves up one directory, while the toolbar back button closes the screen at
        // once.
        toBack()
    }

    private fun toBack() {
        if (chooseFile == null) {
            finish()
        } else {
            // Goes up to the parent of the directory currently shown. From root/Music/Rock it
            // moves to Music.
            val file = File(File(chooseFile!!.path).parent)

            // Reaching the storage root resets chooseFile to null, so a further back press
            // finishes the activity.
            if (file.path == Environment.getExternalStorageDirectory().path) {
                chooseFile = null
                showDirList(Environment.getExternalStorageDirectory().path)
                showFileList(Environment.getExternalStorageDirectory().path)
            } else {
                // The parent is rebuilt as a directory entry with no type, matching the way listed
                // directories are created.
                chooseFile = CustomFile(file.name, true, file.length(), file.lastModified(), null, file.path)
                showDirList(chooseFile!!.path)
                showFileList(chooseFile!!.path)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.status_bar_color)

        binding = ActivityFileManagerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        // The search button toggles whether the search group is shown.
        binding.searchButton.setOnClickListener {
            binding.searchGroup.run {
                if (visibility == View.GONE) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        // The search group starts hidden.
        binding.searchGroup.visibility = View.GONE

        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A search looks only inside the directory currently shown, or inside the root
                // when chooseFile is null.
                val curDir = chooseFile?.path ?: Environment.getExternalStorageDirectory().path
                // Search results are neither sorted nor split into directories and files; they
                // keep the order listFiles returns.
                if (!TextUtils.isEmpty(s)) {
                    val files = File(curDir).listFiles()
                    val list = ArrayList<CustomFile>()
                    if (files != null && files.isNotEmpty()) {
                        files.forEach { f ->
                            if (f.name.uppercase(Locale.getDefault())
                                    .contains(s.toString().uppercase(Locale.getDefault()))
                            ) {
                                // Matching directories are always kept, while files pass only the
                                // same audio-or-PCM type test that showFileList uses.
                                val file = if (f.isDirectory) {
                                    CustomFile(
                                        f.name,
                                        f.isDirectory,
                                        f.length(),
                                        f.lastModified(),
                                        null,
                                        f.path
                                    )
                                } else {
                                    FileUtils.getType(
                                        this@FileManagerListActivity,
                                        FileUtils.getUri(this@FileManagerListActivity, f.path)
                                    )?.let { type ->
                                        if (type.mimeType!!.contains("audio") || type.type!!.uppercase(Locale.getDefault()).contains("PCM"))
                                            CustomFile(
                                                f.name,
                                                f.isDirectory,
                                                f.length(),
                                                f.lastModified(),
                                                type,
                                                f.path
                                            )
                                        else
                                            null
                                    }
                                }
                                file?.let {
                                    list.add(it)
                                }
                            }
                        }
                    }
                    fileManagerListAdapter!!.submitList(list)
                } else {
                    // Clearing the text restores the full listing. searchText stays null here, so
                    // showFileList applies no filter.
                    showFileList(curDir)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        filePathAdapter = FilePathAdapter()
        binding.pathRecyclerView.apply {
            adapter = filePathAdapter
        }
        binding.pathRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@FileManagerListActivity, RecyclerView.HORIZONTAL, false)
        }
        filePathAdapter!!.setOnItemClickListener(object : FilePathAdapter.OnItemClickListener {
            // The path bar is rebuilt first, and then chooseFile is reset or pointed at the
            // clicked directory, so later back presses start from there.
            override fun onClick(customDir: CustomDir) {
                showDirList(customDir.path)
                if (customDir.path == Environment.getExternalStorageDirectory().path)
                    chooseFile = null
                else {
                    val file = File(customDir.path)
                    chooseFile = CustomFile(file.name, file.isDirectory, file.length(), file.lastModified(), null, file.path)
                }
                showFileList(customDir.path)
            }
        })

        if (customDirs == null) {
            customDirs = ArrayList()
        }
        // The list is still empty at this point; showDirList fills this same instance further
        // down.
        filePathAdapter!!.submitList(customDirs)

        fileManagerListAdapter = FileManagerListAdapter()
        binding.dataRecyclerView.apply {
            adapter = fileManagerListAdapter
        }
        binding.dataRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@FileManagerListActivity, RecyclerView.VERTICAL, false)
        }
        fileManagerListAdapter!!.setOnItemClickListener(object : FileManagerListAdapter.OnItemClickListener {
            override fun onClick(customFile: CustomFile) {
                // When the user taps a directory, chooseFile becomes the new current directory and
                // the screen descends into it.
                chooseFile = customFile
                if (customFile.isDir) {
                    showDirList(customFile.path)
                    showFileList(customFile.path)
                } else {
                    // A chosen file ends the screen with RESULT_OK and its absolute path under the
                    // "path" extra.
                    val data = Intent()
                    data.putExtra("path", customFile.path)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        })

        val path = Environment.getExternalStorageDirectory().path
        // Starts at the storage root with no filter applied.
        searchText = null
        showDirList(path)
        showFileList(path)
    }

    companion object {
        const val ROOT_NAME = "内部存储"
    }
}
