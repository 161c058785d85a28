/*
 * Base activity with a simple header: the text comes from title() and a back button from
 * showleft(). The back button closes the activity. Subclasses call initView after setting a layout
 * with header_tv and title_return_btn.
 */
package com.dorvivia.apps.stkj.itlike.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;

public abstract class ParentTitleActivity extends BaseActivity {

    public TextView tv_title;
    public ImageView im_left;


    /**
     * title() and showleft() are read once here, so later changes to them have no effect until
     * initView runs again.
     */
    public void initView() {

        tv_title = getView(R.id.header_tv);

        im_left = getView(R.id.title_return_btn);

        tv_title.setText(title());

        // showleft() returns a Boolean, so a null return throws NullPointerException on unboxing.
        if (showleft()) {
            im_left.setVisibility(View.VISIBLE);
        } else {
            im_left.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, so making it visible later
        // still finishes the activity.
        im_left.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_return_btn:
                    finish();
                    break;
            }
        }
    };

    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }


    protected abstract String title();

    protected abstract Boolean showleft();
}
