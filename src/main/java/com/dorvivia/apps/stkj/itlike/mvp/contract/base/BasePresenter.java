/*
 * Declares an empty presenter type with no methods, usable as a shared marker.
 */
package com.dorvivia.apps.stkj.itlike.mvp.contract.base;

public interface BasePresenter {

}
