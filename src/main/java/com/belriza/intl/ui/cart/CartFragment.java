/*
 * Shows the shopping cart as groups (Carts) each holding a list of CartItem, and lets the user
 * change quantities, select items per group or across the whole cart, delete items, and go on to
 * order confirmation. Data loading and every server update go through the presenter; the fragment
 * requests carts on resume, when unhidden, on swipe refresh and from showProgress and
 * hideProgress. showCarts refills the single carts list that setupRecyclerView handed to the
 * adapter, then updateSummary recomputes the selected count, the all-check icon and the total
 * price from that same list. An edit-mode flag switches the bottom button between deleting
 * selected items and checking out. Views are found through getCachedView, whose cache is cleared
 * in onDestroyView.
 */
package com.belriza.intl.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.UserSession;

import app.rx.FormatUtilsKt;
import app.rx.ImageLoadUtilsKt;
import app.rx.SpanUtilsKt;

import com.belriza.intl.R;
import com.belriza.intl.base.StateFragment;
import com.belriza.intl.model.bean.CartItem;
import com.belriza.intl.model.bean.Carts;
import com.belriza.intl.model.bean.RequestCartItem;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.ui.cart.adapter.CartAdapter;
import com.belriza.intl.ui.mine.JoinDialog;
import com.belriza.intl.ui.order.OrderConfirmActivity;
import com.belriza.intl.ui.view.TipDialog;

import app.media.KeyboardUtils;
import app.media.Logger;

import app.cart.CartPresenter;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cart.CartView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CartFragment extends StateFragment<CartView, CartPresenter> implements CartView{


    /**
     * Written only by updateSummary; the bottom button allows checkout only when it is above zero.
     */
    private int selectedCount;
    /**
     * Toggled by the top edit label and reset to false by showProgress; decides what the bottom
     * button does.
     */
    private boolean editMode;

    private int lastClickedPosition;

    @Nullable
    private View lastClickedView;
    @Nullable
    private CartAdapter adapter;
    /**
     * One list instance for the fragment's life: showCarts clears and refills it rather than
     * replacing it, so the adapter keeps seeing current data.
     */
    @Nullable
    private List<Carts> carts = new ArrayList<>();
    /**
     * Keyboard state from the previous layout pass, used to detect the moment the keyboard goes
     * from shown to hidden.
     */
    private boolean keyboardVisible;
    private final int layoutId= R.layout.fragment_cart;
    @NotNull
    public Map<Integer, View> viewCache=new LinkedHashMap<>();
    private static final void onSwipeRefresh(CartFragment fragment) {
        fragment.loadCarts();
    }

    /**
     * Creates a vertical list, attaches a new CartAdapter bound to the fragment's carts list, and
     * wires group-level and item-level click handling.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) getCachedView(R.id.mRecyclerView)).setLayoutManager(layoutManager);
        adapter = new CartAdapter();
        ((RecyclerView) getCachedView(R.id.mRecyclerView)).setAdapter(adapter);
        CartAdapter cartAdapter = adapter;
        if (cartAdapter != null) {
            cartAdapter.setNewData(carts);
        }

        cartAdapter = adapter;
        if (cartAdapter != null) {
            // Only views registered here trigger the child-click listener, so the group checkbox
            // reaches onGroupChildClick.
            cartAdapter.addChildClickViewIds(R.id.mIvCheck);
        }

        cartAdapter = adapter;
        if (cartAdapter != null) {
            cartAdapter.setOnItemChildClickListener((baseAdapter, view, position) -> onGroupChildClick(baseAdapter, view, position));
        }

        CartAdapter onItemClick = adapter;
        if (onItemClick != null) {
            // The adapter's item callback receives the tapped view, group position, group, item
            // position and item as untyped arguments, cast back here before dispatch.
            onItemClick.setItemClickListener(new Function5() {
                @Override
                public Object invoke(Object o, Object o1, Object o2, Object o3, Object o4) {
                    onItemChildClick((View)o, ((Number)o1).intValue(), (Carts)o2, ((Number)o3).intValue(), (CartItem)o4);
                    return Unit.INSTANCE;
                }

                private  void onItemChildClick(@NotNull View view, int parentPosition, @NotNull Carts parentItem, int innerPosition, @NotNull CartItem innerItem) {
                    RequestCartItem remove;
                    switch (view.getId()) {
                        case R.id.mIvAdd:
                            // Quantity changes are applied locally, the group row redrawn, then
                            // sent to the presenter.
                            innerItem.setCount(innerItem.getCount() + 1);
                            if (adapter != null) {
                                adapter.notifyItemChanged(parentPosition);
                            }
                            getPresenter().updateItem(innerItem);
                            break;
                        case R.id.mIvInnerCheck:
                            // Flips one item's selection and sends the new state to the presenter.
                            innerItem.setSelected(!innerItem.isSelected());
                            if (adapter != null) {
                                adapter.notifyItemChanged(parentPosition);
                            }
                            getPresenter().updateItem(innerItem);
                            break;
                        case R.id.mIvMin:
                            // Quantity is never lowered below 1: at 1 the tap does nothing and
                            // sends no request.
                            if (innerItem.getCount() > 1.0) {
                                innerItem.setCount(innerItem.getCount() - 1);
                                if (adapter != null) {
                                    adapter.notifyItemChanged(parentPosition);
                                }
                                getPresenter().updateItem(innerItem);
                            }
                            break;
                        case R.id.mLayoutDelete:
                            // A single item is deleted by a request carrying its source id as sku
                            // id plus its unit type.
                            remove = new RequestCartItem();
                            remove.setSkuId(String.valueOf(innerItem.getSourceId()));
                            remove.setUnitType(innerItem.getUnitType());
                            getPresenter().deleteItems(CollectionsKt.listOf(remove));
                            break;
                        case R.id.mTvCount:
                            // Tapping the count field records which group row and view were tapped
                            // and sends the item's current state.
                            lastClickedPosition = parentPosition;
                            lastClickedView = view;
                            getPresenter().updateItem(innerItem);
                            break;
                        default:
                    }
                }
            });
        }

    }

    /**
     * Group checkbox: when existItemNoSelect returns true every item in the group is selected,
     * otherwise every item is cleared, then the presenter gets the new state with the group's
     * goods id, the row is redrawn and the summary recomputed.
     */
    private void onGroupChildClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        Carts mallCartVo = (Carts) adapter.getItem(position);
        // A position with no item is ignored.
        if (mallCartVo == null) return;
        if (view.getId() == R.id.mIvCheck) {
            boolean isAllSelect = mallCartVo.existItemNoSelect();
            if (isAllSelect) {
                // 全选
                List<CartItem> mallCartVos = mallCartVo.getMallCartVos();
                if (mallCartVos != null) {
                    for (CartItem item : mallCartVos) {
                        item.setSelected(true);
                    }
                }
                getPresenter().updateSelection(true, String.valueOf(mallCartVo.getGoodsId()));
            } else {
                List<CartItem> mallCartVos = mallCartVo.getMallCartVos();
                if (mallCartVos != null) {
                    for (CartItem item : mallCartVos) {
                        item.setSelected(false);
                    }
                }
                getPresenter().updateSelection(false, String.valueOf(mallCartVo.getGoodsId()));
            }
            if (this.adapter != null) {
                this.adapter.notifyItemChanged(position);
            }
            updateSummary();
        }
    }


    private final void loadCarts() {
        getPresenter().fetchCarts();
    }

    /**
     * In edit mode the count and total are hidden, the top label becomes done and the bottom
     * button becomes a grey delete button; otherwise the totals return and the button shows settle
     * with the primary background.
     */
    private final void updateEditModeUi() {
        if (editMode) {
            ((TextView) getCachedView(R.id.mTvMainCount)).setVisibility(View.GONE);
            ((TextView) getCachedView(R.id.mTvTitleTotal)).setVisibility(View.GONE);
            ((TextView) getCachedView(R.id.mTvTotalPrice)).setVisibility(View.GONE);
            ((TextView) getCachedView(R.id.mTvTopEdit)).setText((CharSequence) this.getResources().getString(R.string.cart_done));
            ((TextView) getCachedView(R.id.mTvTopEdit)).setTextColor(this.getResources().getColor(R.color.app_color));
            ((TextView) getCachedView(R.id.mTvMainDone)).setText((CharSequence) this.getResources().getString(R.string.text_delete));
            ((TextView) getCachedView(R.id.mTvMainDone)).setTextColor(Color.parseColor("#262626"));
            ((TextView) getCachedView(R.id.mTvMainDone)).setBackgroundResource(R.drawable.bg_btn_grey);
        } else {
            ((TextView) getCachedView(R.id.mTvMainCount)).setVisibility(View.VISIBLE);
            ((TextView) getCachedView(R.id.mTvTitleTotal)).setVisibility(View.VISIBLE);
            ((TextView) getCachedView(R.id.mTvTotalPrice)).setVisibility(View.VISIBLE);
            ((TextView) getCachedView(R.id.mTvTopEdit)).setText((CharSequence) this.getResources().getString(R.string.text_edit));
            ((TextView) getCachedView(R.id.mTvTopEdit)).setTextColor(Color.parseColor("#B2B2B2"));
            ((TextView) getCachedView(R.id.mTvMainDone)).setText((CharSequence) this.getResources().getString(R.string.cart_settle));
            ((TextView) getCachedView(R.id.mTvMainDone)).setTextColor(this.getResources().getColor(R.color.white));
            ((TextView) getCachedView(R.id.mTvMainDone)).setBackgroundResource(R.drawable.bg_btn_primary);
        }

    }

    /**
     * The all-check icon shows checked only when no group returns true from existItemNoSelect,
     * which includes a null or empty cart list.
     */
    private final void updateSummary() {
        Carts anyAll = null;
        if (carts != null) {
            for (Carts parent : carts) {
                if (parent.existItemNoSelect()) {
                    anyAll = parent;
                    break;
                }
            }
        }
        ((ImageView) getCachedView(R.id.mIvAllCheck)).setImageResource(anyAll == null ? R.mipmap.icon_cart_checked : R.mipmap.icon_cart_unchecked);
        // Recounted from zero on each call; total is the sum of unit price times count over
        // selected items, with a null price counting as zero, e.g. 12.50 × 2 and 3.00 × 1 selected
        // give count 2 and total 28.00.
        selectedCount = 0;
        BigDecimal totalPrice = BigDecimal.ZERO;
        if (carts != null) {
            for (Carts parent : carts) {
                List<CartItem> list = parent.getMallCartVos();
                if (list != null) {
                    for (CartItem inner : list) {
                        if (inner.isSelected()) {
                            selectedCount++;
                            BigDecimal count = BigDecimal.valueOf(inner.getCount());
                            BigDecimal unitPrice = inner.getUnitPrice();
                            totalPrice = totalPrice.add(unitPrice == null ? BigDecimal.ZERO : unitPrice.multiply(count));
                        }
                    }
                }
            }
        }
        String format = getResources().getString(R.string.cart_select_count);
        Object[] args = new Object[1];
        args[0] = String.valueOf(selectedCount);
        // Inserts the selected count into the cart_select_count resource text.
        format = String.format(format, Arrays.copyOf(args, args.length));
        ((TextView) getCachedView(R.id.mTvMainCount)).setText (SpanUtilsKt.colorizeNumber(format, -65536) );
        TextView totalPriceView = (TextView) getCachedView(R.id.mTvTotalPrice);
        CharSequence priceText = null;
        if (totalPrice != null) {
            String formatMoneyString = FormatUtilsKt.formatMoney(totalPrice);
            if (formatMoneyString != null) {
                priceText = SpanUtilsKt.prefixDollarSpan(formatMoneyString, 20);
            }
        }

        totalPriceView.setText(priceText);

    }

    /**
     * Wires the list, keyboard tracking, edit toggle, select-all and bottom-button handlers; each
     * handler reads the adapter when it fires, so the adapter being created afterwards in
     * initViews is fine.
     */
    private final void bindListeners() {
        ((RecyclerView) getCachedView(R.id.mRecyclerView)).setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
                Context context = CartFragment.this.requireContext();
                LinearLayout mainView = (LinearLayout) CartFragment.this.getCachedView(R.id.view_main);
                keyboardUtils.hideKeyboard(context, mainView);
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // work after the keyboard is hidden.
                return false;
            }
        });
        View rootView;

        Activity activity = this.getActivity();
        if (activity == null) {
            rootView = null;
        } else {
            rootView = activity.findViewById(android.R.id.content);
        }

        if (rootView != null) {
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                final View contentView = rootView;
                // Keyboard height is estimated as root view height minus the bottom of the visible
                // window frame, e.g. 2400 − 1500 = 900 means shown, while exactly 0 means hidden.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        contentView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = contentView.getRootView().getHeight();
                        int keypadHeight = screenHeight - r.bottom;
                        boolean isKeyboardShown;

                        if (keypadHeight == 0) {
                            // 键盘被收起
                            Logger.logErrorDefault(Logger.INSTANCE, "主页键盘被收起1", null, 2, null);
                            // Only on the shown-to-hidden transition are all rows rebound; the
                            // state is also published to KeyboardUtils.
                            if (keyboardVisible) {
                                Logger.logErrorDefault(Logger.INSTANCE, "主页键盘被收起2", null, 2, null);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            isKeyboardShown = false;
                        } else {
                            isKeyboardShown = true;
                        }
                        keyboardVisible = isKeyboardShown;
                        KeyboardUtils.INSTANCE.setKeyboardVisible(keyboardVisible);
                    }
                });
            }
        }
        ((TextView) getCachedView(R.id.mTvTopEdit)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editMode = !editMode;
                updateEditModeUi();
            }
        });
        ((LinearLayout) getCachedView(R.id.mLayoutAllCheck)).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Uses the same test as updateSummary: if no group has an unselected item the tap
                // clears every item, otherwise it selects every item.
                Carts anyAll = null;
                List<Carts> cartList = CartFragment.this.carts;
                if (cartList != null) {
                    for (Carts parent : cartList) {
                        if (parent.existItemNoSelect()) {
                            anyAll = parent;
                            break;
                        }
                    }
                }
                boolean isCurrentlyAllSelected = (anyAll == null);

                cartList = CartFragment.this.carts;
                if (isCurrentlyAllSelected) {
                    // 当前全选，执行取消全选
                    if (cartList != null) {
                        for (Carts parent : cartList) {
                            List<CartItem> items = parent.getMallCartVos();
                            if (items != null) {
                                for (CartItem item : items) {
                                    item.setSelected(false);
                                }
                            }
                        }
                    }
                } else {
                    // 当前未全选，执行全选
                    if (cartList != null) {
                        for (Carts parent : cartList) {
                            List<CartItem> items = parent.getMallCartVos();
                            if (items != null) {
                                for (CartItem item : items) {
                                    item.setSelected(true);
                                }
                            }
                        }
                    }
                }

                // Sends the new state with no goods id, unlike the per-group call, then refreshes
                // the summary and every row.
                getPresenter().updateSelection(!isCurrentlyAllSelected, (String) null);
                updateSummary();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        ((TextView) getCachedView(R.id.mTvMainDone)).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // In edit mode every selected item becomes a delete request, and a confirmation
                // dialog appears only if at least one was collected; deletion runs only from its
                // confirm button.
                if (editMode) {
                    final List<RequestCartItem> selectedItems = new ArrayList<>();
                    List<Carts> tmpList = CartFragment.this.carts;
                    if (tmpList != null) {
                        for (Carts parent : tmpList) {
                            List<CartItem> items = parent.getMallCartVos();
                            if (items != null) {

                                for (CartItem item : items) {
                                    if (item.isSelected()) {
                                        RequestCartItem remove = new RequestCartItem();
                                        remove.setSkuId(String.valueOf(item.getSourceId()));
                                        remove.setUnitType(item.getUnitType());
                                        selectedItems.add(remove);
                                    }
                                }
                            }
                        }
                    }

                    if (selectedItems.size() > 0) {
                        TipDialog.Builder builder = (new TipDialog.Builder())
                                .setMessage(CartFragment.this.getResources().getString(R.string.cart_delete_message))
                                .setOk(CartFragment.this.getResources().getString(R.string.text_confirm), new Function0() {

                                    @Override
                                    public Object invoke() {
                                        getPresenter().deleteItems(selectedItems);
                                        return Unit.INSTANCE;
                                    }
                                }).setCancel(CartFragment.this.getResources().getString(R.string.text_cancel), null );
                        FragmentManager manager = CartFragment.this.getChildFragmentManager();

                        builder.show(manager);
                    }
                } else if (selectedCount > 0) {
                    // Checkout depends on the count from the last updateSummary: a signed-in user
                    // with grade 0 gets the join dialog, a null user or any other grade goes to
                    // order confirmation.
                    UserBean user = UserSession.INSTANCE.getUser();
                    boolean needJoin;
                    if (user != null && user.getGrade() == 0) {
                        needJoin = true;
                    } else {
                        needJoin = false;
                    }

                    if (needJoin) {
                        JoinDialog.Launcher launcher = new JoinDialog.Launcher();
                        FragmentManager manager = CartFragment.this.getChildFragmentManager();
                        launcher.show(manager);
                    } else {
                        ImageLoadUtilsKt.startFragmentActivity$default(CartFragment.this, OrderConfirmActivity.class, null, 2, null);
                    }
                } else {
                    // Nothing selected: a message is reported instead of navigating.
                    ImageLoadUtilsKt.reportFragmentEvent(CartFragment.this, CartFragment.this.getResources().getString(R.string.cart_select_none));
                }
            }
        });
    }

    /**
     * Stops the refresh spinner, replaces the list contents in place, redraws and recomputes the
     * summary; a null or empty result shows the empty-cart state instead of the content.
     */
    @Override
    public void showCarts(@Nullable List<Carts> carts) {
        ((SwipeRefreshLayout) this.getCachedView(R.id.mSwipeRefreshLayout)).setRefreshing(false);
        List<Carts> currentCarts = this.carts;
        if (currentCarts != null) {
            currentCarts.clear();
        }

        if (carts != null) {
            currentCarts = this.carts;
            if (currentCarts != null) {
                currentCarts.addAll(carts);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updateSummary();
        if ((carts != null ? carts.size() : 0) > 0) {
            showContent();
        } else {
            showError(this.getResources().getString(R.string.cart_empty), R.mipmap.icon_cart_empty);
        }

    }

    /**
     * Requests a fresh cart and leaves edit mode, restoring the normal bottom bar.
     */
    @Override
    public void showProgress() {
        loadCarts();
        editMode = false;
        updateEditModeUi();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindListeners();
        CartFragment receiver = this;
        setupRecyclerView();
        updateEditModeUi();
        ((SwipeRefreshLayout) this.getCachedView(R.id.mSwipeRefreshLayout)).setOnRefreshListener(() -> onSwipeRefresh(receiver));
    }

    @Override
    protected void initPresenter() {
        createComponent().injectCartFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here makes the next view creation look views up again in the new
        // hierarchy.
        clearViewCache();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The cart is reloaded each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            loadCarts();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a reload, so changes made on other screens show up.
        loadCarts();
    }


    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }

            view = null;
        }

        return view;
    }

    @Override
    public void hideProgress() {
        // Requests the cart again, the same call loadCarts makes.
        getPresenter().fetchCarts();
    }
}
