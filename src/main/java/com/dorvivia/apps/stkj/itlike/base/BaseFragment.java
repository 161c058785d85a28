/*
 * Gives each fragment a loading dialog, built in onCreate, that subclasses open and close with
 * show and dismiss.
 */
package com.dorvivia.apps.stkj.itlike.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dorvivia.apps.stkj.itlike.custom_controls.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    private  Dialog mLoadingDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog =new LoadingDialog().builder(getContext());
    }

    /**
     * Depends on onCreate having built mLoadingDialog; calling it earlier hits a null dialog.
     */
    public void show(){
        mLoadingDialog.show();
    }
    public void dismiss(){
        mLoadingDialog.dismiss();
    }
}
