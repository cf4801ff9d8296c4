package com.seltador.buyi.jimi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seltador.buyi.jimi.utils.ViewHelper;

/**
 * Dialog built from a layout: TDialog.builder(activity, layout).setGravity(..)
 * .onDialogInitListener(..).show(). The init listener gets a ViewHelper over the inflated layout
 * to fill texts and wire clicks, and the dialog itself to dismiss it.
 */
public class TDialog extends Dialog {

    private TDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static Builder builder(Activity activity, int layoutRes) {
        return new Builder(activity, layoutRes);
    }

    public interface OnDialogInitListener {
        void onInit(ViewHelper helper, TDialog dialog);
    }

    public static class Builder {
        private final Activity activity;
        private final int layoutRes;
        private int gravity = Gravity.CENTER;
        private OnDialogInitListener onDialogInitListener;

        private Builder(Activity activity, int layoutRes) {
            this.activity = activity;
            this.layoutRes = layoutRes;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder onDialogInitListener(OnDialogInitListener listener) {
            this.onDialogInitListener = listener;
            return this;
        }

        /**
         * Inflates the layout, hands it to the init listener and shows the dialog. A centred
         * dialog takes 80% of the screen width, any other gravity the full width.
         */
        public TDialog show() {
            TDialog dialog = new TDialog(activity);
            View contentView = activity.getLayoutInflater().inflate(layoutRes, null, false);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                WindowManager.LayoutParams params = window.getAttributes();
                if (gravity == Gravity.CENTER) {
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
                } else {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            if (onDialogInitListener != null) {
                onDialogInitListener.onInit(new ViewHelper(contentView), dialog);
            }
            if (!activity.isFinishing()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
