/*
 * Loads remote images into ImageViews with Glide through one shared singleton. Most methods build
 * the same request. Relative paths are prefixed with a base URL from ServiecFactory or
 * RetrofitFactory, the processed result is cached on disk, and the memory cache stays on. A custom
 * target shows the photo drawable while loading, logs the error and shows the about_logo drawable
 * on failure, and sets the image when it is ready. The variants differ by circle cropping, a
 * fade-in animation, a Bitmap target, or leaving out the loading placeholder.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.custom_controls.GlideCircleTransform;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.http.RetrofitFactory;

public class LoadImgUtils 
{
	/**
	 * Created eagerly when the class loads; instance() always returns this same object, and the
	 * class keeps no other state.
	 */
	static  private LoadImgUtils loadImgUtils = new LoadImgUtils();
	
	static  public LoadImgUtils instance()
	{
		return  loadImgUtils;
	}
	
	/**
	 * 加载圆形图片.  
	 * @param context
	 * @param notHeaderNetPath
	 * @param thumbnail
	 * @param imageView
	 */
	public void notHeaderNetPath_Circle(final Context context,String notHeaderNetPath,final float thumbnail,final ImageView imageView)
	{
		// Plain string concatenation: the relative path is appended as given, so any slash between
		// base and path must come from one of the two, and a null path turns into the text "null".
		String path = ServiecFactory.IMGURL + notHeaderNetPath;
		
		// DiskCacheStrategy.RESULT stores only the transformed image on disk (here the
		// circle-cropped one), not the source download.
		Glide.with(context)
				.load(path)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)  //缓存
				.skipMemoryCache(false)                                     //内存
				.transform(new GlideCircleTransform(context))
				.into(new GlideDrawableImageViewTarget(imageView)
				{
					/**
					 * 加载开始的动画可以在这实现。
					 */
					@Override
					public void onLoadStarted(Drawable placeholder)
					{
						// Overrides Glide's placeholder handling without calling super, so the
						// placeholder Glide passes in is ignored and the photo drawable is shown
						// instead.
						imageView.setImageResource(R.drawable.photo);
					}
					
					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable)
					{
						// String.valueOf keeps a null exception loggable as "null".
						Log.e("onLoadFailed", String.valueOf(e));
						imageView.setImageResource(R.drawable.about_logo);
					}
					
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
					{
						// super sets the drawable and runs the Glide animation (and, for GIFs,
						// starts playback); the next line then sets the same drawable directly.
						super.onResourceReady(resource, animation);
						imageView.setImageDrawable(resource);
					}
				});
	}
	
	/**
	 * 加载服务器端存储的圆形头像.
	 *
	 * @param context
	 * @param notHeaderNetPath
	 * @param thumbnail
	 * @param imageView
	 */
	public void notHeaderNetPath_headerCircle(final Context context,String notHeaderNetPath,final float thumbnail,final ImageView imageView)
	{
		// Builds the same request as notHeaderNetPath_Circle: base URL plus relative path, the
		// circle transform, and the same loading and failure drawables.
		String path = ServiecFactory.IMGURL + notHeaderNetPath;
		
		Glide.with(context)
				.load(path)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)  //缓存
				.skipMemoryCache(false)                                     //内存
				.transform(new GlideCircleTransform(context))
				.into(new GlideDrawableImageViewTarget(imageView)
				{
					/**
					 * 加载开始的动画可以在这实现。
					 */
					@Override
					public void onLoadStarted(Drawable placeholder)
					{
						imageView.setImageResource(R.drawable.photo);
					}
					
					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable)
					{
						Log.e("onLoadFailed", String.valueOf(e));
						imageView.setImageResource(R.drawable.about_logo);
					}
					
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
					{
						super.onResourceReady(resource, animation);
						imageView.setImageDrawable(resource);
					}
				});
	}
	
	/**
	 * 加载服务器相对路径的图片.
	 *
	 * @param context
	 * @param notHeaderNetPath
	 * @param thumbnail
	 * @param imageView
	 */
	public void notHeaderNetPath(final Context context,String notHeaderNetPath,final float thumbnail,final ImageView imageView)
	{
		// Same base-URL prefixing as the circle variants but with no transform, so the image keeps
		// its own shape.
		String path =  ServiecFactory.IMGURL + notHeaderNetPath;
		
		Glide.with(context)
				.load(path)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)  //缓存
				.skipMemoryCache(false)                                     //内存
				.into(new GlideDrawableImageViewTarget(imageView)
				{
					/**
					 * 加载开始的动画可以在这实现。
					 */
					@Override
					public void onLoadStarted(Drawable placeholder)
					{
						imageView.setImageResource(R.drawable.photo);
					}
					
					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable)
					{
						Log.e("onLoadFailed", String.valueOf(e));
						imageView.setImageResource(R.drawable.about_logo);
					}
					
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
					{
						super.onResourceReady(resource, animation);
						imageView.setImageDrawable(resource);
					}
				});
	}
	
	/**
	 * 以 Bitmap 形式加载 RetrofitFactory 地址下的图片
	 */
	public void notHeaderNetPathMate(final Context context,String notHeaderNetPath,final float thumbnail,final ImageView imageView)
	{
		// Prefixes with RetrofitFactory.IMGURL instead of ServiecFactory.IMGURL, so this method
		// can point at a different host or base path than the other relative loaders.
		String path =  RetrofitFactory.IMGURL + notHeaderNetPath;
		
		// asBitmap decodes to a still Bitmap, so an animated GIF shows only one frame.
		// SimpleTarget with SIZE_ORIGINAL requests the full source size rather than the
		// ImageView's size, which uses more memory for large images.
		Glide.with(context)
				.load(path)
				.asBitmap()
				.diskCacheStrategy(DiskCacheStrategy.RESULT)  //缓存
				.skipMemoryCache(false)                                     //内存
				.into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
			/**
			 * 加载开始的动画可以在这实现。
			 */
			@Override
			public void onLoadStarted(Drawable placeholder)
			{
				imageView.setImageResource(R.drawable.photo);
			}
			
			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable)
			{
				Log.e("onLoadFailed", String.valueOf(e));
				imageView.setImageResource(R.drawable.about_logo);
			}
			
			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
			{
				// A SimpleTarget owns no view, so the bitmap has to be put into the ImageView by
				// hand here.
				imageView.setImageBitmap(resource);
			}
		});
	}
	
	/**
	 * 加载网络图片.
	 *
	 * @param context
	 * @param NetPath
	 * @param thumbnail  缩略图
	 * @param imageView
	 */
	public void NetPath(final Context context,String NetPath,final float thumbnail,final ImageView imageView)
	{
		// Treats the argument as a complete URL; no base prefix is added.
		Glide.with(context)
				.load(NetPath)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)  //缓存
				.skipMemoryCache(false)                                     //内存
				.into(new GlideDrawableImageViewTarget(imageView)
				{
					/**
					 * 加载开始的动画可以在这实现。
					 */
					@Override
					public void onLoadStarted(Drawable placeholder)
					{
						imageView.setImageResource(R.drawable.photo);
					}
					
					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable)
					{
						Log.e("onLoadFailed", String.valueOf(e));
						imageView.setImageResource(R.drawable.about_logo);
					}
					
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
					{
						super.onResourceReady(resource, animation);
						imageView.setImageDrawable(resource);
					}
				});
	}
	
	/**
	 * 加载网络图片，带渐显动画.
	 *
	 * @param context
	 * @param NetPath
	 * @param thumbnail  缩略图
	 * @param imageView
	 */
	public void NetAnimatePath(final Context context,String NetPath,final float thumbnail,final ImageView imageView)
	{
		// Fades the view from fully transparent to opaque over 3000 ms; alpha is set to 0 first so
		// the image does not appear at full opacity before the fade starts.
		ViewPropertyAnimation.Animator animationObject = new  ViewPropertyAnimation.Animator()
		{
		    @Override
		    public void   animate(View view)
		    {
		        view.setAlpha(0f);
		        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
		        fadeAnim.setDuration(3000);
		        fadeAnim.start();
		    }
		};

		Glide.with(context)
				  .load(NetPath)
				  .diskCacheStrategy(DiskCacheStrategy.RESULT)  //缓存
				  .skipMemoryCache( false )                                     //内存
				  .animate(animationObject)
				  .into(new GlideDrawableImageViewTarget(imageView)
				  {
					  /**
					   * 加载开始的动画可以在这实现。
					   */
					  @Override
					  public void onLoadStarted(Drawable placeholder)
					  {
						  imageView.setImageResource(R.drawable.photo);
					  }
					  
					  @Override
					  public void onLoadFailed(Exception e, Drawable errorDrawable)
					  {
						  Log.e("onLoadFailed", String.valueOf(e));
						  imageView.setImageResource(R.drawable.about_logo);
					  }
					  
					  @Override
					  public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
					  {
						  // Calling super is what hands the animation to the view; without it the
						  // fade would not run, because the following line only sets the drawable.
						  super.onResourceReady(resource, animation);
						  imageView.setImageDrawable(resource);
					  }
				  });
	}
	
	/**
	 * 加载圆形网络图片.
	 *
	 * @param context
	 * @param NetPath
	 * @param thumbnail
	 * @param imageView
	 */
	public void NetPath_Circle(final Context context,String NetPath,final float thumbnail,final ImageView imageView)
	{
		// Same as NetPath, but the result is circle-cropped by GlideCircleTransform.
		Glide.with(context)
				.load(NetPath)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)  //缓存
				.skipMemoryCache(false)                                     //内存
				.transform(new GlideCircleTransform(context))
				.into(new GlideDrawableImageViewTarget(imageView)
				{
					/**
					 * 加载开始的动画可以在这实现。
					 */
					@Override
					public void onLoadStarted(Drawable placeholder)
					{
						imageView.setImageResource(R.drawable.photo);
					}
					
					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable)
					{
						Log.e("onLoadFailed", String.valueOf(e));
						imageView.setImageResource(R.drawable.about_logo);
					}
					
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
					{
						super.onResourceReady(resource, animation);
						imageView.setImageDrawable(resource);
					}
				});
	}
	
	/**
	 * 没有占位图片
	 */
	public void NetPathNotPlaceholder(final Context context,String NetPath,final float thumbnail ,final ImageView imageView)
	{
		// Because the loading callback does nothing, the view keeps showing its previous content
		// until the new image or the failure drawable arrives, instead of being cleared.
		Glide.with(context)
				.load(NetPath)
				.diskCacheStrategy( DiskCacheStrategy.RESULT )  //缓存
				.skipMemoryCache( false )                                     //内存
				.into(new GlideDrawableImageViewTarget(imageView)
				{
					/**
					 * 加载开始时不显示占位图。
					 */
					@Override
					public void onLoadStarted(Drawable placeholder)
					{
					}
					
					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable)
					{
						Log.e("onLoadFailed", String.valueOf(e));
						imageView.setImageResource(R.drawable.about_logo);
					}
					
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
					{
						super.onResourceReady(resource, animation);
						imageView.setImageDrawable(resource);
					}
				});
	}
	
	/**
	 * 没有占位图片
	 */
	public void notHeaderNetPathNotPlaceholder(final Context context, String NetPath, final float thumbnail, final ImageView imageView)
	{
		// The relative path is prefixed the same way as in the other ServiecFactory-based methods.
		String path =  ServiecFactory.IMGURL + NetPath;
		
		// Unlike the other methods, this one uses Glide's default ImageView target: error(...)
		// supplies the failure drawable, no placeholder is set and nothing is logged.
		// DiskCacheStrategy.ALL caches both the source and the transformed result.
		Glide.with(context)
				.load(path)
				.error(com.dorvivia.apps.stkj.itlike.R.drawable.about_logo)
				.diskCacheStrategy(DiskCacheStrategy.ALL )  //缓存
				.skipMemoryCache( false )                                     //内存
				.into(imageView);
	}
}
