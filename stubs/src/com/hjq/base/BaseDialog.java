/*
 * Stand-in for the base library's BaseDialog, which no registry serves: a Dialog with gravity,
 * width and several dismiss listeners, and a Builder that inflates the content view at once so
 * subclasses can look up and wire its views.
 */
package com.hjq.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends Dialog {

    public static final int ANIM_BOTTOM = android.R.style.Animation_InputMethod;

    private final List<DialogInterface.OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        super.setOnDismissListener(dialog -> {
            for (DialogInterface.OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(dialog);
            }
        });
    }

    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) window.setGravity(gravity);
    }

    public void setWidth(int width) {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        private View mContentView;
        private BaseDialog mDialog;
        private int mAnimStyle;
        private int mGravity = android.view.Gravity.CENTER;
        private boolean mCancelable = true;
        private boolean mBackgroundDimEnabled = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public B setContentView(int layoutId) {
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null, false);
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        public void setOnClickListener(View... views) {
            for (View view : views) {
                if (view != null) view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(mAnimStyle);
                if (!mBackgroundDimEnabled) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.setGravity(mGravity);
            return dialog;
        }

        public void show() {
            if (mDialog == null) mDialog = create();
            mDialog.show();
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public void dismiss() {
            if (mDialog != null) mDialog.dismiss();
        }
    }
}
