/*
 * Adds or edits a delivery address. An address passed as the Intent's data extra puts the form in
 * edit mode: fillAddressViews pre-fills it and shows the delete button when the address id is
 * non-zero. The confirm button checks the three text fields, packs them with defaultFlag and
 * regionCode into a map, and calls updateAddress or addAddress2 on AddressPresenter. The delete
 * button asks for confirmation in an AlertDialog before calling deleteAddress. The presenter
 * answers through refreshAddresses or onAddressDeleted, and both close the screen.
 */
package com.belriza.intl.ui.mine;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.config.IntentKeys;
import app.rx.ImageLoadUtilsKt;
import app.presenter2.AddressPresenter;
import app.mvp.BaseMvpActivity;
import app.media.KeyboardUtils;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.UserAddress;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.view.AddressView;

public final class AddAddressActivity extends BaseMvpActivity<AddressView, AddressPresenter> implements AddressView {
   // 存储View的缓存Map，避免重复查找View
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap();
   // 用户地址对象，编辑时使用，新增时为null
   @Nullable
   private UserAddress address;
   // 是否设为默认地址标志位
   private int defaultFlag;
   // 地区编码
   @Nullable
   private String regionCode;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_add_address;
   }

   /**
    * 初始化UI组件和数据
    * 
    * 功能说明：
    * 1. 从Intent中获取地址数据（如果是编辑模式）
    * 2. 绑定点击事件监听器
    * 3. 初始化视图显示数据
    * 
    * 页面模式：
    * - 新增模式：address为null，显示空表单
    * - 编辑模式：address不为null，回填地址信息
    */
   @Override
   protected void initViews() {
      // 从Intent中获取地址数据，新增时为null
      this.address = (UserAddress)this.getIntent().getSerializableExtra(IntentKeys.INSTANCE.getIntentData());
      // 绑定各种点击事件监听器
      this.bindClickListeners();
      // 初始化视图显示数据
      this.fillAddressViews();
   }

   /**
    * 绑定各种点击事件监听器
    * 
    * 功能说明：
    * 1. 删除按钮：点击时显示确认对话框，确认后删除地址
    * 2. 默认地址开关：切换默认地址状态，更新UI显示
    * 3. 确认按钮：验证表单数据并提交保存或更新
    * 
    * 事件处理：
    * - 删除按钮：显示AlertDialog确认对话框
    * - 默认开关：图片切换默认/非默认状态
    * - 确认按钮：验证必填字段和提交数据
    */
   private void bindClickListeners() {
      // 删除按钮点击监听器
      ((TextView)this.findViewCached(R.id.mTvDelete)).setOnClickListener((view) -> {
         // 创建确认对话框
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         // Each dialog button dismisses the dialog itself. The positive button sends the address
         // id, or 0 when no address was passed, though the delete button is hidden in that case.
         builder.setTitle((CharSequence)this.getResources().getString(R.string.text_delete_title))
               .setMessage((CharSequence)this.getResources().getString(R.string.address_delete_message))
               .setPositiveButton((CharSequence)this.getResources().getString(R.string.text_confirm), (DialogInterface.OnClickListener)((di, i) -> {
                  // 调用Presenter删除地址
                  ((AddressPresenter)this.getPresenter()).deleteAddress(this.address == null ? 0L : this.address.getId());
                  di.dismiss();
               }))
               .setNegativeButton((CharSequence)this.getResources().getString(R.string.text_cancel), (DialogInterface.OnClickListener)((di, i) -> {
                  di.dismiss();
               }));
               
         // 显示对话框
         builder.create().show();
      });

      // 默认地址开关点击监听器
      ((ImageView)this.findViewCached(R.id.mSwitch)).setOnClickListener((view) -> {
         // 切换默认地址状态
         if (this.defaultFlag == 0) {
            // 当前为非默认，设为默认
            this.defaultFlag = 1;
            // 更新开关图标为默认状态
            ((ImageView)this.findViewCached(R.id.mSwitch)).setImageResource(R.mipmap.icon_switch_on);
         } else {
            // 当前为默认，设为非默认
            this.defaultFlag = 0;
            // 更新开关图标为非默认状态
            ((ImageView)this.findViewCached(R.id.mSwitch)).setImageResource(R.mipmap.icon_switch_off);
         }
      });
      
      // 确认按钮点击监听器
      ((TextView)this.findViewCached(R.id.mBtnConfirm)).setOnClickListener((v) -> {
         // 获取表单输入数据
         String name = ((EditText)this.findViewCached(R.id.mEtName)).getText().toString();
         // The three fields are checked with TextUtils.isEmpty without trimming, so a field
         // holding only spaces passes.
         String phone = ((EditText)this.findViewCached(R.id.mEtPhone)).getText().toString();
         String detail = ((EditText)this.findViewCached(R.id.mEtDetail)).getText().toString();
         
         // 验证必填字段
         if (!TextUtils.isEmpty((CharSequence)name) && !TextUtils.isEmpty((CharSequence)phone) && !TextUtils.isEmpty((CharSequence)detail)) {
            // 构建请求参数Map
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("address", detail);            // 详细地址
            hashMap.put("consigneeMobile", phone);     // 收货人手机号
            hashMap.put("consigneeName", name);        // 收货人姓名
            // isDefault carries defaultFlag: the loaded value in edit mode, 0 for a new address,
            // and after any tap on the switch either 0 or 1.
            hashMap.put("isDefault", this.defaultFlag); // 是否设为默认
            hashMap.put("locationAddress", "");        // 定位地址（为空）
            // regionCode is set only in fillAddressViews, so it is null for a new address and the
            // loaded code in edit mode.
            hashMap.put("regionCode", this.regionCode); // 地区编码
            
            // 如果是编辑模式，添加地址ID
            if (this.address != null) {
               // The id is added whenever an address was passed, even one whose id is 0. For
               // example, an address with id 42 goes to updateAddress, while id 0 or no address
               // goes to addAddress2.
               hashMap.put("id", this.address == null ? null : this.address.getId());
            }

            // 地址存在且ID不为0时更新，否则新增
            if ((this.address != null ? this.address.getId() : null) != null && (this.address == null || this.address.getId() != 0L)) {
               // 编辑模式：更新地址
               ((AddressPresenter)this.getPresenter()).updateAddress(hashMap);
            } else {
               // 新增模式：添加地址
               ((AddressPresenter)this.getPresenter()).addAddress2(hashMap);
            }
         } else {
            // 验证失败：显示提示信息
            ImageLoadUtilsKt.reportEvent(this, this.getResources().getString(R.string.address_incomplete));
         }
      });
   }

   /**
    * 初始化视图显示数据
    * 
    * 功能说明：
    * 1. 如果是编辑模式，回填地址信息到表单
    * 2. 根据地址信息设置默认地址开关状态
    * 3. 根据地址ID决定是否显示删除按钮
    * 
    * 数据回填：
    * - 收货人姓名、手机号、详细地址
    * - 默认地址状态
    * - 地区编码
    * 
    * 按钮控制：
    * - 地址存在且ID不为0：显示删除按钮
    * - 其他情况：隐藏删除按钮
    */
   private void fillAddressViews() {
      // Edit mode copies isDefault into defaultFlag. Only 1 shows the switch on; any other value
      // shows it off, and the first tap then sets it to 0, because the toggle treats only 0 as
      // off.
      UserAddress current = this.address;
      // 如果是编辑模式，回填地址数据
      if (current != null) {
         // 回填收货人姓名
         ((EditText)this.findViewCached(R.id.mEtName)).setText((CharSequence)current.getConsigneeName());
         // 回填收货人手机号
         ((EditText)this.findViewCached(R.id.mEtPhone)).setText((CharSequence)current.getConsigneeMobile());
         // 回填详细地址
         ((EditText)this.findViewCached(R.id.mEtDetail)).setText((CharSequence)current.getAddress());
         // 回填默认地址状态
         this.defaultFlag = current.isDefault();
         // 回填地区编码
         this.regionCode = current.getRegionCode();
         
         // 根据默认地址状态设置开关图标
         if (this.defaultFlag == 1) {
            ((ImageView)this.findViewCached(R.id.mSwitch)).setImageResource(R.mipmap.icon_switch_on);
         } else {
            ((ImageView)this.findViewCached(R.id.mSwitch)).setImageResource(R.mipmap.icon_switch_off);
         }
      }

      // 根据地址ID决定是否显示删除按钮
      if ((current != null ? current.getId() : null) != null && (current == null || current.getId() != 0L)) {
         // 编辑模式：显示删除按钮
         ((TextView)this.findViewCached(R.id.mTvDelete)).setVisibility(View.VISIBLE);
      } else {
         // 新增模式：隐藏删除按钮
         ((TextView)this.findViewCached(R.id.mTvDelete)).setVisibility(View.GONE);
      }

   }

   @Override
   protected void injectComponent() {
      this.createComponent().injectAddAddressActivity(this);
   }

   // MVP接口实现
   @Override
   public void refreshAddresses() {
      // 关闭页面
      this.finish();
   }

   @Override
   public void showAddresses(@Nullable List<UserAddress> data) {
      // 地址列表展示，当前无需处理
   }

   @Override
   public void onAddressDeleted() {
      // 关闭页面
      this.finish();
   }

   @Override
   public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
      // 触摸屏幕时隐藏软键盘
      KeyboardUtils.INSTANCE.hideKeyboard(this, (TextView)this.findViewCached(R.id.mTvTitle));
      // The keyboard is hidden on every touch, with mTvTitle as the reference view, and the event
      // then continues normally.
      return super.dispatchTouchEvent(ev);
   }

   @Nullable
   public View findViewCached(int id) {
      // 根据ID查找View，优先从缓存中获取
      View cachedView = (View)this.viewCache.get(id);
      // Null lookups are not stored, so a missing view is searched for again on each call.
      if (cachedView == null) {
         View foundView = this.findViewById(id);
         if (foundView == null) {
            return null;
         } else {
            // 找到后存入缓存
            this.viewCache.put(id, foundView);
            return foundView;
         }
      } else {
         return cachedView;
      }
   }
}
