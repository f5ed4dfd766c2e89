/*
 * Shows a bottom dialog listing SelectItem entries, from which the user picks one and confirms.
 * Callers fill a Builder and call show, which creates the dialog and stores the Builder as its
 * config. initViews then reads the title, the optional U token section and the items from that
 * config. Item taps update the select flags and selectedItem and fire onSelect, while the confirm
 * button fires onConfirm with selectedItem and closes the dialog. updateUToken lets the caller
 * refresh the U token texts while the dialog is showing.
 */
package com.belriza.intl.ui.order

import adapter.SelectAdapter
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belriza.intl.R
import com.belriza.intl.base.BaseDialogFragment
import com.belriza.intl.model.bean.SelectItem
import kotlinx.android.synthetic.main.dialog_select_order.*

class SelectOrderDialog : BaseDialogFragment(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 300) {

    // Set only by Builder.createDialog; while it is null, initViews leaves the views as laid out.
    private var config: Builder? = null

    /**
     * 适配器
     */
    private var adapter: SelectAdapter? = null

    /**
     * 选中的item
     */
    private var selectedItem: SelectItem? = null

    override fun getLayoutRes(): Int = R.layout.dialog_select_order


    override fun getThemeRes(): Int = R.style.BottomSheetDialogTheme


    override fun initData() {
        mIvX.setOnClickListener {
            onCloseClick(it)
        }
        mBtnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun initViews() {
        this.config?.run {
            mTvTitle.text = getTitle()
            if (isUTokenVisible()) {
                mLayoutUToken.isVisible = true
                mTvUToken.text = getUToken()
                mTvUDisc.text = getUDisc()
            } else {
                mLayoutUToken.isVisible = false
            }
            // Items are matched to the preselection by no, not by identity, and the select flag is
            // written on the caller's own item objects. The matching item also becomes
            // selectedItem, so confirm works without a tap.
            getItems()?.forEach {
                it.select = it.no == getSelected()?.no
                if (it.select == true) selectedItem = it
            }
            setupList(getItems())
        }
    }


    private fun setupList(list: List<SelectItem>?) {
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        mSelectList.layoutManager = mLayoutManager
        adapter = SelectAdapter();
        mSelectList.adapter = adapter
        adapter?.setList(list?.toMutableList())
        // A tap makes the tapped item the only selected one: tapping position 2 of four items sets
        // select true on index 2 and false on 0, 1 and 3. onSelect runs on every tap, including a
        // repeat tap on the current item, and the whole list is redrawn.
        adapter?.setOnItemClickListener { baseAdapter, v, pos ->
            val item = baseAdapter.getItemOrNull(pos) as SelectItem? ?: return@setOnItemClickListener
            baseAdapter.data.forEachIndexed { index, any ->
                val item = any as SelectItem
                if (pos == index) {
                    selectedItem = item
                    item.select = true
                    config?.getOnSelect()?.invoke(selectedItem!!)
                } else {
                    item.select = false
                }
            }
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * 关闭
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * 点击确认
     */
    private fun onConfirmClick(v: View) {
        // onConfirm runs only when an item is both recorded and flagged selected; with no
        // preselection and no tap, selectedItem stays null and the dialog just closes.
        if (selectedItem?.select == true) {
            config?.run {
                getOnConfirm()?.invoke(selectedItem!!)
            }
        }
        dismiss()
    }


    /**
     * 更新U币数量
     */
    fun updateUToken(v1: String?, v2: String?) {
        // Views are updated only while the fragment is added and visible, so calls before show or
        // after dismissal are ignored.
        if (!isAdded || !isVisible) {
            return
        }
        mTvUToken.text = v1
        mTvUDisc.text = v2
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Fluent configuration holder: each setter returns the same Builder, and the dialog reads it
    // through the getters after being shown.
    class Builder {

        private var items: List<SelectItem>? = null
        fun getItems(): List<SelectItem>? = this.items
        private var selected: SelectItem? = null
        fun getSelected(): SelectItem? = this.selected
        private var title: String? = null
        fun getTitle(): String? = this.title
        private var onConfirm: ((SelectItem) -> Unit)? = null
        fun getOnConfirm(): ((SelectItem) -> Unit)? = this.onConfirm
        private var onSelect: ((SelectItem) -> Unit)? = null
        fun getOnSelect(): ((SelectItem) -> Unit)? = this.onSelect

        /**
         * 是否显示u币
         */
        private var uTokenVisible = false

        /**
         * u币
         */
        private var uToken: String? = null
        fun getUToken(): String? = this.uToken

        /**
         * u币说明
         */
        private var uDisc: String? = null
        fun getUDisc(): String? = this.uDisc

        fun isUTokenVisible(): Boolean = this.uTokenVisible

        fun setUTokenVisible(value: Boolean): Builder {
            this.uTokenVisible = value
            return this
        }

        fun setUToken(value: String?): Builder {
            this.uToken = value
            return this
        }

        fun setUDisc(value: String?): Builder {
            this.uDisc = value
            return this
        }

        fun setItems(items: List<SelectItem>?): Builder {
            this.items = items;
            return this
        }

        fun setSelected(selectItem: SelectItem?): Builder {
            this.selected = selectItem;
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setOnConfirm(onConfirm: ((SelectItem) -> Unit)?): Builder {
            this.onConfirm = onConfirm
            return this
        }

        fun setOnSelect(onSelect: ((SelectItem) -> Unit)?): Builder {
            this.onSelect = onSelect
            return this
        }

        private fun createDialog(): SelectOrderDialog {
            val dialog = SelectOrderDialog()
            // Keeping the fragment instance across configuration changes keeps config, which is
            // set only here and is not saved in arguments.
            dialog.retainInstance = true
            dialog.config = this
            return dialog
        }

        fun show(fragmentManager: FragmentManager): SelectOrderDialog {
            val dialog = createDialog()
            dialog.show(fragmentManager, "ViDialog")
            return dialog
        }
    }
}
