// Stand-in for the channel's sign-in and billing SDK: the screen orientation of its views.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
