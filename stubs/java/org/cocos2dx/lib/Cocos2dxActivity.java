// Stand-in for the game engine's activity (no renderer, no scripts): it shows the engine's view,
// which the game's scripts would draw on, in a frame that the game can add its own views to.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxGLSurfaceView glSurfaceView;

    public static Cocos2dxGLSurfaceView getCocos2dxGLSurfaceView() {
        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        frame.addView(glSurfaceView);
        setContentView(frame);
    }
}
