/*
 * A callback pair that a presenter uses to return a success payload or failure text.
 */
package com.dorvivia.apps.stkj.itlike.network.viewtopresenter.base;

/**
 * Describe:监听器 的职责视口和业务逻辑之间的订阅关系，如同发行版和订阅版之间的订阅关系
 */
public interface BaseLinstern {

    void resultSuccess(Object object);

    void resultFailure(String failure);
}
