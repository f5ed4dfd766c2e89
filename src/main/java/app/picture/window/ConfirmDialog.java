/*
 * Builds a centred, wrap-content confirmation dialog with a title, a body and cancel and commit
 * buttons from the picture library's layout. Either button dismisses the dialog. Commit also
 * notifies an optional listener after dismissing. The static show helper builds and displays it in
 * one call, and a listener set afterwards still applies because it is read only when a button is
 * clicked.
 */
package app.picture.window;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * The layout must provide btn_cancel, btn_commit, tvTitle and tv_content, or findViewById
     * returns null and the following calls throw.
     */
    public ConfirmDialog(Context context, String title, String content) {
        super(context, R.style.Picture_Theme_Dialog);
        setContentView(R.layout.ps_common_dialog);
        Button cancelButton = findViewById(R.id.btn_cancel);
        Button commitButton = findViewById(R.id.btn_commit);
        TextView titleText = findViewById(R.id.tvTitle);
        TextView contentText = findViewById(R.id.tv_content);
        titleText.setText(title);
        contentText.setText(content);
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // This runs after setContentView, so the window attributes are applied to a dialog that
        // already has its content.
        setupWindow();
    }

    private void setupWindow() {
        // The existing attributes are changed and written back with setAttributes, so only width,
        // height and gravity change from the theme's values.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(wlp);
    }

    /**
     * 创建并立即显示对话框
     */
    public static ConfirmDialog show(Context context, String title, String content) {
        // The dialog is already visible on return, and callers attach a confirm listener to the
        // returned instance.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title, content);
        confirmDialog.show();
        return confirmDialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_commit) {
            // Dismissal happens before the callback, so a listener that opens another dialog does
            // so after this one is closed.
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Null until setConfirmListener is called, and in that case commit only dismisses the dialog.
     */
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
