/*
 * Keeps the feed's posts in one list, with two pieces of state that decide a single optional row
 * after them: the visitor flag and an empty-row message. getItemCount adds that row, and
 * getItemViewType picks post, visitor or empty by position. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. init and setLoginView replace the posts, and
 * addData appends to them. deleteDy and refreshDy edit one post found by id. setEmpty and clear
 * drop the posts. Each change is followed by a notify call, so the RecyclerView redraws.
 */
package com.edu.eduapp.function.homepage.alumni.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.edu.eduapp.R
import com.edu.eduapp.http.bean.AlumniListBean
import com.edu.eduapp.http.bean.RefreshDyBean
import com.edu.eduapp.utils.GlideUtil

/**
 * The alumni feed: the posts, then either a visitor row (not signed in) or, when there are no
 * posts, an empty row with the given text.
 */
class AlumniAdapter(private val context: Context, owner: LifecycleOwner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AdapterListener {
        fun smoothScrollBy(y: Int)
    }

    /**
     * Posts in display order; positions 0 until list.size are post rows, and the optional extra
     * row comes after them.
     */
    private val list = mutableListOf<AlumniListBean>()
    /**
     * Set by setLoginView and cleared by init and setEmpty; addData and clear keep it. While it is
     * true, the extra row is the visitor row, even when there are posts.
     */
    private var visitor = false
    /**
     * Counts only while the list is empty and visitor is false; every call that loads or adds
     * posts resets it to null.
     */
    private var emptyMsg: String? = null
    fun setManager(manager: FragmentManager) {
    }

    fun setAdapterListener(l: AdapterListener) {
    }

    /** The visitor's feed: the given posts (or none) followed by the sign-in hint. */
    fun setLoginView(list: List<AlumniListBean>?) {
        visitor = true
        emptyMsg = null
        this.list.clear()
        // A null list leaves only the visitor row: getItemCount gives 0 + 1.
        list?.let { this.list.addAll(it) }
        notifyDataSetChanged()
    }

    fun init(list: List<AlumniListBean>) {
        visitor = false
        emptyMsg = null
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Leaves visitor untouched, so a visitor feed keeps its trailing hint row after the appended
     * page.
     */
    fun addData(list: List<AlumniListBean>) {
        emptyMsg = null
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * After this getItemCount is 1: the list is empty, emptyMsg is set, and position 0 maps to
     * TYPE_EMPTY because visitor is false.
     */
    fun setEmpty(msg: String) {
        visitor = false
        list.clear()
        emptyMsg = msg
        notifyDataSetChanged()
    }

    /**
     * Removes the first post with this id; an unknown id changes nothing and causes no redraw.
     */
    fun deleteDy(dyId: Long) {
        val index = list.indexOfFirst { it.id == dyId }
        if (index >= 0) {
            list.removeAt(index)
            notifyDataSetChanged()
        }
    }

    /**
     * Copies only content, likeNum and commentNum into the stored bean and redraws that one row;
     * other fields keep their values.
     */
    fun refreshDy(dyId: Long, bean: RefreshDyBean) {
        val index = list.indexOfFirst { it.id == dyId }
        if (index < 0) return
        val item = list[index]
        item.content = bean.content
        item.likeNum = bean.likeNum
        item.commentNum = bean.commentNum
        notifyItemChanged(index)
    }

    /**
     * Keeps visitor as it was: a visitor feed then shows just the visitor row, and any other feed
     * shows no rows.
     */
    fun clear() {
        list.clear()
        emptyMsg = null
        notifyDataSetChanged()
    }

    /**
     * Example: 3 posts and visitor give 4 rows, the last one a visitor row; no posts, not visitor
     * and emptyMsg "x" give 1 empty row; no posts and emptyMsg null give 0.
     */
    override fun getItemCount(): Int = list.size + if (visitor || (list.isEmpty() && emptyMsg != null)) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        position < list.size -> TYPE_POST
        visitor -> TYPE_VISITOR
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_POST -> PostHolder(inflater.inflate(R.layout.item_alumni_dy, parent, false))
            TYPE_VISITOR -> TextHolder(inflater.inflate(R.layout.item_alumni_visitor, parent, false))
            else -> TextHolder(inflater.inflate(R.layout.item_alumni_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Visitor rows keep the text from their layout; only the empty row is given emptyMsg.
        when (holder) {
            is PostHolder -> holder.bind(list[position])
            is TextHolder -> if (!visitor) holder.text.text = emptyMsg
        }
    }

    private inner class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val head: ImageView = view.findViewById(R.id.dyHead)
        private val name: TextView = view.findViewById(R.id.dyName)
        private val time: TextView = view.findViewById(R.id.dyTime)
        private val label: TextView = view.findViewById(R.id.dyLabel)
        private val content: TextView = view.findViewById(R.id.dyContent)
        private val count: TextView = view.findViewById(R.id.dyCount)

        fun bind(bean: AlumniListBean) {
            GlideUtil.circleHead(head, context, bean.photo)
            name.text = bean.nickname
            time.text = bean.time
            label.text = bean.lableName
            content.text = bean.content
            // Likes and comments are the two format arguments of one string resource.
            count.text = context.getString(R.string.edu_alumni_dy_count, bean.likeNum, bean.commentNum)
        }
    }

    private class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.itemText)
    }

    companion object {
        private const val TYPE_POST = 0
        private const val TYPE_VISITOR = 1
        private const val TYPE_EMPTY = 2
    }
}
