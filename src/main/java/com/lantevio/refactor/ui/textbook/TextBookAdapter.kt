/*
 * Lists the user's textbooks, each with a cover, a name, a state label and markers for the current
 * textbook, and forwards taps on the left and right views to two callbacks. bind picks the label
 * from textBookType. For types 0 and 2 it asks FileTool whether the book is on the device and
 * shows a gray or a primary-colored label; for any other type it hides the label. onBindViewHolder
 * reads the current textbook id from MMKVUtil on every bind, so when that id changes, rows update
 * only after the adapter is notified. notify replaces the whole list in place and redraws every
 * row.
 */
package com.lantevio.refactor.ui.textbook

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.ext.canVisibility
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.TextBook
import android.widget.ImageView
import android.widget.TextView

/**
 * Each property looks up its view with findViewById on every access; nothing is cached in the
 * holder.
 */
private val View.item_my_textbook_iv: ImageView get() = findViewById(R.id.item_my_textbook_iv)
private val View.item_my_textbook_name: TextView get() = findViewById(R.id.item_my_textbook_name)
private val View.item_my_textbook_right: TextView get() = findViewById(R.id.item_my_textbook_right)
private val View.item_my_textbook_left: View get() = findViewById(R.id.item_my_textbook_left)
private val View.item_my_textbook_current: View get() = findViewById(R.id.item_my_textbook_current)

/**
 * notify mutates data, so the list passed in here is shared with this adapter and changed by it.
 */
class TextBookAdapter(val data: ArrayList<TextBook>, private val textBookType: Int) :
    RecyclerView.Adapter<TextBookAdapter.TextBookAdapterViewHolder>() {

    // Both callbacks are read when the tap happens, and a null callback makes the tap do nothing.
    var leftListener: ((TextBook) -> Unit)? = null
    var rightListener: ((TextBook) -> Unit)? = null

    var currentTextbookId: Long = 0

    // The list is cleared and then refilled, so d fully replaces the rows. notifyDataSetChanged
    // rebinds every row because no per-item changes are tracked.
    fun notify(d: List<TextBook>) {
        data.clear()
        data.addAll(d)
        notifyDataSetChanged()
    }

    class TextBookAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(textbook: TextBook, currentTextBookId: Long, textBookType: Int) {

            // Map the server-side file path to the public web host
            val avatar =
                textbook.coverUrl.replace("/opt/nginx/yxvue/dist", "http://media.example")

            Glide.with(itemView)
                .load(avatar)
                .into(itemView.item_my_textbook_iv)

            itemView.item_my_textbook_name.text = textbook.textbookName



            // Every branch sets visibility, and the visible branches set both text and color, so a
            // recycled row never keeps the previous textbook's label.
            when (textBookType) {
                0 -> {
                    itemView.item_my_textbook_right.visibility = View.VISIBLE
                    // Type 0 checks the download state with FileTool.isDownload, while type 2
                    // below uses FileTool.hasBook.
                    if (FileTool.isDownload(textbook.textbookId)) {
                        itemView.item_my_textbook_right.text = "已下载"
                        itemView.item_my_textbook_right.setTextColor(
                            ContextCompat.getColor(
                                itemView.item_my_textbook_right.context,
                                R.color.gray_text_color
                            )
                        )
                    } else {
                        itemView.item_my_textbook_right.text = "去下载"
                        itemView.item_my_textbook_right.setTextColor(
                            ContextCompat.getColor(
                                itemView.item_my_textbook_right.context,
                                R.color.colorPrimary
                            )
                        )
                    }
                }
                2 -> {
                    itemView.item_my_textbook_right.visibility = View.VISIBLE
                    if (FileTool.hasBook(textbook.textbookId)) {
                        itemView.item_my_textbook_right.text = "已下载"

                        Log.i("noodles---===---===","-->${FileTool.hasBook(textbook.textbookId)}")

                        itemView.item_my_textbook_right.setTextColor(
                            ContextCompat.getColor(
                                itemView.item_my_textbook_right.context,
                                R.color.gray_text_color
                            )
                        )
                    } else {
                        itemView.item_my_textbook_right.text = "去下载"

                        Log.i("noodles---===---===","-->${FileTool.hasBook(textbook.textbookId)}")

                        itemView.item_my_textbook_right.setTextColor(
                            ContextCompat.getColor(
                                itemView.item_my_textbook_right.context,
                                R.color.colorPrimary
                            )
                        )
                    }
                }
                else -> {
                    // Any type other than 0 or 2 hides the label. A GONE view takes no clicks, so
                    // its listener never fires.
                    itemView.item_my_textbook_right.visibility = View.GONE
                }
            }

            // The two calls take opposite conditions, so each row passes true to exactly one of
            // them. For example, with current id 7, the row for id 7 passes true for the current
            // marker and false for the left view.
            itemView.item_my_textbook_current.canVisibility(currentTextBookId == textbook.textbookId)
            itemView.item_my_textbook_left.canVisibility(currentTextBookId != textbook.textbookId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextBookAdapterViewHolder =
        TextBookAdapterViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_my_textbook_layout, parent, false)
        )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TextBookAdapterViewHolder, position: Int) {
        val textBook = data[position]
        holder.bind(textBook, MMKVUtil.getCurrentTextbookId(), textBookType)

        // Listeners are reattached on each bind so that recycled rows report the textbook they now
        // show.
        holder.itemView.item_my_textbook_left.setOnClickListener {
            leftListener?.invoke(textBook)
        }
        holder.itemView.item_my_textbook_right.setOnClickListener {
            rightListener?.invoke(textBook)
        }
    }


}
