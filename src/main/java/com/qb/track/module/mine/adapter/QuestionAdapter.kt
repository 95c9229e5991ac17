/*
 * Shows a list of question and answer rows in which each answer starts hidden and opens beneath
 * its title. Each ViewHolder, when created, installs the shared AppConfig item listener on the
 * adapter. onBindViewHolder then passes bind and title-click events to that listener, which works
 * through the ViewHolderContract: expandTarget gives it the answer view, and onExpandChanged turns
 * the arrow icon. A divider shows under every row except the last.
 */
package com.qb.track.module.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.QuestionEntity
import com.qb.track.R
import helper.AppConfig
import kotlin.properties.Delegates

class QuestionAdapter(val list: ArrayList<QuestionEntity>) :
    RecyclerView.Adapter<QuestionAdapter.ViewHolder> (){

    /**
     * Null until the first ViewHolder is created. Every new holder overwrites it with a fresh
     * defaultItemListener().
     */
    private var listener: AppConfig.ItemListener<ViewHolder>? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Runs before the text and divider are set, so anything the listener applies for this
        // position comes first.
        listener?.onBind(holder, position)

        val item = list[position]
        holder.customerServiceTitleTv.text = item.question
        holder.customerServiceContentTv.text = item.answer
        // Set again on every bind, so the click always refers to this holder. The listener
        // receives only the holder, not the position.
        holder.customerServiceTitleTv.setOnClickListener{
            listener?.onClick(holder)
        }
        // With three items, positions 0 and 1 show the divider and position 2 hides it. INVISIBLE
        // keeps the row height the same.
        if (position != list.size - 1) {
            holder.line.visibility = View.VISIBLE
        } else {
            holder.line.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_question, parent, false)
        return ViewHolder(view, this)
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(
        itemView: View,
        adapter: QuestionAdapter
    ) : RecyclerView.ViewHolder(itemView), AppConfig.ViewHolderContract {
        /**
         * notNull throws if a field is read before init assigns it, and init assigns all four.
         */
        var customerServiceIv: ImageView by Delegates.notNull()
        var customerServiceTitleTv: TextView by Delegates.notNull()
        var customerServiceContentTv: TextView by Delegates.notNull()
        var line: View by Delegates.notNull()

        init {
            // Throws at creation if adapter_question lacks one of these ids.
            customerServiceTitleTv = itemView.findViewById(R.id.customerServiceTitleTv)!!
            customerServiceIv = itemView.findViewById(R.id.customerServiceIv)!!
            customerServiceContentTv = itemView.findViewById(R.id.customerServiceContentTv)!!
            line = itemView.findViewById(R.id.line)!!
            // the shared expand/collapse handler drives bind and click events
            adapter.listener = AppConfig.instance.defaultItemListener()
            // The answer starts collapsed and fully transparent, which is the state the listener
            // expands from.
            customerServiceContentTv.visibility = View.GONE
            customerServiceContentTv.alpha = 0f
        }

        /**
         * The two rotations mirror each other, so alternating states returns the icon to its
         * starting angle.
         */
        override fun onExpandChanged(isExpanded: Boolean) {
            if (isExpanded) {
                AppConfig.instance.rotateIcon(customerServiceIv, 180f, 0f)
            } else {
                AppConfig.instance.rotateIcon(customerServiceIv, 0f, 180f)
            }
        }

        override fun expandTarget(): View = customerServiceContentTv
    }

}
