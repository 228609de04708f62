/*
 * Produces a persistent device identifier and offers small file and ID-number helpers.
 * getLocalDeviceId first looks for a cached value in the app's files directory. If there is none,
 * it calls getDeviceID, which joins a Wi-Fi MAC address and telephony identifiers into one string,
 * with fallbacks, and writes the result to the cache so later calls read the same value. The MAC
 * comes from one of three routes chosen by SDK level; getMacAfterNougat relies on
 * getLocalInetAddress, and getMacAfterMarshmallow relies on loadFileAsString and
 * loadReaderAsString. checkIdCard stands apart from the rest.
 */
package com.ixraro.mgp.sdk.platform.plugin.certification;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixraro.mgp.sdk.platform.utils.PlatformLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Pattern;

public class PluginUtils {
    /**
     * Character with code 2, placed between identifier parts; because it is a char, string
     * concatenation inserts the character itself rather than the digit 2.
     */
    private static final char SEPARATOR2 = 2;

    // 获取本地缓存的设备ID
    public static String getLocalDeviceId(Context context) {
        // The cache lives at IxraRo/4001/deviceId under the app's private files directory, so it
        // persists across calls until app data is cleared.
        File file = new File(context.getFilesDir(), "IxraRo" + File.separator + "4001");
        File localFile = new File(file, "deviceId");
        String localDeviceId = "";
        if (localFile.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(localFile));
                // Only the first line is used; an empty cache file makes readLine return null, and
                // that null is what the method returns.
                localDeviceId = bufferedReader.readLine();
                bufferedReader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // On a read failure a fresh ID is computed but not written back, so the cached
                // file stays as it was.
                localDeviceId = getDeviceID(context);
            } catch (IOException e) {
                e.printStackTrace();
                localDeviceId = getDeviceID(context);
            }
        } else {
            // Parent directories must exist before FileWriter can create the file.
            if (!localFile.getParentFile().exists()) {
                localFile.getParentFile().mkdirs();
            }

            String deviceId = getDeviceID(context);
            localDeviceId = deviceId;
            BufferedWriter bufferedWriter = null;
            try {
                bufferedWriter = new BufferedWriter(new FileWriter(localFile));
                bufferedWriter.write(deviceId);
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write still returns the computed ID, but the next call finds no file
                // and computes again; if the UUID fallback was used, that gives a different value.
                PlatformLog.d("设备ID存储异常e = " + e.getMessage());
            }
        }

        return localDeviceId;
    }

    // 获取DeviceID
    private static String getDeviceID(Context context) {
        // Parts are appended in a fixed order (MAC, IMEI, SIM serial), the first two each followed
        // by SEPARATOR2; each source sits in its own try block, so a failure in one does not skip
        // the others.
        StringBuilder sb = new StringBuilder();
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String wifiMac = getMacAfterNougat();
                // On Nougat and later, an empty result and the two fixed addresses listed here are
                // left out of the ID.
                if ((!TextUtils.isEmpty(wifiMac)) && !wifiMac.equals("02:00:00:00:00:00") && !wifiMac.equals("58:02:03:04:05:06")) {
                    sb.append(wifiMac + SEPARATOR2);
                }
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String wifiMac = getMacAfterMarshmallow();
                if (!TextUtils.isEmpty(wifiMac)) {
                    sb.append(wifiMac + SEPARATOR2);
                }
            } else {
                WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                String wifiMac = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(wifiMac)) {
                    sb.append(wifiMac + SEPARATOR2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PlatformLog.d("wifiMac e = " + e.getMessage());
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String realImei = tm.getDeviceId();
            if (!TextUtils.isEmpty(realImei)) {
                sb.append(realImei + SEPARATOR2);
            }
            String realIccid = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(realIccid)) {
                sb.append(realIccid);
            }
        } catch (Exception e) {
            PlatformLog.d("IMEI or SN e = " + e.getMessage());
        }


        try {
            // ANDROID_ID is consulted only when no MAC or telephony value was collected.
            if (TextUtils.isEmpty(sb)) {
                String vAndroidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(vAndroidId)) {
                    sb.append(vAndroidId);
                }
            }
        } catch (Exception e) {
            PlatformLog.d("ANDROID_ID e = " + e.getMessage());
        }

        if (TextUtils.isEmpty(sb)) {
            // Last resort: a random UUID with its hyphens removed and prefixed with cyou, 36
            // characters in all; it is new on every call, so it stays stable only through the
            // cache file.
            String uuid = UUID.randomUUID().toString().replaceAll("\\-", "");
            sb.append("cyou" + uuid);
        }

        if (sb.toString().length() > 249) {
            sb.toString().substring(0, 250);
        }
        return sb.toString();
    }


    // android 7.0及以上系统需要用此方法获取wifi mac
    private static String getMacAfterNougat() {
        String strMacAddr = "";
        try {
            // 获取网卡硬件地址
            byte[] b = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                String str = Integer.toHexString(b[i] & 0xFF);
                // Pads single hex digits, since 0 + str is string concatenation; byte 0x0A gives
                // a, then 0a, and is later uppercased to 0A.
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            strMacAddr = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        return strMacAddr;
    }


    /**
     * 获取本机第一个非回环的IPv4地址
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            // 列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {// 是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();// 得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();// 得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Keeps the first address that is not loopback and contains no colon (IPv4);
                    // any other address resets ip to null so the outer check moves on to the next
                    // interface.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Null when no interface has such an address or the enumeration throws.
        return ip;
    }

    // android 6.0需要用此方法获取wifi mac
    public static String getMacAfterMarshmallow() {
        String macSerial = "";
        String str = "";
        try {
            // Reads the wlan0 address by running cat in a child process; the loop takes only the
            // first line, trimmed.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
            pp.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (TextUtils.isEmpty(macSerial)) {
            try {
                // Falls back to the eth0 address file only when wlan0 gave nothing; content longer
                // than 17 characters, the length of six two-digit hex groups joined by five
                // colons, is uppercased and cut to that length, and shorter content is returned as
                // read.
                String fileMac = loadFileAsString("/sys/class/net/eth0/address");
                macSerial = !TextUtils.isEmpty(fileMac) && fileMac.length() > 17 ? fileMac.toUpperCase().substring(0, 17) : fileMac;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macSerial;
    }

    public static String loadFileAsString(String filePath) throws Exception {
        File file = new File(filePath);
        if (!file.exists()) {
            // A missing file yields an empty string rather than an exception.
            return "";
        }
        FileReader reader = new FileReader(filePath);
        String content = loadReaderAsString(reader);
        reader.close();
        return content;
    }

    public static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder content = new StringBuilder();
        char[] buffer = new char[4096];
        int offset = 0;
        // Reads 4096-character chunks until read returns -1, appending exactly the count read each
        // time; the reader is left open for the caller to close.
        for (int i = reader.read(buffer); i >= 0; i = reader.read(buffer))
            content.append(buffer, offset, i);

        return content.toString();
    }

    /*
     * 校验身份证号码，使用正则表达式
     */
    public static boolean checkIdCard(String idCard) {
        Pattern p = Pattern.compile("[1-9]\\d{13,16}[a-zA-Z0-9]{1}");
        // Whole-string match: a leading digit 1 to 9, then 13 to 16 digits, then one letter or
        // digit, so 15 to 18 characters in all; for example, 17 digits followed by X matches.
        return p.matches(p.pattern(), idCard);
    }
}
