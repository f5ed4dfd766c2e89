/*
 * Shows the app's version name in mTvVersion as "Version " followed by
 * AppUtils.getAppVersionName(), looking the view up through a per-activity cache.
 */
package com.belriza.intl.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.belriza.intl.R;

import app.mvp.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AboutActivity extends BaseActivity {
   // 存储View的缓存Map，避免重复查找View
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap();

   @Override
   protected int getLayoutId() {
      return R.layout.activity_about;
   }

   /**
    * 初始化UI组件
    * 
    * 功能说明：
    * 1. 获取应用版本名
    * 2. 以"Version "加版本名的形式显示在界面上
    * 
    * 界面元素：
    * - mTvVersion: 显示应用版本号的TextView
    */
   @Override
   protected void initViews() {
      // 设置版本号文本
      ((TextView)this.findViewCached(R.id.mTvVersion)).setText((CharSequence)("Version " + AppUtils.getAppVersionName()));
   }

   /**
    * 根据ID查找View，优先从缓存中获取
    * 
    * 功能说明：
    * 1. 首先在缓存中查找指定ID的View
    * 2. 如果在缓存中找到，直接返回
    * 3. 如果没有找到，在Activity的View中查找
    * 4. 找到后存入缓存，下次直接使用
    * 
    * 参数说明：
    * - id: 要查找的View的资源ID
    * 
    * 返回值：
    * - 找到的View，未找到返回null
    */
   @Nullable
   public View findViewCached(int id) {
      // 首先从缓存中获得对应ID的View
      Map<Integer, View> cache = this.viewCache;
      View cachedView = cache.get(id);
      View result;
      // On a miss findViewById runs each time and null results are not stored, so only views that
      // were found stay cached for the activity's lifetime.
      if (cachedView == null) {
         // 在Activity中查找指定ID的View
         View foundView = this.findViewById(id);
         if (foundView == null) {
            result = null;
         } else {
            // 找到后存入缓存
            cache.put(id, foundView);
            result = foundView;
         }
      } else {
         // 缓存中已有，直接返回
         result = cachedView;
      }

      return result;
   }
}
