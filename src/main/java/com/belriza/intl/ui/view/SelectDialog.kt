/*
 * A bottom-sheet, single-choice list dialog configured through its nested Builder. Builder.show
 * creates the dialog, hands itself over as config and shows it with the tag "SelectDialog".
 * initViews marks each item whose no equals selectedNo and loads the list into the adapter.
 * Tapping a row makes it the only selected item and fires itemCallback. Confirm passes the
 * selected item to confirmCallback only when a row was tapped.
 */
package com.belriza.intl.ui.view

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.SelectAdapter
import com.belriza.intl.R
import com.belriza.intl.base.BaseDialogFragment
import com.belriza.intl.model.bean.SelectItem

class SelectDialog :
        BaseDialogFragment(BaseDialogFragment.DialogPosition.BOTTOM,
                           true,
                           true, 300) {
    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun getThemeRes(): Int {
        return styleId
    }

    private val layoutId = R.layout.fragment_common_list_dialog

    private val styleId = R.style.BottomSheetDialogTheme200Transparent

    /**
     * Set only by Builder.create; when it is null, initViews returns early and leaves the title
     * and list empty.
     */
    private var config: Builder? = null

    /**
     * Set only by a row tap, never by the selectedNo preselection, so an untapped preselected item
     * is not confirmed.
     */
    private var selectedItem: SelectItem? = null

    override fun initData() {
        requireView().findViewById<ImageView>(R.id.mIvX).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.mBtnConfirm).setOnClickListener {
            val item = selectedItem
            // A null selectedItem compares as false here, so confirming with no tap just
            // dismisses.
            if (item?.select == true) {
                config?.confirmCallback?.invoke(selectedItem!!)
            }
            dismiss()
        }
    }

    private var adapter: SelectAdapter? = null

    override fun initViews() {
        val builder = config ?: return
        requireView().findViewById<TextView>(R.id.mTvTitle).text = builder.title
        for (item in builder.items.orEmpty()) {
            // Every item's flag is rewritten, e.g. selectedNo 2 selects items with no 2 and clears
            // the rest; the default of 0 selects items with no 0.
            item.select = item.no == builder.selectedNo
        }
        setupAdapter(builder.items)
    }

    private fun setupAdapter(list: List<SelectItem>?) {
        requireView().findViewById<RecyclerView>(R.id.mSelectList).layoutManager =
                LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.VERTICAL }
        adapter = SelectAdapter().also {
            requireView().findViewById<RecyclerView>(R.id.mSelectList).adapter = it
        }
        // toMutableList copies only the list, not its items, so select flags set in this dialog
        // also change the caller's SelectItem objects.
        adapter?.setNewInstance(list?.toMutableList())
        adapter?.setOnItemClickListener { adapter, _, i ->
            adapter.getItem(i) as SelectItem? ?: return@setOnItemClickListener
            // Clearing every other row keeps at most one item selected after a tap.
            adapter.data.forEachIndexed { index, any ->
                val item = any as SelectItem
                if (i == index) {
                    item.select = true
                    selectedItem = item
                    config?.itemCallback?.invoke(selectedItem!!)
                } else {
                    item.select = false
                }
            }
            // Two rows can change at once, the old and the new selection, so the whole list is
            // redrawn.
            this.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class Builder {
        var title: String? = null
            private set
        var selectedNo = 0
            private set
        var items: List<SelectItem>? = null
            private set
        var confirmCallback: ((SelectItem) -> Unit)? = null
            private set
        var itemCallback: ((SelectItem) -> Unit)? = null
            private set

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun items(items: List<SelectItem>?): Builder {
            this.items = items
            return this
        }

        fun selectedNo(selectedNo: Int): Builder {
            this.selectedNo = selectedNo
            return this
        }

        fun confirmCallback(callback: ((SelectItem) -> Unit)?): Builder {
            this.confirmCallback = callback
            return this
        }

        fun show(manager: FragmentManager): SelectDialog {
            var dialog = this.create()
            dialog.show(manager, "SelectDialog")
            return dialog
        }

        private fun create(): SelectDialog {
            val dialog = SelectDialog()
            // retainInstance keeps this same instance, and with it config, across configuration
            // changes, because config is not stored anywhere the framework would restore.
            dialog.retainInstance = true
            dialog.config = this
            return dialog
        }
    }
}
