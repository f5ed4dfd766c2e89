/*
 * Shows a product series screen. The title comes from the launching Intent, and the centerType and
 * index extras are copied into the arguments of a SearchResultFragment placed in mContainer, which
 * does the listing. Both the search button and onResume go through performSearch, which echoes the
 * keyword into the input box, resets the fragment to page 1 and asks it to search. Views are
 * looked up through getViewById, which keeps each found view in viewCache.
 */
package com.belriza.intl.ui.main;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.config.IntentKeys;
import app.rx.ImageLoadUtilsKt;
import app.presenter.SearchPresenter;
import app.view.ProductView;
import app.mvp.BaseMvpActivity;
import app.media.KeyboardUtils;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.SearchHistory;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.view.ClearEditText;
import com.belriza.intl.ui.view.ToolBarLayout;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 产品系列页面
 * 
 * 功能说明：
 * 1. 标题栏显示Intent传入的标题
 * 2. 提供搜索框，在系列中搜索产品
 * 3. 通过SearchResultFragment展示产品列表
 * 
 * 数据来源：
 * - 系列参数通过Intent传递（centerType和index），并转交给SearchResultFragment
 * - SearchPresenter通过依赖注入提供
 */
public final class SeriesActivity extends BaseMvpActivity<ProductView, SearchPresenter> implements ProductView {
   // 存储View的缓存Map，避免重复查找View
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap();
   // 系列类型，传给产品列表Fragment
   private int seriesType;
   // 系列ID，传给产品列表Fragment
   private int seriesId;
   // 搜索结果Fragment，用于展示搜索到的产品列表
   @Nullable
   private SearchResultFragment searchResultFragment;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_series;
   }

   /**
    * 初始化UI组件
    * 
    * 功能说明：
    * 1. 从Intent中获取系列类型、系列ID和系列标题
    * 2. 设置顶部标题栏的标题文本
    * 3. 设置搜索功能的监听器
    * 4. 创建并添加产品列表Fragment
    */
   @Override
   protected void initViews() {
      // 从Intent中获取系列类型和ID
      this.seriesType = this.getIntent().getIntExtra(IntentKeys.INSTANCE.getIntentCenterType(), 0);
      // Both extras default to 0 when absent, and the fragment then receives that 0.
      this.seriesId = this.getIntent().getIntExtra(IntentKeys.INSTANCE.getIntentIndex(), 0);
      
      // 从Intent中获取系列标题并设置到标题栏
      String seriesTitle = this.getIntent().getStringExtra(IntentKeys.INSTANCE.getIntentTitle());
      ((ToolBarLayout)this.getViewById(R.id.mToolBarLayout)).setTextTitle(seriesTitle == null ? "" : seriesTitle);
      
      // 设置搜索功能的监听器
      this.setupSearchListener();
      
      // 创建产品列表Fragment，用于展示搜索到的产品
      SearchResultFragment fragment = new SearchResultFragment();
      // The fragment reads the series from its arguments rather than from the Intent, so both
      // values are written under the same IntentKeys names used to read them above.
      Bundle bundle = new Bundle();
      bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), this.seriesType);
      bundle.putInt(IntentKeys.INSTANCE.getIntentIndex(), this.seriesId);
      fragment.setArguments(bundle);
      // The reference is kept so performSearch can reach the fragment later. Until this line runs
      // the field is null, and performSearch then changes only the input box and sends no search.
      this.searchResultFragment = fragment;
      
      // 将Fragment添加到Activity中
      this.addFragment(R.id.mContainer, fragment);
   }

   /**
    * 设置搜索功能的监听器
    * 
    * 操作流程：
    * 1. 获取输入框中的搜索关键词（去除首尾空白）
    * 2. 检查关键词是否为空
    * 3. 如果为空，显示提示信息
    * 4. 如果不为空，调用performSearch方法执行搜索
    */
   private void setupSearchListener() {
      ((TextView)this.getViewById(R.id.mTvSearch)).setOnClickListener((view) -> {
         // 获取输入框中的搜索关键词，并去除首尾空格
         String keyword = StringsKt.trim(String.valueOf(((ClearEditText)this.getViewById(R.id.mEtInput)).getText())).toString();
         // 检查关键词是否为空
         boolean isEmpty = keyword == null || keyword.length() == 0;
         // The text is trimmed before this check, so input made only of spaces counts as empty:
         // the message is shown and no search is sent.
         if (isEmpty) {
            // 如果关键词为空，显示提示信息
            ImageLoadUtilsKt.reportEvent(this, this.getResources().getString(R.string.search_input_empty));
            return;
         }
         // 执行搜索操作
         this.performSearch(keyword);
      });
   }

   /**
    * 执行搜索操作
    * 
    * 功能说明：
    * 1. 设置输入框的内容（回显搜索关键词）
    * 2. 将光标移动到末尾
    * 3. 重置Fragment的页码为第一页
    * 4. 调用Fragment的requestSearch方法执行搜索
    * 
    * 参数说明：
    * - keyword: 搜索关键词
    */
   private void performSearch(String keyword) {
      // 设置输入框的内容（回显搜索关键词）
      ((ClearEditText)this.getViewById(R.id.mEtInput)).setText((CharSequence)keyword);
      // 将光标移动到末尾
      ((ClearEditText)this.getViewById(R.id.mEtInput)).setSelection(keyword.length());
      // 重置Fragment的页码为第一页
      if (this.searchResultFragment != null) this.searchResultFragment.setPage(1);
      // 调用Fragment的requestSearch方法执行搜索
      if (this.searchResultFragment != null) this.searchResultFragment.requestSearch(keyword);
   }

   /**
    * Activity恢复时调用，以空关键词执行一次搜索
    */
   @Override
   protected void onResume() {
      // Each resume, for example coming back from another screen, runs performSearch with an empty
      // keyword. That empties whatever was typed in the input box and restarts the fragment at
      // page 1.
      super.onResume();
      // 以空关键词执行一次搜索
      this.performSearch("");
   }

   @Override
   protected void injectComponent() {
      this.createComponent().injectSeriesActivity(this);
   }

   // MVP接口实现
   @Override
   public void showProductPage(@Nullable Data<ProductBean> data) {
      // 产品分页数据展示
      // 当前无需特殊处理
   }

   @Override
   public void showSearchHistory(@Nullable List<? extends SearchHistory> list) {
      // 搜索历史展示
      // 当前无需特殊处理
   }

   @Override
   public void showHotProducts(@Nullable List<ProductBean> list) {
      // 热门产品展示
      // 当前无需特殊处理
   }

   @Override
   public void showProductList(@Nullable List<ProductBean> list) {
      // 产品列表展示
      // 当前无需特殊处理
   }

   /**
    * 分发触摸事件
    * 
    * 功能说明：
    * 触摸屏幕时隐藏软键盘
    * 
    * @param event 触摸事件
    * @return 是否处理了触摸事件
    */
   @Override
   public boolean dispatchTouchEvent(@Nullable MotionEvent event) {
      // 隐藏软键盘
      KeyboardUtils.INSTANCE.hideKeyboard(this, (TextView)this.getViewById(R.id.mTvSearch));
      // The keyboard is hidden on every touch event, not only on taps outside the input. The event
      // is still passed on unchanged, so normal touch handling goes ahead.
      return super.dispatchTouchEvent(event);
   }

   @Nullable
   public View getViewById(int id) {
      // 根据ID获取View，优先从缓存中获取
      View cachedView = (View)this.viewCache.get(id);
      // On a miss the layout is searched each time, and null results are not stored, so a view
      // that appears later can still be found.
      if (cachedView == null) {
         // 缓存中没有，从布局中查找
         View foundView = this.findViewById(id);
         if (foundView == null) {
            return null;
         } else {
            // 找到后存入缓存
            this.viewCache.put(id, foundView);
            return foundView;
         }
      } else {
         // 缓存中有，直接返回
         return cachedView;
      }
   }
}
