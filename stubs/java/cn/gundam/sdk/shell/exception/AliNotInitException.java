// Stand-in for the channel's sign-in and billing SDK: a call came before init.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
