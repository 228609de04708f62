/*
 * Finds a local IPv4 address as text, preferring Wi-Fi, then scanning the network interfaces, and
 * returning "" when none is found.
 */
package com.ixraro.mgp.sdk.platform.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络工具
 */
public class NetWorkUtils {

    /**
     * The Wi-Fi address when Wi-Fi has one, else the first IPv4 address that is not loopback, else
     * "".
     */
    public static String getLocalIpAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // getIpAddress packs the address with the first octet in the low byte; 0 means Wi-Fi
            // has no address.
            int ip = wifi.getConnectionInfo().getIpAddress();
            if (ip != 0) {
                // Example: 0x0100A8C0 gives 192.168.0.1. The & 0xFF also drops the sign bits that
                // >> carries from a negative int.
                return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
            }
            // Interfaces and addresses are taken in system order, and the first IPv4 address that
            // is not loopback wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing Wi-Fi service, ends the search with "" instead of
            // throwing.
            PlatformLog.e("NetWorkUtils", e.toString());
        }
        return "";
    }
}
