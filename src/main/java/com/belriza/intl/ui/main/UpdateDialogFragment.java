/*
 * Shows a non-cancelable update dialog whose title, message, confirm button and close button are
 * set through the nested Builder. Builder.build creates the fragment, retains its instance and
 * attaches itself through setBuilder. onViewCreated then reads that builder to fill the
 * dialog_update layout, or dismisses at once when none is attached. A static showing flag is set
 * in show, cleared in dismiss and read through isShowing or Companion, and every instance shares
 * it.
 */
package com.belriza.intl.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belriza.intl.R;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateDialogFragment extends AppCompatDialogFragment {
   // 静态变量，标记Dialog是否正在显示
   private static boolean showing;
   // 存储View的缓存Map，避免重复查找View
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap();
   
   // 伴生对象，提供静态方法
   @NotNull
   public static final Companion Companion = new Companion();
   
   // 构建器对象，用于配置Dialog的显示内容
   @Nullable
   private UpdateDialogFragment.Builder builder;

   /**
    * This reads the static flag, so it tells whether any instance of this class was last shown
    * rather than dismissed, not whether this particular one is on screen.
    */
   public static final boolean isShowing() {
      return showing;
   }

   /**
    * Static so the nested Builder can attach itself. build calls it right after creating the
    * fragment and before the fragment is shown.
    */
   public static final void setBuilder(UpdateDialogFragment fragment, UpdateDialogFragment.Builder builder) {
      fragment.builder = builder;
   }

   /**
    * 清空View缓存
    * 
    * 调用时机：
    * - Fragment的View销毁时调用
    */
   public void clearViewCache() {
      this.viewCache.clear();
   }

   /**
    * 根据ID查找View，优先从缓存中获取
    * 
    * 功能说明：
    * 1. 首先在缓存中查找指定ID的View
    * 2. 如果在缓存中找到，直接返回
    * 3. 如果没有找到，在Fragment的View中查找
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
      // Returns null before the fragment has a view and after that view is destroyed. Misses are
      // not cached, so a later call can still find the view.
      if (cachedView == null) {
         // 获取Fragment的根View
         View rootView = this.getView();
         if (rootView != null) {
            // 在根View中查找指定ID的View
            View foundView = rootView.findViewById(id);
            if (foundView == null) {
               result = null;
            } else {
               // 找到后存入缓存
               cache.put(id, foundView);
               result = foundView;
            }
         } else {
            result = null;
         }
      } else {
         // 缓存中已有，直接返回
         result = cachedView;
      }

      return result;
   }

   /**
    * 关闭Dialog
    * 
    * 功能说明：
    * 1. 将showing标志设为false，表示Dialog已关闭
    * 2. 调用父类的dismiss方法执行实际的关闭操作
    */
   @Override
   public void dismiss() {
      // The flag is cleared first, and both the close button and the missing-builder path in
      // onViewCreated come through here.
      UpdateDialogFragment.showing = false;
      super.dismiss();
   }

   /**
    * Fragment创建时调用
    * 
    * 功能说明：
    * 1. 调用父类的onCreate方法
    * 2. 设置Dialog的样式（无标题）和主题
    * 
    * 参数说明：
    * - savedInstanceState: Fragment的保存状态信息
    */
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // STYLE_NO_TITLE drops the platform title bar, so the only title shown is the one inside the
      // dialog_update layout.
      this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
   }

   /**
    * 创建Fragment的View
    * 
    * 参数说明：
    * - inflater: 布局填充器
    * - container: 父容器
    * - savedInstanceState: Fragment的保存状态信息
    * 
    * 返回值：
    * - 创建的View对象
    */
   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // attachToRoot is false because the dialog framework attaches the returned view itself.
      View view = inflater.inflate(R.layout.dialog_update, container, false);
      return view;
   }

   /**
    * Fragment的View销毁时调用
    * 
    * 功能说明：
    * 1. 调用父类的onDestroyView方法
    * 2. 清空View缓存
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here stops the cache from handing back views of a destroyed hierarchy once a
      // retained instance builds a new view.
      this.clearViewCache();
   }

   /**
    * Fragment的View创建完成后调用
    * 
    * 功能说明：
    * 1. 调用父类的onViewCreated方法
    * 2. 设置Dialog不可取消
    * 3. 根据Builder对象初始化UI组件，没有Builder时关闭Dialog
    * 4. 设置按钮的点击监听器
    * 
    * UI初始化：
    * - 标题：显示Builder中设置的标题
    * - 内容：显示Builder中设置的内容，字面的"\n"转为换行
    * - 按钮：显示Builder中设置的按钮文本和监听器
    * - 关闭按钮：Builder的cancelable为true时隐藏
    * 
    * 参数说明：
    * - view: 创建的View对象
    * - savedInstanceState: Fragment的保存状态信息
    */
   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      // setCancelable(false) makes back presses and outside touches ineffective. The message goes
      // through String.valueOf, and each literal backslash followed by n becomes a real newline,
      // so text written as a, backslash, n, b shows on two lines, while a null message shows the
      // word null.
      super.onViewCreated(view, savedInstanceState);
      
      // 设置Dialog不可取消
      this.setCancelable(false);
      
      // 根据Builder对象初始化UI组件
      if (this.builder != null) {
         // 设置标题
         Builder titleBuilder = this.builder;
         ((TextView)this.findViewCached(R.id.title)).setText(titleBuilder == null ? null : titleBuilder.getTitle());
         
         // 设置内容，支持换行符
         Builder messageBuilder = this.builder;
         ((TextView)this.findViewCached(R.id.content)).setText((CharSequence)(new SpannableString((CharSequence)StringsKt.replace(String.valueOf(messageBuilder == null ? null : messageBuilder.getMessage()), "\\n", "\n", false))));
         
         // 设置确定按钮文本和监听器
         TextView confirmButton = (TextView)this.findViewCached(R.id.confirm);
         // The confirm listener is read from the builder at click time. Clicking does not dismiss
         // the dialog, so closing it is left to that listener.
         Builder buttonBuilder = this.builder;
         confirmButton.setText((CharSequence)(buttonBuilder == null ? null : buttonBuilder.getButtonText()));
         confirmButton.setOnClickListener((clicked) -> {
            Builder current = this.builder;
            if (current != null) {
               View.OnClickListener listener = current.getButtonListener();
               if (listener != null) {
                  listener.onClick(clicked);
               }
            }

         });
         
         // 设置关闭按钮监听器
         ImageView cancelButton = (ImageView)this.findViewCached(R.id.cancel);
         // The dismiss callback runs before the dialog closes, and dismiss runs even when no
         // callback is set.
         cancelButton.setOnClickListener((it) -> {
            Builder current = this.builder;
            if (current != null) {
               Runnable dismissListener = current.getDismissListener();
               if (dismissListener != null) {
                  dismissListener.run();
               }
            }

            this.dismiss();
         });
         
         // 根据Builder中的cancelable设置显示/隐藏关闭按钮
         ImageView closeButton = (ImageView)this.findViewCached(R.id.cancel);
         Builder visibilityBuilder = this.builder;
         // 8 and 0 are View.GONE and View.VISIBLE. A builder with cancelable true hides the close
         // button, so neither the close button nor its dismiss callback is reachable.
         closeButton.setVisibility(visibilityBuilder != null && visibilityBuilder.isCancelable() ? 8 : 0);
      } else {
         // 如果没有Builder对象，则关闭Dialog
         this.dismiss();
      }

   }

   /**
    * 显示Dialog
    * 
    * 功能说明：
    * 1. 若FragmentManager中已有Fragment，先移除当前Fragment
    * 2. 将showing标志设为true，表示Dialog正在显示
    * 3. 调用父类的show方法执行实际的显示操作
    * 
    * 参数说明：
    * - manager: FragmentManager，用于管理Fragment
    * - tag: Dialog的标签，用于标识Dialog
    * 
    * 异常处理：
    * - 捕获Exception并打印堆栈信息
    */
   @Override
   public void show(@NotNull FragmentManager manager, @Nullable String tag) {
      // Any exception from the removal or from super.show is printed and swallowed, and callers
      // get no signal. If super.show throws, showing has already been set to true.
      try {
         // 若已存在Fragment，先移除当前Fragment
         if (manager.getFragments().size() > 0) {
            // When the manager holds any fragment at all, a removal of this instance is committed
            // first, whether or not this instance was added. commit is asynchronous, so the
            // removal is queued ahead of the show transaction.
            manager.beginTransaction().remove(this).commit();
         }

         // 标记Dialog正在显示
         UpdateDialogFragment.showing = true;
         // 调用父类的show方法显示Dialog
         super.show(manager, tag);
      } catch (Exception e) {
         // 捕获异常并打印堆栈信息
         e.printStackTrace();
      }

   }

   /**
    * Collects the dialog's content. Every fragment that build creates holds this same builder, so
    * setter calls made later change what those dialogs read when their view is created and when
    * their buttons are clicked.
    */
   public static final class Builder {
      // 标题文本
      @Nullable
      private CharSequence title;
      // 内容文本
      @Nullable
      private CharSequence message;
      // 为true时隐藏关闭按钮
      private boolean cancelable;
      // 按钮文本
      @Nullable
      private String buttonText;
      // 确定按钮监听器
      @Nullable
      private View.OnClickListener buttonListener;
      // 点击关闭按钮时的回调
      @Nullable
      private Runnable dismissListener;

      /**
       * 构造方法
       * 
       * 参数说明：
       * - mContext: 上下文对象，不能为null
       */
      public Builder(@NotNull Context mContext) {
      }

      /**
       * 构建DialogFragment对象
       * 
       * 功能说明：
       * 1. 创建UpdateDialogFragment对象
       * 2. 设置Fragment保留实例
       * 3. 将Builder对象设置到Fragment中
       * 4. 返回配置好的DialogFragment对象
       * 
       * 返回值：
       * - 配置好的DialogFragment对象
       */
      @NotNull
      public final DialogFragment build() {
         UpdateDialogFragment dialog = new UpdateDialogFragment();
         // A retained instance keeps its builder field across configuration changes. A fresh
         // instance made by the system would have no builder and would dismiss itself in
         // onViewCreated.
         dialog.setRetainInstance(true);
         UpdateDialogFragment.setBuilder(dialog, this);
         return (DialogFragment)dialog;
      }

      /**
       * 设置内容文本
       * 
       * 参数说明：
       * - message: 内容文本，可以为null
       * 
       * 返回值：
       * - Builder对象本身，支持链式调用
       */
      @NotNull
      public final UpdateDialogFragment.Builder setMessage(@Nullable CharSequence message) {
         this.message = message;
         return this;
      }

      /**
       * 设置cancelable标志
       * 
       * 功能说明：
       * 1. 为true时Dialog中的关闭按钮被隐藏
       * 2. 支持链式调用，返回Builder对象本身
       * 
       * 参数说明：
       * - cancelable: cancelable标志
       * 
       * 返回值：
       * - Builder对象本身，支持链式调用
       */
      @NotNull
      public final UpdateDialogFragment.Builder setCancelable(boolean cancelable) {
         // This only decides whether the close button is hidden. The dialog itself is always made
         // non-cancelable in onViewCreated.
         this.cancelable = cancelable;
         return this;
      }

      @Nullable
      public final Runnable getDismissListener() {
         return this.dismissListener;
      }

      @Nullable
      public final View.OnClickListener getButtonListener() {
         return this.buttonListener;
      }

      @Nullable
      public final String getButtonText() {
         return this.buttonText;
      }

      @Nullable
      public final CharSequence getMessage() {
         return this.message;
      }

      public final boolean isCancelable() {
         return this.cancelable;
      }

      @Nullable
      public final CharSequence getTitle() {
         return this.title;
      }

      /**
       * 设置关闭回调
       * 
       * 功能说明：
       * 1. 用户点击关闭按钮时，在Dialog关闭前触发
       * 2. 支持链式调用，返回Builder对象本身
       * 
       * 参数说明：
       * - listener: 回调函数，不能为null
       * 
       * 返回值：
       * - Builder对象本身，支持链式调用
       */
      @NotNull
      public final UpdateDialogFragment.Builder setDismissListener(@NotNull Runnable listener) {
         // Run only from the close button's handler, not from dismiss, so other ways of dismissing
         // skip it.
         this.dismissListener = listener;
         return this;
      }

      /**
       * 设置按钮文本和监听器
       * 
       * 参数说明：
       * - text: 按钮文本，不能为null
       * - listener: 按钮点击监听器，不能为null
       * 
       * 返回值：
       * - Builder对象本身，支持链式调用
       */
      @NotNull
      public final UpdateDialogFragment.Builder setButton(@NotNull String text, @NotNull View.OnClickListener listener) {
         this.buttonText = text;
         this.buttonListener = listener;
         return this;
      }

      /**
       * 设置标题文本
       * 
       * 参数说明：
       * - title: 标题文本，可以为null
       * 
       * 返回值：
       * - Builder对象本身，支持链式调用
       */
      @NotNull
      public final UpdateDialogFragment.Builder setTitle(@Nullable CharSequence title) {
         this.title = title;
         return this;
      }
   }

   /**
    * 伴生对象
    * 
    * 功能说明：
    * - 提供isShowing()，用于检查Dialog是否正在显示
    */
   public static final class Companion {
      private Companion() {
      }

      /**
       * Reads the same static flag as UpdateDialogFragment.isShowing.
       */
      public final boolean isShowing() {
         return UpdateDialogFragment.isShowing();
      }
   }
}
