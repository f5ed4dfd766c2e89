/*
 * Builds a small centred dialog entirely in code: a rounded dark panel holding a spinner and, when
 * enabled, a message. The constructor is private, so LoadingDialog.Builder is the only way to get
 * one. Its setters record options, and each build() call turns them into a new dialog. By default
 * the dialog cannot be cancelled with back or by touching outside it.
 */
package app.ui.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The spinner shown while a request runs, with an optional message under it.
 */
public final class LoadingDialog extends Dialog {

    private LoadingDialog(@NotNull Context context) {
        super(context);
    }

    public static final class Builder {
        @NotNull
        private final Context context;
        @Nullable
        private String message;
        /**
         * True by default, so a message that has been set shows unless setShowMessage(false) turns
         * it off.
         */
        private boolean showMessage = true;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public Builder(@NotNull Context context) {
            this.context = context;
        }

        @NotNull
        public Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        @NotNull
        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        @NotNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NotNull
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        @NotNull
        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context);
            // The title feature is dropped before setContentView, the order Android needs for
            // window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are in dp and are converted with the screen density; at density 3 the padding
            // is 48 px and the corner radius is 24 px.
            int padding = (int) (16 * density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(8 * density);
            content.setBackground(background);
            content.addView(new ProgressBar(context));
            // An empty message still adds a blank text line; only a null message or showMessage
            // set to false leaves it out.
            if (showMessage && message != null) {
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextColor(Color.WHITE);
                text.setPadding(0, padding / 2, 0, 0);
                content.addView(text);
            }
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing the window background leaves only the rounded panel visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
