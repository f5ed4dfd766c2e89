/*
 * Shows a paged, pull-to-refresh list of orders, filtered by an order type and an optional source
 * string that come from the fragment arguments. Arguments are read in onViewCreated, the adapter
 * is then built in setupViews, and the base class receives it from createAdapter. Row taps open
 * the order detail screen. Per-order buttons arrive as a type code plus an order id, and each
 * either starts another activity or shows a TipDialog whose OK action calls the presenter. Every
 * load goes through loadData to the presenter's loadOrders with the current page index and size,
 * and views are looked up once and cached by id until the view is destroyed.
 */
package com.belriza.intl.ui.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.belriza.intl.R;
import com.belriza.intl.base.BasePullFragment;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.company.TransferActivity;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.order.adapter.OrderListAdapter;
import com.belriza.intl.ui.view.TipDialog;

import app.config.IntentKeys;

import contract.OrderView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import media.OrderActions;
import app.media.PhoneDialer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter5.OrderPresenter;

import app.rx.ImageLoadUtilsKt;

public final class OrderListFragment extends BasePullFragment<Order,OrderView,OrderPresenter> implements OrderView
{
   /**
    * Built once in initAdapter from orderType and source; createAdapter hands this same instance
    * to the base class and throws if it is still null.
    */
   @Nullable
   private OrderListAdapter adapter;
   /**
    * Order category from the arguments, 0 when there are none; it is fixed into the adapter at
    * construction and sent with every loadOrders call.
    */
   private int orderType;
   @Nullable
   private String source;
   private final int layoutId = R.layout.fragment_order_list;

   // Gives the dialog actions outside this class access to the presenter.
   public static final OrderPresenter presenterOf(OrderListFragment fragment) {
      // The dialog action classes call this only when OK is tapped, so they reach whatever
      // presenter the fragment holds at that moment.
      return fragment.getPresenter();
   }

   @Override
   protected int getLayoutId() {
      return layoutId;
   }

   @Override
   protected void setupViews() {
      // The adapter must exist before super.setupViews(), since the base class reaches it through
      // createAdapter(), which fails on null.
      initAdapter();
      super.setupViews();
   }

   private final void initAdapter(){
      // orderType and source are set in onViewCreated before setupViews runs.
      this.adapter = new OrderListAdapter(this.orderType, this.source);
      OrderListAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
         listAdapter.setEmptyView(R.id.ll_empty);
      }

      BaseQuickAdapter baseAdapter = this.adapter;
      if (baseAdapter != null) {
         OrderListFragment fragment = this;
         // A plain row tap goes through onItemClicked, which looks up the order at the tapped
         // position and opens its detail.
         baseAdapter.setOnItemClickListener((clickedAdapter, view, position) -> onItemClicked(fragment, clickedAdapter, view, position));
      }

      OrderListAdapter orderAdapter = this.adapter;
      if (orderAdapter != null) {
         // The adapter fires this with a whole Order, and it opens the same detail screen a row
         // tap does, keyed by the order's id.
         orderAdapter.setOrderClickListener(new Function1() {
            @Override
            public Object invoke(Object it) {
               onOrderClick((Order) it);
               return Unit.INSTANCE;
            }

            public final void onOrderClick(@NotNull Order it) {
               OrderListFragment.this.openDetail(it.getId());
            }
         });
      }

      orderAdapter = this.adapter;
      if (orderAdapter != null) {
         // Handles buttons inside a row: the adapter passes an action type and the order id as
         // boxed numbers, which are unboxed before dispatch.
         orderAdapter.setChildClickListener(new Function2() {
            @Override
            public Object invoke(Object type, Object orderId) {
               onChildClick(((Number) type).intValue(), ((Number) orderId).longValue());
               return Unit.INSTANCE;
            }

            public final void onChildClick(int type, long orderId) {
               OrderActions actions = OrderActions.INSTANCE;
               FragmentManager childFragmentManager;
               // The type is checked against each OrderActions code in turn, and the first match
               // wins; a type matching none does nothing. For example, a type equal to
               // getConfirmPage() puts the id under the intentData key and opens
               // OrderConfirmActivity.
               if (type == actions.getConfirmPage()) {
                  Bundle bundle = new Bundle();
                  bundle.putLong(IntentKeys.INSTANCE.getIntentData(), orderId);
                  ImageLoadUtilsKt.startFragmentActivity(OrderListFragment.this, OrderConfirmActivity.class, bundle);
               } else if (type == actions.getConfirmAction()) {
                  TipDialog.Builder confirmBuilder = (new TipDialog.Builder()).setMessage(OrderListFragment.this.getResources().getString(R.string.order_cancel_message)).setCancel(OrderListFragment.this.getResources().getString(R.string.text_cancel), (Function0)null);
                  String okText = OrderListFragment.this.getResources().getString(R.string.text_confirm);
                  // OK runs ConfirmOrderAction, which holds this order id and passes it to the
                  // presenter's confirmOrder; Cancel is given no action (null).
                  Function0 onConfirm = new ConfirmOrderAction(OrderListFragment.this, orderId);

                  TipDialog.Builder confirmDialog = confirmBuilder.setOk(okText, onConfirm);
                  childFragmentManager = OrderListFragment.this.getChildFragmentManager();
                  // Dialogs go on the child fragment manager, so they are tied to this fragment
                  // rather than to the activity.
                  confirmDialog.show(childFragmentManager);
               } else if (type == actions.getDeleteAction()) {
                  TipDialog.Builder deleteBuilder = (new TipDialog.Builder()).setTitle(OrderListFragment.this.getResources().getString(R.string.text_tip)).setMessage(OrderListFragment.this.getResources().getString(R.string.contact_saler_message)).setCancel(OrderListFragment.this.getResources().getString(R.string.text_cancel), (Function0)null);
                  String deleteText = OrderListFragment.this.getResources().getString(R.string.text_contact);

                  // Here OK runs DeleteOrderAction, which is built from the fragment alone; no
                  // order id is handed to it.
                  TipDialog.Builder deleteDialog = deleteBuilder.setOk(deleteText, new DeleteOrderAction(OrderListFragment.this));
                  childFragmentManager = OrderListFragment.this.getChildFragmentManager();
                  deleteDialog.show(childFragmentManager);
               } else if (type == actions.getHomeAction()) {
                  Bundle bundle = new Bundle();
                  // Opens MainActivity with index 0 under the intentIndex key; the order id is not
                  // used in this branch.
                  bundle.putInt(IntentKeys.INSTANCE.getIntentIndex(), 0);
                  ImageLoadUtilsKt.startFragmentActivity(OrderListFragment.this, MainActivity.class, bundle);
               }else if (type == actions.getAfterSalesAction()) {
                  Bundle bundle = new Bundle();
                  // The after-sales list receives the order id under the itId key, the same key
                  // openDetail uses for source.
                  bundle.putLong(IntentKeys.INSTANCE.getItId(), orderId);
                  ImageLoadUtilsKt.startFragmentActivity(OrderListFragment.this, AfterSalesListActivity.class, bundle);
               } else if (type == actions.getReturnAction()) {
                  TipDialog.Builder returnBuilder = (new TipDialog.Builder()).setMessage(OrderListFragment.this.getResources().getString(R.string.order_return_message)).setCancel(OrderListFragment.this.getResources().getString(R.string.text_cancel), (Function0)null);
                  String returnText = OrderListFragment.this.getResources().getString(R.string.text_confirm);

                  // OK runs ReturnOrderAction, which passes this order id to the presenter's
                  // returnOrder.
                  TipDialog.Builder returnDialog = returnBuilder.setOk(returnText, new ReturnOrderAction(OrderListFragment.this, orderId));
                  childFragmentManager = OrderListFragment.this.getChildFragmentManager();
                  returnDialog.show(childFragmentManager);
               } else if (type == actions.getTransferAction()) {
                  Bundle bundle = new Bundle();
                  IntentKeys keys = IntentKeys.INSTANCE;
                  bundle.putLong(keys.getItId(), orderId);
                  // The transfer screen gets the order id under itId and a center type of 1 under
                  // intentCenterType, the key this fragment reads its own orderType from.
                  bundle.putInt(keys.getIntentCenterType(), 1);
                  ImageLoadUtilsKt.startFragmentActivity(OrderListFragment.this, TransferActivity.class, bundle);
               }

            }
         });
      }

   }

   /**
    * Reads the row's Order from the adapter at the tapped position; if none is there, nothing
    * opens.
    */
   private static final void onItemClicked(OrderListFragment fragment, BaseQuickAdapter adapter, View view, int position) {
      Order order = (Order) adapter.getItem(position);
      if (order == null) {
         return;
      }
      fragment.openDetail(order.getId());
   }

   private final void openDetail(long orderId) {
      Bundle bundle = new Bundle();
      IntentKeys k = IntentKeys.INSTANCE;
      // The detail screen gets the order id under intentData and this list's source under itId, so
      // a null source is passed on as null.
      bundle.putLong(k.getIntentData(), orderId);
      bundle.putString(k.getItId(), source);
      
      ImageLoadUtilsKt.startFragmentActivity(this, OrderDetailActivity.class, bundle);
   }

   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Nullable
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      // On a miss, the id is searched in the current root, and only found views are cached. An id
      // absent from the layout is therefore searched again on every call and returns null, as does
      // any call made before the view exists.
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache.put(id, view);
               return view;
            }
         }

         view = null;
      }

      return view;
   }

   @Override
   @NotNull
   public OrderListAdapter createAdapter() {
      OrderListAdapter current = this.adapter;
      // Kotlin's checkNotNull throws a NullPointerException if initAdapter has not run yet.
      Intrinsics.checkNotNull(current);
      return current;
   }

   @Override
   public void clearViewCache()
   {
      this.viewCache.clear();
   }

   @Override
   public void showSalerInfo(@Nullable SalerInfo saler) {
      String callFormat = this.getResources().getString(R.string.sku_call_phone);
      Object[] formatArgs = new Object[1];
      // A null seller or a null mobile leaves the number empty; the dialog still shows, with the
      // format filled by an empty string.
      String tel = "";
      if( null != saler ){
         String m = saler.getMobile();
         if( null != m ){
            tel = m;
         }
      }
      formatArgs[0] = tel;
       
      // copyOf passes a copy of the one-element argument array to the format's varargs, so the
      // message gets exactly one substitution.
      String content = String.format(callFormat, Arrays.copyOf(formatArgs, formatArgs.length) );
      
      TipDialog.Builder builder = (new TipDialog.Builder()).setMessage(content).setCancel(this.getResources().getString(R.string.text_cancel), (Function0)null);
      String okText = this.getResources().getString(R.string.text_confirm);
      
      // The OK action reads the mobile again when tapped, with the same empty-string fallback, and
      // hands it with the fragment's context to PhoneDialer.dial; requireContext throws if the
      // fragment is detached by then.
      TipDialog.Builder dialog = builder.setOk(okText, new Function0() {
         @Override
         public Object invoke() {
            String mobile = "";
            if (saler != null) {
               String m = saler.getMobile();
               if (m != null) {
                  mobile = m;
               }
            }
            PhoneDialer.INSTANCE.dial(requireContext(), mobile);
            return Unit.INSTANCE;
         }
      });
      FragmentManager fragmentManager = this.getChildFragmentManager();
      dialog.show(fragmentManager);
   }

   @Override
   protected void initPresenter()
   {
      createComponent().injectOrderListFragment(this);
   }

   @Override
   public boolean isAutoLoad()
   {
      // Returns false; loads here start from onResume, which calls loadData on every resume, and
      // from requestData.
      return false;
   }
   
   @Override
   public @Nullable Pair<String, Integer> getEmptyTextAndIcon(){
      String emptyText = this.getResources().getString(R.string.order_no_data);
      // Empty-state text and icon for a list with no orders, given as a Kotlin Pair of a string
      // and a mipmap resource id.
      return new Pair<>(emptyText, R.mipmap.icon_order_empty);
   }

   @Override
   public void showOrderInfo(@Nullable Order order)
   {
   }

   @Override
   public void showOrderData(@Nullable  Data<Order> data)
   {
      // The page of orders, null included, is handed unchanged to the base class's onDataLoaded.
      this.onDataLoaded(data);
   }

   @Override
   public void reloadOrder()
   {
      // An order was changed from this list: the list is loaded again from its first page.
      this.setPageIndex(1);
      this.loadData();
   }

   @Override
   public void onDestroyView()
   {
	   super.onDestroyView();
	   // The cache is cleared after the base class tears the view down, so views from the
	   // discarded hierarchy are never returned later.
	   this.clearViewCache();
   }

   @Override
   public void onResume(){
	   super.onResume();
	   // Each resume reloads with the page index currently held, without resetting it to 1.
	   this.loadData();
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
   {
      Bundle arguments = this.getArguments();
      // With no arguments, orderType falls back to 0 and source to null. Read before
      // super.onViewCreated, whose setupViews builds the adapter with them.
      this.orderType = arguments == null ? 0 : arguments.getInt(IntentKeys.INSTANCE.getIntentCenterType());
      arguments = this.getArguments();
      this.source = arguments == null ? null : arguments.getString(IntentKeys.INSTANCE.getItId());
      super.onViewCreated(view, savedInstanceState);
   }

   @Nullable
   @Override
   public RecyclerView findRecyclerView(){
      // Both lookups go through the cache, so they return null until the fragment's view exists.
      return (RecyclerView) this.findCachedView(R.id.view_main);
   }
   
   @Nullable
   @Override
   public SwipeRefreshLayout createRefreshLayout(){
      return (SwipeRefreshLayout) this.findCachedView(R.id.mSwipeRefreshLayout);
   }
   
   public boolean isRefreshEnabled()
   {
      return true;
   }

   @Override
   public void requestData()
   {
      this.loadData();
   }

   public void loadData(){
      // orderType and source are fixed once the view is created, so between calls only the page
      // index, and possibly the page size, can differ.
      this.getPresenter().loadOrders(this.orderType, this.getPageIndex(), this.getPageSize(), this.source);
   }
   
}
