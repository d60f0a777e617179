/*
 * Builds a styled dialog from an inflated layout: a Builder collects title, icon, message or
 * custom view, up to three buttons, a cancel flag and listeners, and create() applies them to a
 * fresh layout that becomes the dialog's content. The dialog and its Builder point at each other.
 * A BaseDialog made directly owns a Builder bound to it, so its own setters change that builder
 * and run create() again on the same dialog. A standalone Builder makes a new dialog in create()
 * and keeps it for dismiss(). Type ProgressDialog stops create() after the title, leaving buttons
 * and content for the caller to wire.
 */
package com.zaldalio.mucai.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldalio.mucai.R;

public class BaseDialog extends Dialog implements
        DialogInterface {

    /**
     * Values for Builder.setType; create() compares only against ProgressDialog, so any other
     * value, NormalDialog included, takes the full build path.
     */
    public static final int NormalDialog = 0;
    public static final int ProgressDialog = 1;

    /**
     * Builder whose settings fill this dialog; create() replaces it with whichever builder ran.
     */
    Builder mBuilder;

    /**
     * Binds a new Builder to this dialog so that builder's create() reuses this instance instead
     * of making a new one; the second constructor does the same with a given theme.
     */
    public BaseDialog(Context context) {
        super(context);
        mBuilder = new Builder(context);
        mBuilder.mBaseDialog = this;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mBuilder = new Builder(context);
        mBuilder.mBaseDialog = this;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the window title and the builder's title, but the layout's own title view only
        // shows it after the next create().
        super.setTitle(title);
        mBuilder.setTitle(title.toString());
    }

    /**
     * Each of these setters rebuilds the whole layout through create(), so earlier builder
     * settings carry over and the new value shows at once.
     */
    public void setPositiveButton(String text, final OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener).create();
    }

    public void setNegativeButton(String text, final OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener).create();
    }

    public void setView(View view) {
        mBuilder.setContentView(view).create();
    }

    /**
     * The search key is consumed and does nothing; every other key goes to the default Dialog
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Holds settings until create(); every setter returns the builder for chaining and has no
     * effect on a built dialog until create() runs again.
     */
    public static class Builder {
        private Context mContext;
        private String title;
        private CharSequence message;
        private int mIconId;
        private String positiveButtonText;
        private String neturalButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener neutralButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public DialogInterface.OnClickListener mOnClickListener;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;

        private LayoutInflater mInflater;
        int type;
        private View contentView;
        private View dotlineView;
        private int layoutID;

        /**
         * Dialog that create() fills: set by BaseDialog's constructor to reuse that dialog,
         * otherwise null until the first create() stores the one it made.
         */
        private BaseDialog mBaseDialog;

        public CharSequence[] mItems;//for create single and normal

        public boolean[] mCheckedItems;

        /**
         * -1 means no item is preset as checked.
         */
        public int mCheckedItem = -1;

        private boolean cancelable = true;//默认返回键可以取消

        public Builder(Context context) {
            this.mContext = context;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from CharSequence
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) mContext.getText(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) mContext.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A nonzero id makes create() show the icon view with it as background; 0 leaves the icon
         * view as the layout defines it.
         */
        public Builder setIcon(int diableId) {
            this.mIconId = diableId;
            return this;
        }

        public boolean mIsSingleChoice = false;

        /**
         * 0, the default, makes create() use dialog_custom_style; any layout given here must
         * contain the view ids create() looks up.
         */
        public Builder setLayoutID(int layoutID) {
            this.layoutID = layoutID;
            return this;
        }

        /**
         * Ignored by create() whenever a message is also set, since the message branch is checked
         * first.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public boolean mRecycleOnMeasure = true;

        /**
         * Stores items, listener, preset index and the single-choice flag; the setItems overloads
         * clear the flag but leave mCheckedItem as it was.
         */
        public Builder setSingleChoiceItems(CharSequence[] items,
                                            int checkedItem, final DialogInterface.OnClickListener listener) {
            mItems = items;
            mOnClickListener = listener;
            mIsSingleChoice = true;
            mCheckedItem = checkedItem;
            return this;
        }

        public Builder setItems(int itemsId,
                                final DialogInterface.OnClickListener listener) {
            mItems = mContext.getResources().getTextArray(itemsId);
            mOnClickListener = listener;
            mIsSingleChoice = false;
            return this;
        }

        public Builder setItems(CharSequence[] items,
                                final DialogInterface.OnClickListener listener) {
            mItems = items;
            mOnClickListener = listener;
            mIsSingleChoice = false;
            return this;
        }

        public Cursor mCursor;

        public String mLabelColumn;


        public ListAdapter mAdapter;

        public Builder setAdapter(final ListAdapter adapter,
                                  final DialogInterface.OnClickListener listener) {
            mAdapter = adapter;
            mOnClickListener = listener;
            return this;
        }

        public AdapterView.OnItemSelectedListener mOnItemSelectedListener;

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int textId,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) mContext.getText(textId);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button String and it's listener
         */
        public Builder setPositiveButton(String text,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Netural button resource and it's listener
         */
        public Builder setNeutralButton(int textId,
                                        DialogInterface.OnClickListener listener) {
            this.neturalButtonText = (String) mContext.getText(textId);
            this.neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Netural button String and it's listener
         */
        public Builder setNeutralButton(String text,
                                        DialogInterface.OnClickListener listener) {
            this.neturalButtonText = text;
            this.neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Negative button resource and it's listener
         */
        public Builder setNegativeButton(int textId,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) mContext.getText(textId);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Negative button String and it's listener
         */
        public Builder setNegativeButton(String text,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setOnCancelListener(
                DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }


        public DialogInterface.OnDismissListener mOnDismissListener;

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;

        }

        /**
         * Inflates a new layout on every call and applies all stored settings to it, so repeated
         * calls replace the previous content; the dialog is stored in mBaseDialog for dismiss().
         */
        public BaseDialog create() {
            // Reuses the bound dialog when there is one, otherwise makes a new dialog with the
            // custom style.
            final BaseDialog dialog = mBaseDialog != null ? mBaseDialog : new BaseDialog(mContext, R.style.CustomDialogStyle);
            // Points the dialog back at this builder so the dialog's own setters rebuild with
            // these settings.
            dialog.mBuilder = this;
            android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // 在构造Dialog的适合设定背景透明灰度为0.3
            layoutParams.dimAmount = 0.3f;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(cancelable);
            // Written back into the field, so later create() calls on this builder keep using the
            // default layout.
            if (layoutID == 0)
                layoutID = R.layout.dialog_custom_style;
            View layout = mInflater.inflate(layoutID, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dotlineView = layout.findViewById(R.id.division_line);
            // A null or empty title leaves whatever title text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }

            // Progress type returns here with only window, cancel flag and title applied; icon,
            // buttons, content and listeners are left to the caller, as ConfirmDialog does.
            if (type == BaseDialog.ProgressDialog) {

                dialog.setContentView(layout);

                mBaseDialog = dialog;

                return dialog;

            }

            if (mIconId != 0) {
                layout.findViewById(R.id.icon)
                        .setVisibility(View.VISIBLE);
                layout.findViewById(R.id.icon)
                        .setBackgroundResource(mIconId);
            }

            layout.findViewById(R.id.dialog_bottom).setVisibility(View.VISIBLE);
            // A null text hides that button; an empty string still shows a blank button with its
            // click handler.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positive))
                        .setText(positiveButtonText);
                layout.findViewById(R.id.positive)
                        .setOnClickListener(new PositiveClickListener(dialog));
            } else {
                layout.findViewById(R.id.positive).setVisibility(View.GONE);
            }
            if (neturalButtonText != null) {
                ((Button) layout.findViewById(R.id.neutral))
                        .setText(neturalButtonText);
                layout.findViewById(R.id.neutral)
                        .setOnClickListener(new NeutralClickListener(dialog));
            } else {
                layout.findViewById(R.id.neutral).setVisibility(View.GONE);
            }
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negitive))
                        .setText(negativeButtonText);
                layout.findViewById(R.id.negitive)
                        .setOnClickListener(
                                new NegativeClickListener(dialog));
            } else {
                layout.findViewById(R.id.negitive).setVisibility(View.GONE);
            }

            // The bar stays visible only if at least one of the three buttons has text.
            if (positiveButtonText == null && neturalButtonText == null && negativeButtonText == null)
                layout.findViewById(R.id.dialog_bottom).setVisibility(View.GONE);
            else
                layout.findViewById(R.id.dialog_bottom).setVisibility(View.VISIBLE);

            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.content)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.contentview))
                        .removeAllViews();
                // 对话框的设置方法会再次 create，先从旧布局取下
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }

                ((LinearLayout) layout.findViewById(R.id.contentview)).addView(
                        contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (mItems != null && mItems.length > 0) {
                ((LinearLayout) layout.findViewById(R.id.contentview))
                        .removeAllViews();

                ((LinearLayout) layout.findViewById(R.id.contentview)).addView(
                        createListView(dialog), new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                dotlineView.setVisibility(View.GONE);
            }
            if (mAdapter != null) {
                ((LinearLayout) layout.findViewById(R.id.contentview))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.contentview)).addView(
                        createListView(dialog, mAdapter), new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                dotlineView.setVisibility(View.GONE);
            }

            // Installs the filled layout as the dialog's content, replacing what addContentView
            // attached above.
            dialog.setContentView(layout);

            // Listeners are set only when given, so a rebuild without them keeps any listeners
            // already on the dialog.
            if (mOnCancelListener != null) {
                dialog.setOnCancelListener(mOnCancelListener);
            }

            if (mOnDismissListener != null) {

                dialog.setOnDismissListener(mOnDismissListener);

            }

            mBaseDialog = dialog;

            return dialog;
        }

        private ListView createListView(final BaseDialog dialog) {

            return null;

        }

        private ListView createListView(final BaseDialog dialog,
                                        final ListAdapter adapter) {

            return null;

        }

        /**
         * Builds and shows in one step; returns the builder, not the dialog, so the caller closes
         * it with the builder's dismiss().
         */
        public Builder show() {
            create().show();
            return this;
        }

        /**
         * Does nothing before the first create().
         */
        public void dismiss() {
            if (mBaseDialog != null) {
                mBaseDialog.dismiss();
            }
        }

        /**
         * Dismisses first and then reports BUTTON_POSITIVE, so the callback runs with the dialog
         * already dismissed; the neutral handler follows the same order.
         */
        private class PositiveClickListener implements android.view.View.OnClickListener {

            private BaseDialog dialog;

            public PositiveClickListener(BaseDialog dialog) {

                this.dialog = dialog;

            }

            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // The listener is read from the builder at click time, so replacing it after
                // create() still takes effect.
                if (positiveButtonClickListener != null)
                    positiveButtonClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);

            }

        }

        private class NeutralClickListener implements android.view.View.OnClickListener {

            private BaseDialog dialog;

            public NeutralClickListener(BaseDialog dialog) {

                this.dialog = dialog;

            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (neutralButtonClickListener != null)
                    neutralButtonClickListener.onClick(dialog,
                            DialogInterface.BUTTON_NEUTRAL);
            }

        }

        /**
         * Opposite order to the other two: the callback gets BUTTON_NEGATIVE while the dialog is
         * still showing, and dismissal follows.
         */
        private class NegativeClickListener implements
                android.view.View.OnClickListener {

            private BaseDialog dialog;

            public NegativeClickListener(BaseDialog dialog) {

                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {

                if (negativeButtonClickListener != null)

                    negativeButtonClickListener.onClick(dialog,
                            DialogInterface.BUTTON_NEGATIVE);

                dialog.dismiss();
            }

        }

    }
}
