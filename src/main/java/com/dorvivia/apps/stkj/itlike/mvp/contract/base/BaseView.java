/*
 * Declares the loading-indicator and error-display callbacks that an implementing view must
 * provide.
 */
package com.dorvivia.apps.stkj.itlike.mvp.contract.base;

public interface BaseView {

    void showLoading(String msg);

    void showError(String errorCode);

    void hideLoading();
}
