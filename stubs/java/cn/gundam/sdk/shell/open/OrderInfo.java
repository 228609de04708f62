// Stand-in for the channel's sign-in and billing SDK: the order that a pay event carries.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
}
