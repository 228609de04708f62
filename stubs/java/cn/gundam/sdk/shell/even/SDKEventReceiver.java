// Stand-in for the channel's sign-in and billing SDK: the base of an event receiver, whose
// @Subscribe methods get the events.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
