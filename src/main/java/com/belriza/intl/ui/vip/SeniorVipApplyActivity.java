/*
 * Drives an application form for a higher VIP grade and, in a second mode, shows an already stored
 * company record read-only. initViews picks the mode from an intent extra, asks the presenter for
 * three mark lists, and then either wires the editable form or requests the record. Presenter
 * results come back through the MerchantApplyView methods showMarks, showUploadResult,
 * removeFromCart and onApplySubmitted. Dialog callbacks write the chosen names and indexes into
 * fields, and picture uploads fill picMap. The confirm action checks the required inputs and
 * gathers everything into submitBean and a parameter map for submitApply.
 */
package com.belriza.intl.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ApplyInCheck;
import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.bean.MarkBean;
import com.belriza.intl.model.bean.SubmitApplyBean;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.view.CommonSelectDialog;
import com.belriza.intl.ui.view.ItemLayout;
import com.belriza.intl.ui.view.SelectPicLayout;
import com.belriza.intl.ui.view.TipDialog;
import com.belriza.intl.ui.view.ToolBarLayout;

import app.config.IntentKeys;

import contract.MerchantApplyView;

import app.rx.ImageLoadUtilsKt;
import app.rx.ClickDelayKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NotImplementedError;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.presenter.MerchantApplyPresenter;

import app.ui.list.ToastHelper;

public final class SeniorVipApplyActivity extends BaseMvpActivity<MerchantApplyView, MerchantApplyPresenter>
        implements MerchantApplyView {
    /**
     * Display names for the age dialog, built by showMarks. It is null until the age marks arrive.
     * Position p in this list matches the stored index p + 1.
     */
    @Nullable
    private List<String> ageList;
    /**
     * Display names for the style dialog. They are set by showMarks and are null until then.
     */
    @Nullable
    private List<String> styleList;
    /**
     * Display names for the clothing dialog. They are set by showMarks and are null until then.
     */
    @Nullable
    private List<String> clothingList;

    /**
     * 0 means no and 1 means yes, matching the no-then-yes order of the cooperation dialog. The
     * field starts at 0, so a fresh form answers no.
     */
    private int cooperateFlag;
    /**
     * This field and the next two hold the selected clothing, style and age positions plus one. 0
     * means nothing was picked, and 0 is what submit sends for an untouched item.
     */
    private int clothingIndex;
    private int styleIndex;
    private int ageIndex;

    /**
     * The record last passed to removeFromCart. showMarks reads it so that a mark list arriving
     * after the record can still fill its item.
     */
    @Nullable
    private CompanyInfoBean companyInfo;

    /**
     * Each of the three tags is sent with a loadMarks call and handed back to showMarks. showMarks
     * compares the returned tag with these fields to decide which list a response belongs to.
     */
    @NotNull
    private final String clothingTag = "ClothingCategory";
    @NotNull
    private final String styleTag = "StylePositioning";
    @NotNull
    private final String ageTag = "AgePositioning";
    /**
     * Display name of the chosen company type. It doubles as the key into the type map when submit
     * looks up companyType.
     */
    @NotNull
    private String typeName = "";

    /**
     * The first call builds the map through TypeMapInitializer, and later calls return the same
     * instance.
     */
    private final HashMap<String, Integer> getTypeMap() {
        return (HashMap) typeMapLazy.getValue();
    }

    @NotNull
    private final Lazy typeMapLazy;
    @NotNull
    private String clothingName = "";
    @NotNull
    private String styleName = "";
    @NotNull
    private String ageName = "";

    /**
     * Collects the form values at submit before they are copied into the request map. In create
     * mode initViews sets its grade to 1.
     */
    @NotNull
    private SubmitApplyBean submitBean = new SubmitApplyBean();
    /**
     * Read through getAreaCode3 at submit and sent as areaCode. It starts as an empty string.
     */
    @Nullable
    private String areaCode = "";

    /**
     * Gives the separate action classes access to this activity's presenter.
     */
    public static final MerchantApplyPresenter presenterOf(SeniorVipApplyActivity activity) {
        return activity.getPresenter();
    }

    /**
     * Wires every clickable item of the editable form and is called only in create mode. Each
     * selector builds a CommonSelectDialog titled text_select. The dialog uses the item's current
     * name as its hint and gets a callback class that writes the choice back into this activity.
     * Each action is registered through the click-delay helper.
     */
    private final void initItemClickListeners() {
        SelectPicLayout selectPicLayout = (SelectPicLayout) findViewCached(R.id.mSelectPicLayout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        selectPicLayout.setFragmentManager(fragmentManager);

        ItemLayout mItemAge = (ItemLayout) findViewCached(R.id.mItemAge);
        Intrinsics.checkNotNullExpressionValue(mItemAge, "mItemAge");
        final class AgeClickAction extends Lambda implements Function0 {
            AgeClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showAgeDialog();
                return Unit.INSTANCE;
            }

            public final void showAgeDialog() {
                CommonSelectDialog.Builder builder = new CommonSelectDialog.Builder();
                String title = SeniorVipApplyActivity.this.getResources().getString(R.string.text_select);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.text_select)");
                // ageList may still be null here if the age marks have not arrived yet when the
                // item is tapped.
                CommonSelectDialog.Builder ready = builder.setTitle(title).setHint(SeniorVipApplyActivity.this.getAgeName())
                        .setItems(ageList)
                        .setCallback(new SeniorVipApplyActivity$AgeSelectedCallback(SeniorVipApplyActivity.this));
                FragmentManager manager = SeniorVipApplyActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                ready.show(manager);
            }
        }
        ClickDelayKt.setClickDelay$default(mItemAge, false, new AgeClickAction(), 1, null);

        ItemLayout mItemStyle = (ItemLayout) findViewCached(R.id.mItemStyle);
        Intrinsics.checkNotNullExpressionValue(mItemStyle, "mItemStyle");
        final class StyleClickAction extends Lambda implements Function0 {
            StyleClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showStyleDialog();
                return Unit.INSTANCE;
            }

            public final void showStyleDialog() {
                CommonSelectDialog.Builder builder = new CommonSelectDialog.Builder();
                String title = SeniorVipApplyActivity.this.getResources().getString(R.string.text_select);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.text_select)");
                CommonSelectDialog.Builder ready = builder.setTitle(title).setHint(SeniorVipApplyActivity.this.getStyleName())
                        .setItems(styleList)
                        .setCallback(new SeniorVipApplyActivity$StyleSelectedCallback(SeniorVipApplyActivity.this));
                FragmentManager manager = SeniorVipApplyActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                ready.show(manager);
            }
        }
        ClickDelayKt.setClickDelay$default(mItemStyle, false, new StyleClickAction(), 1, null);

        ItemLayout mItemClothingType = (ItemLayout) findViewCached(R.id.mItemClothingType);
        Intrinsics.checkNotNullExpressionValue(mItemClothingType, "mItemClothingType");
        final class ClothingClickAction extends Lambda implements Function0 {
            ClothingClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showClothingDialog();
                return Unit.INSTANCE;
            }

            public final void showClothingDialog() {
                CommonSelectDialog.Builder builder = new CommonSelectDialog.Builder();
                String title = SeniorVipApplyActivity.this.getResources().getString(R.string.text_select);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.text_select)");
                CommonSelectDialog.Builder ready = builder.setTitle(title).setHint(SeniorVipApplyActivity.this.getClothingName())
                        .setItems(clothingList)
                        .setCallback(new SeniorVipApplyActivity$ClothingSelectedCallback(SeniorVipApplyActivity.this));
                FragmentManager manager = SeniorVipApplyActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                ready.show(manager);
            }
        }
        ClickDelayKt.setClickDelay$default(mItemClothingType, false, new ClothingClickAction(), 1, null);

        ItemLayout mItemIsCooperate = (ItemLayout) findViewCached(R.id.mItemIsCooperate);
        Intrinsics.checkNotNullExpressionValue(mItemIsCooperate, "mItemIsCooperate");
        final class CooperateClickAction extends Lambda implements Function0 {
            CooperateClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showCooperateDialog();
                return Unit.INSTANCE;
            }

            public final void showCooperateDialog() {
                CommonSelectDialog.Builder builder = new CommonSelectDialog.Builder();
                String title = SeniorVipApplyActivity.this.getResources().getString(R.string.text_select);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.text_select)");
                CommonSelectDialog.Builder titled = builder.setTitle(title);
                String selected;
                // The hint reflects the current flag. The flag starts at 0, so a fresh form shows
                // no as the hint.
                if (SeniorVipApplyActivity.this.getCooperateFlag() == 0) {
                    selected = SeniorVipApplyActivity.this.getResources().getString(R.string.text_no);
                } else {
                    selected = SeniorVipApplyActivity.this.getResources().getString(R.string.text_yes);
                }
                Intrinsics.checkNotNullExpressionValue(selected, "if (isCooperate == 0) re\u2026yes\n                    )");
                // The items are listed as no, then yes, so the chosen position is itself the 0/1
                // flag stored by the callback.
                CommonSelectDialog.Builder ready = titled.setHint(selected)
                        .setItems(CollectionsKt.listOf(new String[]{SeniorVipApplyActivity.this.getResources().getString(R.string.text_no),
                                SeniorVipApplyActivity.this.getResources().getString(R.string.text_yes)}))
                        .setCallback(new SeniorVipApplyActivity$CooperateSelectedCallback(SeniorVipApplyActivity.this));
                FragmentManager manager = SeniorVipApplyActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                ready.show(manager);
            }
        }
        ClickDelayKt.setClickDelay$default(mItemIsCooperate, false, new CooperateClickAction(), 1, null);

        ItemLayout mItemType = (ItemLayout) findViewCached(R.id.mItemType);
        Intrinsics.checkNotNullExpressionValue(mItemType, "mItemType");
        final class TypeClickAction extends Lambda implements Function0 {
            TypeClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showTypeDialog();
                return Unit.INSTANCE;
            }

            public final void showTypeDialog() {
                CommonSelectDialog.Builder builder = new CommonSelectDialog.Builder();
                String title = SeniorVipApplyActivity.this.getResources().getString(R.string.text_select);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.text_select)");
                // The names come from the HashMap's keys, so they appear in hashing order, not in
                // the order TypeMapInitializer built them. That is why TypeSelectedCallback keeps
                // the name and not the position.
                CommonSelectDialog.Builder titled = builder.setTitle(title).setHint(SeniorVipApplyActivity.this.getTypeName());
                Iterable<Pair<String, Integer>> pairs = MapsKt.toList(SeniorVipApplyActivity.this.getTypeMap());
                ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                for (Pair<String, Integer> pair : pairs) {
                    names.add(pair.getFirst());
                }
                CommonSelectDialog.Builder ready = titled.setItems(names)
                        .setCallback(new SeniorVipApplyActivity$TypeSelectedCallback(SeniorVipApplyActivity.this));
                FragmentManager manager = SeniorVipApplyActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                ready.show(manager);
            }
        }
        ClickDelayKt.setClickDelay$default(mItemType, false, new TypeClickAction(), 1, null);

        TextView mBtnConfirm = (TextView) findViewCached(R.id.mBtnConfirm);
        Intrinsics.checkNotNullExpressionValue(mBtnConfirm, "mBtnConfirm");
        // The submit path for the confirm button. It reads the form fields, fills submitBean and
        // builds the map handed to the presenter.
        final class ConfirmClickAction extends Lambda implements Function0 {
            ConfirmClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                submit();
                return Unit.INSTANCE;
            }

            /**
             * Checks the three required inputs in order: company name, contact name and contact
             * mobile. It stops with a toast at the first empty one, and values after that field
             * are not written to the bean on that attempt. It then refuses to continue while any
             * picture upload is pending. Otherwise it builds the request map from the bean and the
             * selection fields.
             */
            public final void submit() {
                SeniorVipApplyActivity activity = SeniorVipApplyActivity.this;
                String companyName = ((ItemLayout) activity.findViewCached(R.id.mItemCustomerName)).getEditContent();
                // Only length 0 counts as empty, so a name made only of spaces passes.
                if (companyName.length() == 0) {
                    ToastHelper.Companion.show(activity.getResources().getString(R.string.apply_company_empty));
                    return;
                }
                activity.getSubmitBean().setCompanyName(companyName);
                String companyCode = ((ItemLayout) activity.findViewCached(R.id.mItemCode)).getEditContent();
                activity.getSubmitBean().setCompanyCode(companyCode);
                String tel = ((ItemLayout) activity.findViewCached(R.id.mItemContactsTel)).getEditContent();
                activity.getSubmitBean().setTel(tel);
                // getAreaCode3 returns the areaCode field unchanged.
                activity.getSubmitBean().setAreaCode(activity.getAreaCode3());
                String address = ((ItemLayout) activity.findViewCached(R.id.mItemAddress)).getEditContent();
                activity.getSubmitBean().setAddress(address);
                String contactName = ((ItemLayout) activity.findViewCached(R.id.mItemContacts)).getEditContent();
                if (contactName.length() == 0) {
                    ToastHelper.Companion.show(activity.getResources().getString(R.string.apply_contact_empty));
                    return;
                }
                activity.getSubmitBean().setContactName(contactName);
                String contactMobile = ((ItemLayout) activity.findViewCached(R.id.mItemContactsPhone)).getEditContent();
                if (contactMobile.length() == 0) {
                    ToastHelper.Companion.show(activity.getResources().getString(R.string.apply_phone_empty));
                    return;
                }
                activity.getSubmitBean().setContactMobile(contactMobile);
                String duty = ((ItemLayout) activity.findViewCached(R.id.mItemDuty)).getEditContent();
                activity.getSubmitBean().setDuty(duty);
                // The cooperate flag is 0 or 1, taken as chosen in the cooperation dialog without
                // a shift.
                activity.getSubmitBean().setCooperate(activity.getCooperateFlag());
                ((ItemLayout) activity.findViewCached(R.id.mItemClothingType)).getContentStr();
                // The shifted clothing index. For example, picking the third clothing entry gives
                // 3, and an untouched item gives 0.
                activity.getSubmitBean().setFzlb(activity.getClothingIndex());
                ((ItemLayout) activity.findViewCached(R.id.mItemStyle)).getContentStr();
                activity.getSubmitBean().setFgdw(activity.getStyleIndex());
                ((ItemLayout) activity.findViewCached(R.id.mItemAge)).getContentStr();
                activity.getSubmitBean().setNldw(activity.getAgeIndex());
                ((SelectPicLayout) activity.findViewCached(R.id.mSelectPicLayout)).getData();
                // A null value marks an upload still in flight. With no pictures picked, the map
                // is empty, the check passes and the join below yields an empty yyzz.
                if (activity.getPicMap().containsValue(null)) {
                    ToastHelper.Companion.show(activity.getResources().getString(R.string.text_uploading));
                    return;
                }
                SubmitApplyBean bean = activity.getSubmitBean();
                Set<Map.Entry<String, String>> entries = activity.getPicMap().entrySet();
                Intrinsics.checkNotNullExpressionValue(entries, "picMap.entries");
                // Joins the upload urls with ", ". A picture whose upload has not returned yet is
                // still null in picMap, so submit stops above until every url has arrived. Because
                // picMap is a HashMap, the join order does not follow the pick order.
                bean.setYyzz(CollectionsKt.joinToString(entries, ", ", "", "", -1, "...",
                        SeniorVipApplyActivity$PicEntryValueMapper.mapper));
                MerchantApplyPresenter presenter = activity.getPresenter();
                HashMap map = new HashMap<>();
                // grade is fixed at 2 in the request map.
                map.put("grade", 2);
                // The chosen display name is looked up to get 1 or 2, per TypeMapInitializer. In
                // create mode typeName starts as a key of the same map.
                map.put("companyType", activity.getTypeMap().get(activity.getTypeName()));
                map.put("companyName", activity.getSubmitBean().getCompanyName());
                map.put("contactName", activity.getSubmitBean().getContactName());
                map.put("contactMobile", activity.getSubmitBean().getContactMobile());
                map.put("companyCode", activity.getSubmitBean().getCompanyCode());
                map.put("yyzz", activity.getSubmitBean().getYyzz());
                map.put("duty", activity.getSubmitBean().getDuty());
                map.put("tel", activity.getSubmitBean().getTel());
                map.put("areaCode", activity.getSubmitBean().getAreaCode());
                map.put("address", activity.getSubmitBean().getAddress());
                // Sends the cooperate flag copied into the bean above, 0 for no and 1 for yes.
                map.put("isCooperate", activity.getSubmitBean().isCooperate());
                // These three fields carry the shifted indexes from the selection dialogs. Each is
                // 0 when its dialog was never used.
                map.put("fzlb", activity.getSubmitBean().getFzlb());
                map.put("fgdw", activity.getSubmitBean().getFgdw());
                map.put("nldw", activity.getSubmitBean().getNldw());
                // jdCode and companyMemberType are always sent as empty strings.
                map.put("jdCode", "");
                map.put("companyMemberType", "");
                presenter.submitApply(map);
            }
        }
        ClickDelayKt.setClickDelay$default(mBtnConfirm, false, new ConfirmClickAction(), 1, null);

        TextView mTv2Main = (TextView) findViewCached(R.id.mTv2Main);
        Intrinsics.checkNotNullExpressionValue(mTv2Main, "mTv2Main");
        final class MainClickAction extends Lambda implements Function0 {
            MainClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                openMain();
                return Unit.INSTANCE;
            }

            /**
             * Starts MainActivity with an empty bundle. This activity is not finished here, so it
             * remains on the back stack.
             */
            public final void openMain() {
                SeniorVipApplyActivity activity = SeniorVipApplyActivity.this;
                Bundle bundle = new Bundle();
                ImageLoadUtilsKt.startActivityWithExtras(activity, MainActivity.class, bundle);
            }
        }
        ClickDelayKt.setClickDelay$default(mTv2Main, false, new MainClickAction(), 1, null);
    }

    /**
     * Used in view mode. It hides the arrow and turns off editing on all twelve form items, so
     * they only display what removeFromCart fills in. initItemClickListeners is not called in this
     * mode, so the selectors never open.
     */
    private final void setItemsReadOnly() {

        ((ItemLayout) findViewCached(R.id.mItemType)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemCustomerName)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemCode)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemContactsTel)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemAddress)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemContacts)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemContactsPhone)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemDuty)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemIsCooperate)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemClothingType)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemStyle)).setArrowVisible(false);
        ((ItemLayout) findViewCached(R.id.mItemAge)).setArrowVisible(false);

        ((ItemLayout) findViewCached(R.id.mItemType)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemCustomerName)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemCode)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemContactsTel)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemAddress)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemContacts)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemContactsPhone)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemDuty)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemIsCooperate)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemClothingType)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemStyle)).setEditMode(false);
        ((ItemLayout) findViewCached(R.id.mItemAge)).setEditMode(false);
    }

    /**
     * Hides the whole form and shows the success layout in its place.
     */
    @Override
    public void onApplySubmitted() {
        ((ConstraintLayout) findViewCached(R.id.mLayoutContent)).setVisibility(View.GONE);
        ((ConstraintLayout) findViewCached(R.id.mLayoutSuccess)).setVisibility(View.VISIBLE);
    }

    /**
     * True for a new editable application and false for viewing a stored record. initViews sets it
     * from the intent.
     */
    private boolean isCreate = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_senior_vip_apply;
    }

    /**
     * All three mark lists are requested in both modes, because view mode also needs them to turn
     * stored indexes into names. Without the intent extra, the activity opens in create mode.
     */
    @Override
    protected void initViews() {
        isCreate = getIntent().getBooleanExtra(IntentKeys.INSTANCE.getIntentNone(), true);
        getPresenter().loadMarks(clothingTag);
        getPresenter().loadMarks(styleTag);
        getPresenter().loadMarks(ageTag);
        if (isCreate) {
            getPresenter().loadApplyInCheck();
            Set<String> keys = getTypeMap().keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "typeData.keys");
            // The first key in HashMap iteration order becomes the default type. The preselected
            // type therefore depends on hashing, not on the order used in TypeMapInitializer.
            typeName = CollectionsKt.first(keys);
            ((ItemLayout) findViewCached(R.id.mItemType)).setTextContent(typeName);

            // Uploads every newly picked picture and tracks it in picMap until its url arrives
            final class PicSelectedListener extends Lambda implements Function1 {
                PicSelectedListener() {
                    super(1);
                }

                /**
                 * Each new selection replaces the whole set. The map is cleared, then every
                 * non-empty path is uploaded and added with a null url, which showUploadResult fills
                 * in later.
                 */
                public final void onPicsSelected(@NotNull List<String> pics) {
                    Intrinsics.checkNotNullParameter(pics, "pics");
                    SeniorVipApplyActivity.this.getPicMap().clear();
                    SeniorVipApplyActivity activity = SeniorVipApplyActivity.this;
                    for (String pic : pics) {
                        if (pic != null && pic.length() > 0) {
                            String message = activity.getResources().getString(R.string.text_uploading);
                            Boolean flag = Boolean.TRUE;
                            activity.showLoading(message, flag, flag);
                            activity.getPresenter().uploadImage(pic);
                            activity.getPicMap().put(pic, null);
                        }
                    }
                }

                @Override
                public Object invoke(Object pics) {
                    onPicsSelected((List) pics);
                    return Unit.INSTANCE;
                }
            }
            ((SelectPicLayout) findViewCached(R.id.mSelectPicLayout)).setOnSelected(new PicSelectedListener());

            // The picture layout calls this with a slot index before it picks an image for that
            // slot.
            final class PicPermissionListener extends Lambda implements Function1 {
                PicPermissionListener() {
                    super(1);
                }

                public final void onPickPicture(int index) {
                    // checkSelfPermission returns 0 when a permission is granted. The tip dialog
                    // appears only when camera, read-storage and write-storage are all not
                    // granted. If any one of them is granted, the picker opens directly for the
                    // slot.
                    if (ContextCompat.checkSelfPermission(SeniorVipApplyActivity.this, "android.permission.CAMERA") != 0
                            && ContextCompat.checkSelfPermission(SeniorVipApplyActivity.this,
                            "android.permission.READ_EXTERNAL_STORAGE") != 0
                            && ContextCompat.checkSelfPermission(SeniorVipApplyActivity.this,
                            "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        // Deny does nothing. Allow runs PicPermissionRequestAction with the same
                        // slot index.
                        TipDialog.Builder builder = new TipDialog.Builder()
                                .setTitle(SeniorVipApplyActivity.this.getResources().getString(R.string.permission_title))
                                .setMessage(SeniorVipApplyActivity.this.getResources().getString(R.string.permission_storage_message))
                                .setCancel(SeniorVipApplyActivity.this.getResources().getString(R.string.text_deny), null)
                                .setOk(SeniorVipApplyActivity.this.getResources().getString(R.string.text_allow),
                                        new SeniorVipApplyActivity$PicPermissionRequestAction(SeniorVipApplyActivity.this, index));
                        FragmentManager manager = SeniorVipApplyActivity.this.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                        builder.show(manager);
                    } else {
                        ((SelectPicLayout) SeniorVipApplyActivity.this.findViewCached(R.id.mSelectPicLayout)).pickPictures(index);
                    }
                }

                @Override
                public Object invoke(Object index) {
                    onPickPicture(((Number) index).intValue());
                    return Unit.INSTANCE;
                }
            }
            ((SelectPicLayout) findViewCached(R.id.mSelectPicLayout)).setOnPermissionRequest(new PicPermissionListener());
            // Selectors and the confirm button are wired only in create mode.
            initItemClickListeners();
            submitBean.setGrade(1);
        } else {
            // View mode wires no listeners, hides the confirm button, shows the seller name row
            // and retitles the toolbar. loadCompanyInfo asks for the stored record, and
            // removeFromCart is the view method that displays a CompanyInfoBean.
            setItemsReadOnly();
            getPresenter().loadCompanyInfo();
            ((ItemLayout) findViewCached(R.id.mItemSalerName)).setVisibility(View.VISIBLE);

            ((TextView) findViewCached(R.id.mBtnConfirm)).setVisibility(View.GONE);

            ToolBarLayout toolBar = (ToolBarLayout) findViewCached(R.id.mToolBarLayout);
            String string2 = getResources().getString(R.string.vip_enterprise_info);
            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.vip_enterprise_info)");
            toolBar.setTextTitle(string2);
        }
    }

    /**
     * Turns a mark list into display names with showName and stores it under the matching tag. If
     * a record is already held in companyInfo and its index for this list is at least 1, the item
     * is filled now with names.get(index - 1). For example, fzlb 3 shows the third clothing name.
     * This handles marks that arrive after the record, and removeFromCart handles the opposite
     * order.
     */
    @Override
    public void showMarks(@Nullable java.util.List<MarkBean> dataList, @NotNull String tag) {
        java.util.ArrayList<String> arrayList = null;
        Intrinsics.checkNotNullParameter(tag, "tag");
        String emptyText = "";
        if (Intrinsics.areEqual(tag, clothingTag)) {
            if (dataList != null) {
                arrayList = new java.util.ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataList, 10));
                Iterator<MarkBean> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    arrayList.add(iterator.next().showName(this));
                }
            }
            // Throws when dataList was null, so a null response for a known tag ends here before
            // the list field is assigned.
            Intrinsics.checkNotNull(arrayList);
            clothingList = arrayList;
            CompanyInfoBean info = companyInfo;
            // With no record yet, or an index of 0 (unset), the list is kept and the item stays as
            // it is.
            if (info == null || info.getFzlb() < 1) {
                return;
            }
            ItemLayout itemLayout = (ItemLayout) findViewCached(R.id.mItemClothingType);
            String content = emptyText;
            List<String> names = clothingList;
            if (names != null) {
                // An index larger than the list size throws IndexOutOfBoundsException from get.
                String str = names.get(info.getFzlb() - 1);
                if (str != null) {
                    content = str;
                }
            }
            itemLayout.setTextContent(content);
        } else if (Intrinsics.areEqual(tag, styleTag)) {
            if (dataList != null) {
                arrayList = new java.util.ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataList, 10));
                Iterator<MarkBean> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    arrayList.add(iterator.next().showName(this));
                }
            }
            Intrinsics.checkNotNull(arrayList);
            styleList = arrayList;
            CompanyInfoBean info = companyInfo;
            if (info == null || info.getFgdw() < 1) {
                return;
            }
            ItemLayout itemLayout2 = (ItemLayout) findViewCached(R.id.mItemStyle);
            String content = emptyText;
            List<String> names = styleList;
            if (names != null) {
                String str2 = names.get(info.getFgdw() - 1);
                if (str2 != null) {
                    content = str2;
                }
            }
            itemLayout2.setTextContent(content);
        } else if (Intrinsics.areEqual(tag, ageTag)) {
            if (dataList != null) {
                arrayList = new java.util.ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataList, 10));
                Iterator<MarkBean> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    arrayList.add(iterator.next().showName(this));
                }
            }
            Intrinsics.checkNotNull(arrayList);
            ageList = arrayList;
            CompanyInfoBean info = companyInfo;
            if (info == null || info.getNldw() < 1) {
                return;
            }
            ItemLayout itemLayout3 = (ItemLayout) findViewCached(R.id.mItemAge);
            String content = emptyText;
            List<String> names = ageList;
            if (names != null) {
                String str2 = names.get(info.getNldw() - 1);
                if (str2 != null) {
                    content = str2;
                }
            }
            itemLayout3.setTextContent(content);
        }
    }

    @Override
    public void onSalerAuditApplied() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    protected void injectComponent() {
        createComponent().injectSeniorVipApplyActivity(this);
    }

    @NotNull
    public final String getAgeName() {
        return ageName;
    }

    @NotNull
    public final SubmitApplyBean getSubmitBean() {
        return submitBean;
    }

    public final int getClothingIndex() {
        return clothingIndex;
    }

    public final int getStyleIndex() {
        return styleIndex;
    }

    @Nullable
    public final String getAreaCode3() {
        return areaCode;
    }

    /**
     * tag is the local path that onPicsSelected used as the picMap key. dismissLoading runs once
     * per result, matching the showLoading call made for each uploaded path. The url is stored
     * only while the path is still a key. Because each new selection clears the map, a late result
     * for a replaced selection is dropped. A null url leaves the entry pending, and submit keeps
     * refusing.
     */
    @Override
    public void showUploadResult(@Nullable String url, @NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        dismissLoading();
        if (picMap.containsKey(tag)) {
            picMap.put(tag, url);
        }
    }

    public final int getAgeIndex() {
        return ageIndex;
    }

    @Override
    public void setPermissionGranted(boolean enabled) {

    }

    /**
     * Maps each local picture path to its uploaded url, or to null while the upload runs.
     * onPicsSelected and showUploadResult write it, and submit reads it.
     */
    @NotNull
    private final HashMap<String, String> picMap = new HashMap<>();

    @NotNull
    public final HashMap<String, String> getPicMap() {
        return picMap;
    }

    /**
     * Opens the picker for the slot anyway. This is the same call made when permission is already
     * present.
     */
    @Override
    public void showPermissionError(int index) {
        ((SelectPicLayout) findViewCached(R.id.mSelectPicLayout)).pickPictures(index);
    }

    @NotNull
    public final String getTypeName() {
        return typeName;
    }

    @NotNull
    public final String getClothingName() {
        return clothingName;
    }

    @NotNull
    public final String getStyleName() {
        return styleName;
    }

    public final int getCooperateFlag() {
        return cooperateFlag;
    }

    @Override
    public void showApplyInCheck(@Nullable ApplyInCheck inCheckBean) {
    }

    public final void setAgeName(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        ageName = string;
    }

    public final void setClothingIndex(int i) {
        clothingIndex = i;
    }

    public final void setCooperateFlag(int i) {
        cooperateFlag = i;
    }

    public final void setStyleIndex(int i) {
        styleIndex = i;
    }

    /**
     * Fills the read-only form from a stored company record and keeps the record in companyInfo
     * for showMarks. A null bean is still stored but leaves every item unchanged. Each null string
     * in the record is shown as empty text.
     */
    @Override
    public void removeFromCart(@Nullable CompanyInfoBean bean) {
        SelectPicLayout mSelectPicLayout = (SelectPicLayout) findViewCached(R.id.mSelectPicLayout);
        mSelectPicLayout.setCountVisibility(true);
        companyInfo = bean;
        if (bean != null) {
            ItemLayout mItemType = (ItemLayout) findViewCached(R.id.mItemType);
            // grade 1 shows vip_ordinary_info, and any other grade shows vip_enterprise.
            String string2 = bean.getGrade() == 1 ? getResources().getString(R.string.vip_ordinary_info)
                    : getResources().getString(R.string.vip_enterprise);
            Intrinsics.checkNotNullExpressionValue(string2, "if (it.grade == 1) resou\u2026erprise\n                )");
            mItemType.setTextContent(string2);

            // The customer name, contacts and contacts phone rows get the star tag. These are the
            // same three fields that submit requires.
            ItemLayout itemLayout = (ItemLayout) findViewCached(R.id.mItemCustomerName);
            String name = bean.getName();
            if (name == null) {
                name = "";
            }
            itemLayout.setTextContent(name);
            ((ItemLayout) findViewCached(R.id.mItemCustomerName)).showStarTag();

            ItemLayout itemLayout2 = (ItemLayout) findViewCached(R.id.mItemCode);
            String code = bean.getCode();
            if (code == null) {
                code = "";
            }
            itemLayout2.setTextContent(code);

            ItemLayout itemLayout3 = (ItemLayout) findViewCached(R.id.mItemContactsTel);
            String tel = bean.getTel();
            if (tel == null) {
                tel = "";
            }
            itemLayout3.setTextContent(tel);

            ItemLayout itemLayout4 = (ItemLayout) findViewCached(R.id.mItemAddress);
            String address = bean.getAddress();
            if (address == null) {
                address = "";
            }
            itemLayout4.setTextContent(address);

            ItemLayout itemLayout5 = (ItemLayout) findViewCached(R.id.mItemContacts);
            String lxr = bean.getLxr();
            if (lxr == null) {
                lxr = "";
            }
            itemLayout5.setTextContent(lxr);
            ((ItemLayout) findViewCached(R.id.mItemContacts)).showStarTag();

            ItemLayout itemLayout6 = (ItemLayout) findViewCached(R.id.mItemContactsPhone);
            String phone = bean.getPhone();
            if (phone == null) {
                phone = "";
            }
            itemLayout6.setTextContent(phone);
            ((ItemLayout) findViewCached(R.id.mItemContactsPhone)).showStarTag();

            ItemLayout itemLayout7 = (ItemLayout) findViewCached(R.id.mItemDuty);
            String duty = bean.getDuty();
            if (duty == null) {
                duty = "";
            }
            itemLayout7.setTextContent(duty);

            ItemLayout mItemIsCooperate = (ItemLayout) findViewCached(R.id.mItemIsCooperate);
            // Only 1 shows yes. Any other value, including 0, shows no.
            String string3 = bean.isCooperate() == 1 ? getResources().getString(R.string.text_yes)
                    : getResources().getString(R.string.text_no);
            Intrinsics.checkNotNullExpressionValue(string3, "if (it.isCooperate == 1)\u2026text_no\n                )");
            mItemIsCooperate.setTextContent(string3);

            // An index of 0 or less leaves the item untouched. If the mark list has not arrived
            // yet, the item is set empty for now, and showMarks fills it once the list comes.
            // Index 1 maps to list position 0.
            if (bean.getFzlb() >= 1) {
                ItemLayout itemLayout8 = (ItemLayout) findViewCached(R.id.mItemClothingType);
                List<String> list = clothingList;
                String str2 = "";
                if (list != null) {
                    String str = list.get(bean.getFzlb() - 1);
                    if (str != null) {
                        str2 = str;
                    }
                }
                itemLayout8.setTextContent(str2);
            }

            if (bean.getFgdw() >= 1) {
                ItemLayout itemLayout9 = (ItemLayout) findViewCached(R.id.mItemStyle);
                List<String> list2 = styleList;
                String str3 = "";
                if (list2 != null) {
                    String str = list2.get(bean.getFgdw() - 1);
                    if (str != null) {
                        str3 = str;
                    }
                }
                itemLayout9.setTextContent(str3);
            }

            if (bean.getNldw() >= 1) {
                ItemLayout itemLayout10 = (ItemLayout) findViewCached(R.id.mItemAge);
                List<String> list3 = ageList;
                String str = "";
                if (list3 != null) {
                    String str2 = list3.get(bean.getNldw() - 1);
                    if (str2 != null) {
                        str = str2;
                    }
                }
                itemLayout10.setTextContent(str);
            }

            CharSequence yyzz = bean.getYyzz();
            // A null or empty yyzz is skipped, so the picture layout's images are set only when
            // the record has some.
            if (!(yyzz == null || yyzz.length() == 0)) {
                SelectPicLayout selectPicLayout = (SelectPicLayout) findViewCached(R.id.mSelectPicLayout);
                String yyzz2 = bean.getYyzz();
                Intrinsics.checkNotNull(yyzz2);
                String[] strArr = {","};
                // Splits on commas with no limit, and each piece becomes one image entry for the
                // layout.
                selectPicLayout.setImages(StringsKt.split(yyzz2, strArr, false, 0));
            }

            ItemLayout itemLayout11 = (ItemLayout) findViewCached(R.id.mItemSalerName);
            String salerName = bean.getSalerName();
            if (salerName == null) {
                salerName = "";
            }
            itemLayout11.setTextContent(salerName);
        }
    }

    public final void setAgeIndex(int i) {
        ageIndex = i;
    }

    public final void setTypeName(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        typeName = string;
    }

    public final void setClothingName(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        clothingName = string;
    }

    public final void setStyleName(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        styleName = string;
    }

    /**
     * Only sets up the lazy type map. Resources are not available until the activity is attached
     * to its context, so building the map waits for the first getTypeMap call in initViews.
     */
    public SeniorVipApplyActivity() {
        // Maps the display name of each company type to the value sent as "companyType"
        final class TypeMapInitializer extends Lambda<HashMap<String, Integer>> implements Function0<HashMap<String, Integer>> {
            TypeMapInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final HashMap<String, Integer> invoke() {
                // Two entries: vip_enterprise maps to 1 and vip_proprietorship to 2, the values
                // sent as companyType. If both strings were equal, the second entry would replace
                // the first and the map would hold one key.
                Pair<String, Integer>[] pairs = new Pair[2];
                String enterprise = SeniorVipApplyActivity.this.getResources().getString(R.string.vip_enterprise);
                Intrinsics.checkNotNullExpressionValue(enterprise, "resources.getString(R.string.vip_enterprise)");
                pairs[0] = new Pair<>(enterprise, 1);
                String proprietorship = SeniorVipApplyActivity.this.getResources().getString(R.string.vip_proprietorship);
                Intrinsics.checkNotNullExpressionValue(proprietorship, "resources.getString(R.string.vip_proprietorship)");
                pairs[1] = new Pair<>(proprietorship, 2);
                return MapsKt.hashMapOf(pairs);
            }
        }
        typeMapLazy = LazyKt.lazy(new TypeMapInitializer());
    }

    /**
     * Views found by id, so the many lookups in callbacks and response handlers skip repeated
     * findViewById searches.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view, or looks it up once and caches it. A missing id is not cached; it
     * returns null and is searched again on the next call.
     */
    @Nullable
    public View findViewCached(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
