/*
 * Base class holding per-instance request settings: a retry counter, the current base URL, an end
 * flag and an image URL. It also holds one Retrofit service shared by all subclasses.
 */
package com.dorvivia.apps.stkj.itlike.network.http.base;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofiService;

public abstract class BaseUrlVariable {
    public int numcount = 0;
    /**
     * Field initializers run in order, so numcount is already 0 and the URL comes from entry 0 of
     * ApplicationInstance.urlList. That entry must exist when a subclass is constructed.
     */
    public String url = ApplicationInstance.urlList.get(numcount).getConfigKey();
    public Boolean isend = false;
    public  static RetrofiService apiServiceblog = ServiecFactory.createServiceFromBnblogs(RetrofiService.class);
    public String imgUrl = ApplicationInstance.getInstance().getString(R.string.imgurl);
}
