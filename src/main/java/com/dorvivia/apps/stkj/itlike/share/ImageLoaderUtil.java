package com.dorvivia.apps.stkj.itlike.share;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 自定义图片工具
 *
 * 更换图片加载工具，只需要更改
 *             extends ImageLoader   为自己的图片加载工具即可
 */
public class ImageLoaderUtil extends ImageLoader {

}
