/*
 * An EditText that is not editable by default and has its system context menu suppressed. Every
 * constructor runs initialize, which attaches a prompt popup helper, so the context passed in must
 * be an Activity. Choosing the popup's first item copies the current text to the clipboard. The
 * view also stores a separate caller-defined tag object.
 */
package com.dorvivia.apps.stkj.itlike.custom_controls.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.EditText;

public class TextPage extends EditText {
    private PromptViewHelper pvHelper;
    private Context mContext;
    /**
     * Extra caller-supplied object, separate from the View tag; it is only stored and returned
     * here.
     */
    private Object toWithdrawTag;

    public TextPage(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    public TextPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize();
    }

    public TextPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initialize();
    }

    private void initialize(){
        // The Activity cast throws ClassCastException if the view is built with any other kind of
        // context.
        pvHelper = new PromptViewHelper((Activity) mContext);
        pvHelper.setPromptViewManager(new ChatPromptViewManager((Activity) mContext));
        pvHelper.addPrompt(this);
        pvHelper.setOnItemClickListener(new PromptViewHelper.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only position 0 does anything: it puts the full current text on the clipboard as
                // a plain-text clip. Other positions are ignored.
                switch (position) {
                    case 0:
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService( Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("sinaweibo", getText()));
                        break;
                }
            }
        });
    }

    @Override
    public Object getTag() {
        return super.getTag();
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
    }

    // Suppresses the default context menu
    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
    }

    /**
     * Returning false overrides EditText's default, so the text is not editable.
     */
    @Override
    public boolean getDefaultEditable() {
        return false;
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    public Object getToWithdrawTag() {
        return toWithdrawTag;
    }

    public void setToWithdrawTag(Object toWithdrawTag) {
        this.toWithdrawTag = toWithdrawTag;
    }
}
