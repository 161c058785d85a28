/*
 * Image-upload callback: a numeric flag with variable results, an error code, or a list of result
 * paths.
 */
package com.dorvivia.apps.stkj.itlike.network;

import java.util.ArrayList;

public interface UpImagebackLinstern {
    void onSuccess(int flag, Object... o);

    void onFailure(String errorCode);

    void onResultPath(ArrayList<String> o);
}
