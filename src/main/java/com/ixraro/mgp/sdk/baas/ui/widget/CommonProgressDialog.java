/*
 * Builds a loading spinner with a fixed message that the back key and outside taps cannot dismiss,
 * so the caller must dismiss it itself.
 */
package com.ixraro.mgp.sdk.baas.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框: a spinner that the player cannot cancel while a request runs.
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
        setMessage("加载中…");
        setCancelable(false);
    }
}
