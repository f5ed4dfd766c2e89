/*
 * Builds two lists on one screen. The first is an A-Z index list with a hot-city header and a
 * letter bar; the second is a hidden search list that replaces it while the filter box has text.
 * The presenter fills them through showAddresses, showDefaultAddress and showAddressChoice, and
 * the hot and full lists are each requested once at the end of initViews. A tap on a hot city, an
 * index row or a match goes to onCitySelected, which saves the choice, posts an event and closes
 * the screen.
 */
package com.belriza.intl.ui.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.AddressBean;
import com.belriza.intl.model.bean.EventEnum;
import com.belriza.intl.ui.view.AddressHotView;
import com.belriza.intl.ui.view.SideBar;

import app.media.AppUtil;
import app.mvp.BaseMvpActivity;
import app.presenter.AddressPresenter;
import app.product.ui.AddressIndexAdapter;
import app.product.ui.AddressSearchAdapter;
import app.view.AddressView;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * Picks the country/city the home screen shows: hot cities on top, then every country in A-Z
 * order with a letter bar, and a filter box. The chosen one is saved, Home is told, and the screen
 * closes.
 */
public final class AddressActivity extends BaseMvpActivity<AddressView, AddressPresenter> implements AddressView {
    @Nullable
    private AddressIndexAdapter indexAdapter;
    @Nullable
    private AddressSearchAdapter searchAdapter;
    @Nullable
    private AddressHotView hotView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectAddressActivity(this);
    }

    @Override
    protected void initViews() {
        RecyclerView list = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        indexAdapter = new AddressIndexAdapter();
        // The hot-city view is added as the index adapter's header, so it scrolls with the list
        // and is hidden along with it while searching.
        hotView = new AddressHotView(this);
        hotView.setCityClickListener(bean -> {
            onCitySelected(bean);
            return Unit.INSTANCE;
        });
        indexAdapter.addHeaderView(hotView);
        indexAdapter.setOnItemClickListener((adapter, view, position) ->
                onCitySelected((AddressBean) adapter.getItem(position)));
        list.setAdapter(indexAdapter);

        SideBar sideBar = findViewById(R.id.mSideBar);
        sideBar.setTextView((TextView) findViewById(R.id.mTextHint));
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            if (letter == null || letter.isEmpty() || indexAdapter == null) {
                return;
            }
            // Only the first character of the touched letter is used. A result of -1 means no
            // entry was found for it, and the list stays where it is; a match is scrolled to the
            // top with no offset.
            int position = indexAdapter.findLetterPosition(letter.charAt(0));
            if (position != -1) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        RecyclerView searchList = findViewById(R.id.mListAddress);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new AddressSearchAdapter();
        searchAdapter.setOnItemClickListener((adapter, view, position) ->
                onCitySelected((AddressBean) adapter.getItem(position)));
        searchList.setAdapter(searchAdapter);

        ((EditText) findViewById(R.id.mEtInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a box that holds only spaces count as empty.
                String keyword = s.toString().trim();
                // An empty box shows the whole list again; any text shows the matches instead.
                boolean searching = !keyword.isEmpty();
                findViewById(R.id.mListAddress).setVisibility(searching ? View.VISIBLE : View.GONE);
                findViewById(R.id.mRecyclerView).setVisibility(searching ? View.GONE : View.VISIBLE);
                findViewById(R.id.mSideBar).setVisibility(searching ? View.GONE : View.VISIBLE);
                // Clearing the box requests nothing: the old matches stay in the search adapter,
                // hidden, until the next search replaces them.
                if (searching) {
                    getPresenter().filterCities(AddressActivity.this, keyword);
                }
            }
        });

        hotView.setTitle(getString(R.string.address_hot_city));
        getPresenter().loadHotCities();
        // Both loads start only after the adapters and the header exist, because the results go
        // straight into them.
        getPresenter().loadAllCities();
    }

    private void onCitySelected(@Nullable AddressBean bean) {
        // A null bean is ignored, and the screen stays open.
        if (bean == null) {
            return;
        }
        getPresenter().saveAddress(bean);
        // Home redraws its address chip on this event.
        AppUtil.INSTANCE.postEvent(EventEnum.USER_SELECT_ADDRESS);
        finish();
    }

    /**
     * The matches of the filter box.
     */
    @Override
    public void showAddressChoice(@Nullable List<AddressBean> addressList) {
        if (searchAdapter != null) {
            // The keyword is read again when the results arrive, so it is the box's text at that
            // moment, which may be newer than the text that was searched for; it is set before the
            // list so that the rows bind with it.
            String keyword = ((EditText) findViewById(R.id.mEtInput)).getText().toString().trim();
            searchAdapter.setKeyword(keyword);
            searchAdapter.setList(addressList);
        }
    }

    /**
     * Every country, already sorted by initial.
     */
    @Override
    public void showDefaultAddress(@Nullable List<AddressBean> addressList) {
        if (indexAdapter != null) {
            // A null list shows no countries, because setList treats null as empty.
            indexAdapter.setList(addressList);
        }
    }

    /**
     * The hot cities.
     */
    @Override
    public void showAddresses(@Nullable List<AddressBean> addressList) {
        if (hotView != null) {
            hotView.setCities(addressList);
        }
    }
}
