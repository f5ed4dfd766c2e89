/*
 * Form for adding a company member or editing an existing one: phone, duty and a two-choice
 * permission (isAssetsUse 0 or 1). A StaffBean in the intent switches the screen to edit mode,
 * pre-fills the fields and shows the delete button. The fields assetsUse and permissionName are
 * shared by initViews, the permission dialog callback and confirm. Confirm checks the phone first,
 * then the duty, then calls the presenter's add or edit. Delete asks for confirmation and then
 * calls the presenter. Both presenter callbacks onLoadStarted and close end the screen.
 */
package com.belriza.intl.ui.company;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.config.IntentKeys;
import app.mvp.BaseMvpActivity;
import app.presenter.business.StaffPresenter;
import app.rx.ClickDelayKt;
import app.view.contract.StaffView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.SelectItem;
import com.belriza.intl.model.bean.StaffBean;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.view.CommonSelectDialog;
import com.belriza.intl.ui.view.ItemLayout;
import com.belriza.intl.ui.view.TipDialog;
import com.belriza.intl.ui.view.ToolBarLayout;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.list.ToastHelper;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 新增员工
 *
 */
public final class AddStaffActivity extends BaseMvpActivity<StaffView, StaffPresenter> implements StaffView {

    /**
     * Set once in initViews. Non-null means edit mode, and its id is sent on edit and delete.
     */
    @Nullable
    private StaffBean staff;

    /**
     * Name of the current permission choice, shown as the dialog hint. It stays null in add mode
     * until a choice is made.
     */
    @Nullable
    private String permissionName;
    /**
     * Holds the number of the chosen select item (0 or 1) and is sent as isAssetsUse. It defaults
     * to 0 for a new member.
     */
    private int assetsUse;
    /**
     * Built lazily so the strings are read on first use rather than during construction. The item
     * at index 0 has number 0 and the item at index 1 has number 1, and the dialog callback relies
     * on that to map positions.
     */
    @NotNull
    private final Lazy selectItems = LazyKt.lazy(() -> CollectionsKt.listOf(new SelectItem[]{
            new SelectItem(getResources().getString(R.string.staff_member), 0, false),
            new SelectItem(getResources().getString(R.string.text_yes), 1, false)
    }));

    /**
     * Unchecked cast of the lazy value to the list built above.
     */
    private List<SelectItem> getSelectItems() {
        return (List<SelectItem>) this.selectItems.getValue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_staff_layout;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectAddStaffActivity(this);
    }

    @Override
    protected void initViews() {
        // A missing extra, or one that is not a StaffBean, leaves staff null and the screen in add
        // mode.
        Serializable serializable = getIntent().getSerializableExtra(IntentKeys.INSTANCE.getIntentData());
        staff = (serializable instanceof StaffBean) ? (StaffBean) serializable : null;
        // Listeners are attached before the mode branch, so both modes get them.
        initListeners();
        if (staff != null) {
            ToolBarLayout tool_bar_layout = (ToolBarLayout) getCachedView(R.id.mToolBarLayout);
            tool_bar_layout.setTextTitle(getResources().getString(R.string.company_member_edit));
            assetsUse = staff.isAssetsUse();
            SelectItem select = null;
            // Finds the select item whose number equals the member's isAssetsUse. For example, 1
            // matches the second item; a value matching neither leaves permissionName null.
            for (SelectItem selectItem : getSelectItems()) {
                if (selectItem.getNo() == staff.isAssetsUse()) {
                    select = selectItem;
                    break;
                }
            }
            permissionName = select != null ? select.getName() : null;
            // Only value 1 shows the purchase permission label; any other value shows an empty
            // label.
            if (assetsUse == 1) {
                ((ItemLayout) getCachedView(R.id.mItemPermission)).setTextContent(getResources().getString(R.string.company_purchase2));
            } else {
                ((ItemLayout) getCachedView(R.id.mItemPermission)).setTextContent("");
            }
            ((ItemLayout) getCachedView(R.id.mItemPhone)).setEditContent(staff.getMobile() != null ? staff.getMobile() : "");
            ((ItemLayout) getCachedView(R.id.mItemDuty)).setEditContent(staff.getDuty() != null ? staff.getDuty() : getResources().getString(R.string.company_id_member));
            ((EffectColorButton) getCachedView(R.id.mBtnDelete)).setVisibility(View.VISIBLE);
        } else {
            // Add mode: assetsUse stays 0, permissionName stays null, and delete is hidden.
            ToolBarLayout tool_bar_layout = (ToolBarLayout) getCachedView(R.id.mToolBarLayout);
            tool_bar_layout.setTextTitle(getResources().getString(R.string.company_member_add));
            ((EffectColorButton) getCachedView(R.id.mBtnDelete)).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initListeners() {
        // Permission row: opens a selection dialog whose callback updates assetsUse,
        // permissionName and the row label.
        ClickDelayKt.setClickDelay$default((ItemLayout) getCachedView(R.id.mItemPermission), false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showPermissionDialog();
                return Unit.INSTANCE;
            }

            public final void showPermissionDialog() {
                CommonSelectDialog.Builder builder = new CommonSelectDialog.Builder();
                String hint = getResources().getString(R.string.company_purchase2);
                // The hint shows the current permission name, or an empty string before any
                // choice.
                CommonSelectDialog.Builder hinted = builder.setTitle(hint).setHint(permissionName == null ? "" : permissionName);
                Iterable<SelectItem> items = getSelectItems();
                // Capacity is the item count (2 here); collectionSizeOrDefault uses 10 only for
                // non-collections.
                List<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (var item : items) {
                    // Null names become "" so every select item keeps its own slot and the dialog
                    // position maps back by index.
                    list.add(item.getName() == null ? "" : item.getName());
                }
                // list 已经填充完毕
                CommonSelectDialog.Builder builder1 = hinted.setItems(list)
                        .setCallback(new Function2<String, Integer, Unit>() {
                            @Override
                            public Unit invoke(String s, Integer integer) {
                                onSelected(s, integer);
                                return Unit.INSTANCE;
                            }

                            public final void onSelected(@NotNull String name, int position) {
                                // Indexes the select items by the dialog position, which works
                                // because the dialog list was built from them in the same order.
                                assetsUse = getSelectItems().get(position).getNo();
                                permissionName = getSelectItems().get(position).getName();
                                if (assetsUse == 1) {
                                    ((ItemLayout) getCachedView(R.id.mItemPermission)).setTextContent(getResources().getString(R.string.company_purchase2));
                                } else {
                                    ((ItemLayout) getCachedView(R.id.mItemPermission)).setTextContent("");
                                }
                            }
                        });
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                builder1.show(supportFragmentManager);
            }
        }, 1, null);
        // Delete button, visible only in edit mode. It asks for confirmation before calling the
        // presenter.
        ClickDelayKt.setClickDelay$default((EffectColorButton) getCachedView(R.id.mBtnDelete), false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showDeleteDialog();
                return Unit.INSTANCE;
            }

            public final void showDeleteDialog() {
                String title = getResources().getString(R.string.text_delete_title);
                String message = getResources().getString(R.string.company_member_delete_message);
                String ok = getResources().getString(R.string.text_confirm);
                String cancel = getResources().getString(R.string.text_cancel);
                TipDialog.Builder builder = new TipDialog.Builder()
                        .setTitle(title)
                        .setMessage(message)
                        .setOk(ok, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                deleteMember();
                                return Unit.INSTANCE;
                            }

                            public final void deleteMember() {
                                // Sends 0L when staff is null.
                                getPresenter().deleteCompanyMember(staff != null ? staff.getId() : 0L);
                            }
                        })
                        .setCancel(cancel, null);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                builder.show(supportFragmentManager);
            }
        }, 1, null);
        // Confirm button: validates the fields, then adds or edits depending on staff.
        ClickDelayKt.setClickDelay$default((TextView) getCachedView(R.id.mBtnConfirm), false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                confirm();
                return Unit.INSTANCE;
            }

            public final void confirm() {
                CharSequence phone = ((ItemLayout) getCachedView(R.id.mItemPhone)).getEditContent();
                // The phone is checked before the duty, so one tap shows at most one toast.
                if (phone.length() == 0) {
                    ToastHelper.Companion.show(getResources().getString(R.string.company_phone_empty));
                } else {
                    CharSequence duty = ((ItemLayout) getCachedView(R.id.mItemDuty)).getEditContent();
                    if (duty.length() == 0) {
                        ToastHelper.Companion.show(getResources().getString(R.string.company_input_duty));
                    } else {
                        HashMap<String, Object> params = new HashMap<>();
                        // The edit contents go in as CharSequence values, not converted to String.
                        params.put("duty", duty);
                        params.put("isAssetsUse", assetsUse);
                        params.put("mobile", phone);
                        // No staff means a new member. Otherwise the member's id is added as
                        // companyMemberId and the edit call is used.
                        if (staff == null) {
                            getPresenter().addCompany(params);//新增
                        } else {
                            params.put("companyMemberId", staff != null ? staff.getId() : null);
                            getPresenter().editCompany(params);//编辑
                        }
                    }
                }
            }
        }, 1, null);
    }

    /**
     * Left empty; this screen does not load a member.
     */
    @Override
    public void onStaffLoaded(@Nullable Data<StaffBean> bean) {
    }

    /**
     * The member was removed: back to the staff list, which reloads on resume.
     */
    @Override
    public void onLoadStarted() {
        finish();
    }

    @Override
    public void close() {
        // Presenter callback that also ends the screen.
        finish();
    }

    /**
     * Caches views by id so each id is looked up with findViewById only once.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns null for an id that is not in the layout and does not cache that miss. The callers
     * cast and use the result directly.
     */
    @Nullable
    public View getCachedView(int id) {
        View cachedView = this.viewCache.get(id);
        if (cachedView == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return cachedView;
    }


}
