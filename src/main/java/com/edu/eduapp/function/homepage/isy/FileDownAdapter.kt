/*
 * Lists files in a RecyclerView, each row showing a type icon, a name with search matches
 * highlighted, and its size and modification time. setSearchText stores the query, and a later
 * initData call copies the files and keeps only names containing that query. The optional callback
 * from searchEmpty fires when nothing is left. Tapping a row opens that file through
 * NotificationClickReceiver.
 */
package com.edu.eduapp.function.homepage.isy

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.edu.eduapp.R
import com.edu.eduapp.databinding.ItemMyFileLayoutBinding
import com.edu.eduapp.download.NotificationClickReceiver
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileDownAdapter(val context: Context) : RecyclerView.Adapter<FileDownAdapter.FileHolder>() {
    /**
     * Holds only the rows currently shown, already filtered by text.
     */
    private var data: MutableList<File> = ArrayList()
    /**
     * Serves as both filter and highlight; an empty string keeps every file, since every name
     * contains it.
     */
    private var text = ""
    private var setEmpty: (() -> Unit)? = null
    /**
     * The filter uses whatever text was set before this call, so setSearchText must come first for
     * a new query to apply.
     */
    fun initData(data: List<File>) {
        this.data.clear()
        this.data.addAll(data)
        // Loops over a reversed copy, so removing from this.data does not disturb the loop.
        for (datum in this.data.reversed()) {
            if (!datum.name.contains(text)) {
                this.data.remove(datum)
            }
        }
        notifyDataSetChanged()
        // Also fires when the incoming list was empty to begin with.
        if (this.data.isEmpty()) setEmpty?.invoke()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        this.data.clear()
        notifyDataSetChanged()
    }

    fun setSearchText(text: String) {
        this.text = text
    }

    fun searchEmpty(setEmpty: (() -> Unit)?) {
        this.setEmpty = setEmpty
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        return FileHolder(
            ItemMyFileLayoutBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class FileHolder(val bind: ItemMyFileLayoutBinding) :
        RecyclerView.ViewHolder(bind.root) {
        init {
            bind.root.setOnClickListener {
                onClick(it)
            }
        }

        fun bindData(file: File?) {
            // 设置文件图标
            file?.let {
                // Takes the text after the last dot, e.g. "Report.PDF" gives "pdf". A path with no
                // dot yields the whole path, which falls to the default icon.
                val extension = it.path.substring(it.path.lastIndexOf(".") + 1).lowercase(Locale.ROOT)
                fillFileView(extension, bind.fileType)

                var title = it.name
                // 查询不为空
                if (text.isNotEmpty()) {
                    // The match is case-sensitive and wraps every occurrence, e.g. "notes.txt"
                    // with "note" becomes "<font color='#008BFF'>note</font>s.txt" before HTML
                    // parsing.
                    title = title.replace(
                        text,
                        "<font color='#008BFF'>$text</font>",
                        false
                    )
                }
                bind.fileName.text = Html.fromHtml(title)

                val dt = dateFormat.format(Date(it.lastModified()))
                val size = formatSize(it.length())

                bind.fileDownInfo.text = "$size · $dt 下载"
            }
        }

        fun onClick(view: View) {
            // Reads the position when clicked, not when bound, so it follows later changes to the
            // list.
            NotificationClickReceiver.openFile(
                data[adapterPosition].absolutePath,
                context
            )
        }
    }

    // 文件内部图标
    fun fillFileView(type: String?, v: ImageView) {
        // Matches only these exact lowercase extensions; any other, such as "pptx", gets the
        // unknown-type icon.
        when (type) {
            "apk" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_a)
            "avi", "mp4" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_v)
            "doc", "docx" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_w)
            "jpg", "png", "jpeg" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_img)
            "mp3" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_y)
            "pdf" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_f)
            "ppt" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_p)
            "rar", "zip" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_z)
            "txt" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_t)
            "xls", "xlsx" -> v.setImageResource(R.drawable.new_ic_muc_flie_type_x)
            else -> {
                v.setImageResource(R.drawable.new_ic_muc_flie_type_what)
            }
        }
    }

    /**
     * 所需格式
     * yyyy/MM/dd HH:mm
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")

    /**
     *  文件大小
     */
    fun formatSize(size: Long): String {
        // Divides only when the size is strictly over 1024. For example, 1536 gives "1.5 KB",
        // exactly 1024 stays "1024.0 B", and 5242880 gives "5.0 MB".
        var str = " B"
        var length = size.toFloat()
        //格式化为KB  1024B = 1KB
        if ((length / 1024) > 1) {
            length /= 1024
            str = " KB"
        }
        //格式化为MB
        if ((length / 1024) > 1) {
            length /= 1024
            str = " MB"
        }
        // Formats with exactly one decimal place and at least one integer digit, e.g. 0.5 gives
        // "0.5".
        val df = DecimalFormat("#0.0")
        return df.format(length) + str
    }
}
