// Stand-in for the channel's sign-in and billing SDK: a call was given no activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
