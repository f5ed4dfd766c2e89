/*
 * Search screen that shows stored search history as tappable chips and results in a two-column
 * staggered grid. initViews starts in the empty state, wires the clear button and the list, then
 * asks the presenter for history and for searchLike2. The presenter answers through ProductView
 * callbacks such as showSearchHistory and showProductList. Tapping a chip hands its word to the
 * hosting SearchActivity, and tapping a product opens its detail screen.
 */
package com.belriza.intl.ui.main

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belriza.intl.R
import com.belriza.intl.base.StateFragment
import com.belriza.intl.model.bean.ProductBean
import com.belriza.intl.model.bean.SearchHistory
import com.belriza.intl.model.http.response.Data
import kotlinx.android.synthetic.main.fragment_search.*
import app.ui.list.SpacingItemDecoration
import app.media.PhoneDialer
import app.presenter.SearchPresenter
import app.product.ui.ProductAdapter
import app.rx.ImageLoadUtilsKt.openProductDetail
import app.view.ProductView

class SearchFragment : StateFragment<ProductView, SearchPresenter>(), ProductView {

    /**
     * Created in setupProductList; callbacks reach it through ?. in case it is not set yet.
     */
    private var adapter: ProductAdapter? = null
    override fun getLayoutId() = R.layout.fragment_search

    override fun initPresenter() {
        createComponent().injectSearchFragment(this)
    }

    override fun initViews() {
        super.initViews()
        // Shows the empty state until the presenter delivers results.
        showEmpty()
        bindClearListener()
        setupProductList()

        getPresenter().refreshHistory()

        getPresenter().searchLike2()
    }

    private fun bindClearListener() {
        mIvDelete.setOnClickListener {
            getPresenter().clearSearchHistory()
        }
    }

    override fun showSearchHistory(keys: List<SearchHistory>?) {
        // A null or empty list hides the whole section and returns before removeAllViews, so the
        // old chips remain inside the hidden layout.
        if (keys.isNullOrEmpty()) {
            mLayoutHistory.visibility = View.GONE
            return
        }
        mLayoutHistory.visibility = View.VISIBLE
        // Clearing first makes each call replace the chips rather than append to them.
        mFlowLayout.removeAllViews()
        mFlowLayout.verticalSpacing = PhoneDialer.dpToPx(8f)
        mFlowLayout.horizontalSpacing = PhoneDialer.dpToPx(8f)
        val inflater = LayoutInflater.from(requireContext())
        // One WRAP_CONTENT params instance is shared by every chip added below.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        for (historyWord in keys) {
            // Entries with a null or empty name are skipped, so a list of only blank names leaves
            // a visible but empty section.
            if (TextUtils.isEmpty(historyWord.name)) continue
            val v = inflater.inflate(R.layout.item_search_flow, mFlowLayout, false)
            val currentTabName = v.findViewById<TextView>(R.id.mTvTabName)
            currentTabName.text = historyWord.name
            // The cast requires the host to be a SearchActivity; a tap runs a new search with that
            // word.
            currentTabName.setOnClickListener {
                (activity as SearchActivity).search(historyWord.name ?: "")
            }
            mFlowLayout.addView(v, params)
        }
    }

    private fun setupProductList() {
        // 8 dp converted to pixels for the gap between grid cells.
        val space = PhoneDialer.dpToPx(requireContext(), 8f)
        listFabric.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val mSlmDecoration =
            SpacingItemDecoration(space)
        listFabric.addItemDecoration(mSlmDecoration)
        adapter = ProductAdapter()
        listFabric.adapter = adapter
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ProductBean? ?: return@setOnItemClickListener
            // Skipped when the fragment is no longer attached to an activity.
            activity?.let { act -> openProductDetail(act, item) }
        }
    }

    /**
     * Paged results are ignored on this screen.
     */
    override fun showProductPage(data: Data<ProductBean>?) {

    }

    /**
     * Hot products are ignored on this screen.
     */
    override fun showHotProducts(products: MutableList<ProductBean>?) {

    }

    override fun showProductList(products: MutableList<ProductBean>?) {
        // Gives the adapter its own copy of the list; a null list stays null.
        adapter?.setNewInstance(products?.toMutableList())
        // One or more items shows the grid. Null or zero items shows the search_empty message with
        // the empty icon.
        if ((products?.size ?: 0) > 0) showContent() else showError(resources.getString(R.string.search_empty), R.mipmap.ic_empty)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
