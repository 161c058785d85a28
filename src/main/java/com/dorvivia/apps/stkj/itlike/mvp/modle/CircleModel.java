package com.dorvivia.apps.stkj.itlike.mvp.modle;

/**
 * Model of the topic feed; CirclePresenter creates it, the data itself comes through NetWorkImp.
 */
public class CircleModel {
}
