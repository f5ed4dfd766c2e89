/*
 * Builds a centred, wrap-content notice dialog from the picture library's layout, with one message
 * and an OK button. Clicking OK passes the click to an OkListener when one is present, and
 * otherwise dismisses the dialog. The create helper only constructs the dialog, so the caller must
 * still call show().
 */
package app.picture.window;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class RemindDialog extends Dialog implements View.OnClickListener {
    /**
     * Both views are resolved once in the constructor, and the layout must contain btnOk and
     * tv_content or later calls throw.
     */
    private final TextView okButton;
    private final TextView contentView;

    public RemindDialog(Context context, String content) {
        super(context, R.style.Picture_Theme_Dialog);
        setContentView(R.layout.ps_remind_dialog);
        okButton = findViewById(R.id.btnOk);
        contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        okButton.setOnClickListener(this);
        // Window settings are applied after the content view is set, giving a centred wrap-content
        // window with the library's dialog animation.
        setupWindow();
    }

    /**
     * Unlike ConfirmDialog.show, this returns the dialog without displaying it.
     */
    public static RemindDialog create(Context context, String content) {
        return new RemindDialog(context, content);
    }

    private void setupWindow() {
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(wlp);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnOk) {
            // With a listener present, the dialog is not dismissed here, so closing it is up to
            // the listener.
            if (okListener != null) okListener.onClick(view);
            else dismiss();
        }
    }

    public interface OkListener {
        void onClick(View v);
    }

    /**
     * When this is null, OK falls back to dismissing the dialog.
     */
    private OkListener okListener;
}
