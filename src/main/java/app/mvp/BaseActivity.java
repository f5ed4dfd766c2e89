/*
 * Base screen that wraps the incoming context in the saved language, lays out the subclass view,
 * applies an immersive dark status bar, and stays in the App's activity list until destroyed.
 * onCreate runs the hooks in a fixed order: layout, status bar, activity reference, preInit,
 * registration, then initViews. Because of this order, subclass setup in preInit always sees the
 * layout in place, and initViews runs last.
 */
package app.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belriza.intl.app.App;

import app.base.CompatActivity;
import app.media.LanguageHelper;
import app.media.Logger;
import app.util.StatusBarUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends CompatActivity {
   @NotNull
   private Map<Integer, View> _$_findViewCache = new LinkedHashMap();
   protected Activity activity;

   protected void preInit() {
   }

   protected abstract void initViews();

   protected abstract int getLayoutId();

   @NotNull
   protected final Activity getActivity() {
      return this.activity;
   }

   protected final void setActivity(@NotNull Activity activity) {
      this.activity = activity;
   }

   /**
    * When no language is stored, this falls back to "en". A null base context is passed through
    * unchanged.
    */
   @Override
   protected void attachBaseContext(@Nullable Context newBase) {
      Context localized;
      if (newBase == null) {
         localized = null;
      } else {
         String language = LanguageHelper.loadLanguage(newBase);
         localized = LanguageHelper.applyLanguage(newBase, language != null ? language : "en");
      }

      super.attachBaseContext(localized);
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.getLayoutId());
      this.initStatusBar();
      // getActivity returns null until this line runs, so code that runs earlier must not use it.
      this.setActivity((Activity)this);
      this.preInit();
      App.getInstance().addActivity(this);
      this.initViews();
   }

   protected final void initStatusBar() {
      // Mask 3: both optional arguments take their defaults
      StatusBarUtil.immersive(this, 0, null);
      StatusBarUtil.darkMode(this, true);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      App.getInstance().removeActivity(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   public final void logMessage(@NotNull String msg) {
      // Mask 2 leaves the argument after msg at its default.
      Logger.logErrorDefault(Logger.INSTANCE, msg, null, 2, null);
   }
}
