/*
 * Lists the files under the public Downloads folder in a subfolder named after the app's name
 * string, including files in nested folders, newest first. Storage permission is requested at
 * start, and once it is granted getFile scans the folder and caches the result in fileList. A
 * pull-to-refresh clears that cache so the next scan rereads the disk. Searching passes the typed
 * text and the cached list to the adapter without rescanning.
 */
package com.edu.eduapp.function.homepage.isy

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.edu.eduapp.R
import com.edu.eduapp.base.TextChangeListener
import com.edu.eduapp.base.ViewActivity
import com.edu.eduapp.databinding.ActivityMyFileDownBinding
import com.edu.eduapp.koltin.extend.requestPermission
import com.edu.eduapp.koltin.extend.showToast
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.io.File
import java.util.Collections

class MyFileDownActivity : ViewActivity<ActivityMyFileDownBinding>() {

    /**
     * Updated on every text change, but it only reaches the adapter when the search button is
     * pressed.
     */
    private var searchText = ""
    private var adapter: FileDownAdapter?=null
    /**
     * Cached scan result; null means the folder is scanned again on the next getFile call.
     */
    private var fileList:List<File>?=null

    override fun setLayout() {
        bind = ActivityMyFileDownBinding.inflate(layoutInflater)
    }

    override fun initView() {
        bind.titleLayout.title.setText(R.string.edu_my_down_file)
        bind.titleLayout.imgBack.setOnClickListener(::onClick)
        bind.clear.setOnClickListener(::onClick)
        bind.search.setOnClickListener(::onClick)
        bind.recyclerView.layoutManager= LinearLayoutManager(this)
        adapter = FileDownAdapter(this)
        bind.recyclerView.adapter = adapter
        adapter?.searchEmpty {
            bind.loadingView.setEmpty("未找到相关文件",R.drawable.edu_isy_search_no_data)
        }
        bind.editSearch.addTextChangedListener(object: TextChangeListener(){
            override fun afterTextChanged(text: String) {
                searchText = text
                if (text.isEmpty()){
                    bind.clear.visibility = View.GONE
                }else{
                    bind.clear.visibility = View.VISIBLE
                }
            }
        })

        bind.smartRefresh.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Clearing the cache forces getFile to rescan, so files added or deleted since the
                // last scan show up.
                fileList = null
                getFile()
            }
        })
        // The loading state stays until getFile calls loadingFinish; if permission is denied, only
        // a toast appears and this state is not finished here.
        bind.loadingView.loading()
        requestPermission(this,WRITE_EXTERNAL_STORAGE){
            if (it){
                getFile()
            }else{
                showToast("暂无读取内存权限")
            }
        }


    }

    private fun getFile() {
        // Scans only when the cache is null, so the clear button reuses the previous result
        // instead of reading the disk.
        if (fileList==null){
            fileList = getListFile(File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS),getString(R.string.app_name)).path)
        }
        bind.loadingView.loadingFinish()
        bind.smartRefresh.finishRefresh()
        if (fileList != null) {
            // An empty or missing folder shows the empty view and leaves the adapter's data
            // unchanged.
            if (fileList!!.isEmpty()){
                bind.loadingView.setEmpty("暂无下载文件",R.drawable.edu_isy_empty)
            }else
                adapter?.initData(fileList!!)
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.clear -> {
                bind.editSearch.setText("")
                // Resets the adapter's search text before getFile hands over the cached list
                // again.
                adapter?.setSearchText("")
                getFile()
            }
            R.id.search -> {
                bind.loadingView.loadingFinish()
                adapter?.setSearchText(searchText)
                // If nothing has been scanned yet, for example after permission was refused, the
                // adapter receives nothing.
                fileList?.let { adapter?.initData(it) }
            }
        }
    }

    /**
     * 获取指定文件夹内的所有文件（含子文件夹），按修改时间从新到旧排序
     */
     fun getListFile(path: String): List<File> {
        val list = ArrayList<File>()
        val file = File(path)
        if (file.isDirectory) {
            // listFiles returns null on an I/O error or when access is refused, and then the empty
            // list is returned.
            val files = file.listFiles() ?: return list
            for (temp in files) {
                if (temp.isDirectory) {
                    getFiles(temp.absolutePath, list)
                } else {
                    list.add(temp)
                }
            }
        }
        // The comparison is reversed (newFile against file), so the list sorts by lastModified in
        // descending order; for example, times 100 and 200 put the 200 file first.
        Collections.sort(list, Comparator<File> { file, newFile ->
            newFile.lastModified().compareTo(file.lastModified())
        })
        return list
    }

    /**
     * 获取某个文件夹内的所有文件 递归调用
     */
    fun getFiles(realpath: String, files: MutableList<File>): List<File> {
        // Adds every regular file below realpath to files in place; the returned list is the same
        // one passed in, so callers may ignore it.
        val realFile = File(realpath)
        if (realFile.isDirectory) {
            val subfiles = realFile.listFiles() ?: return files
            for (file in subfiles) {
                if (file.isDirectory) {
                    getFiles(file.absolutePath, files)
                } else {
                    files.add(file)
                }
            }
        }
        return files
    }
}
