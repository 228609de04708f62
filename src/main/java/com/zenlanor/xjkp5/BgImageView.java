/*
 * Draws a center-cropped background image only on wide screens, and cuts out a centred band the
 * width of a 1136-unit layout scaled to the screen height. As a result the image shows only in the
 * side margins. The screen size is read lazily from the Cocos2d-x surface view when drawing.
 */
package com.zenlanor.xjkp5;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 背景视图，仅在宽高比大于1.8时，挖去中间1136宽度（按高度缩放）的区域后绘制
 */
public class BgImageView extends ImageView {

	public int screenHeight = 0;

	public int screenWidth = 0;

	private float fScale = 1; 

	private float fwhRatio = 1;
	
	public BgImageView(Context context) {
		super(context);
		
		this.setDrawingCacheEnabled(true);
		buildDrawingCache(false);
		this.setScaleType(ScaleType.CENTER_CROP);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// screenWidth stays 0 until the surface view exists, so the lookup repeats on every draw
		// until it succeeds.
		if(screenWidth < 1){
			Cocos2dxGLSurfaceView surfaceView =  Cocos2dxActivity.getCocos2dxGLSurfaceView();
			if(surfaceView != null){
				screenWidth = 	surfaceView.screenWidth;
				screenHeight = surfaceView.screenHeight;
				fScale = screenHeight/640f;
				fwhRatio = screenWidth/(float)screenHeight;
				Log.w("czytest", "================================screenWidth" + screenWidth);
				Log.w("czytest", "================================screenHeight" + screenHeight);
			}
		}
		// clipOutRect needs API 26. Below that API, or when the ratio is 1.8 or less, super.onDraw
		// is skipped and nothing is drawn.
		if(1.8 <  fwhRatio && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){	
			float cropScreenWidth = fScale*1136;
			// Example for 2340x1080: fScale is 1.6875 and the band is 1917 wide. (2340-1917)/2
			// gives 211, so x 211 to 2128 is cut out.
			int cropWidth = (int) (screenWidth - cropScreenWidth)/2;
			canvas.clipOutRect(cropWidth, 0, cropScreenWidth+cropWidth, screenHeight);
			super.onDraw(canvas);
		}
	}
}
