// Stand-in for the game engine's view: it knows the screen's size and draws nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public int screenWidth;
    public int screenHeight;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
