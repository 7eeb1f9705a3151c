/*
 * Builds the device metadata sent with requests: app version, device model and OS release from
 * android.os.Build, the current local time, and the device id held by the logging library.
 * createDeviceInfo fills a new instance and also attaches it to the given request.
 */
package org.dalrovio.myla311.model;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvitia.networklib.log.LogCampManager;

import org.dalrovio.myla311.request.RequestBase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DeviceInfo implements Serializable {
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("dateAndTime")
    @Expose
    private String dateAndTime;
    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("osVersion")
    @Expose
    private String osVersion;

    /**
     * requestBase must be non-null; the instance is fully built before setMetadata, so a null
     * request fails only at that step. Returns the same object it attached.
     */
    public static DeviceInfo createDeviceInfo(RequestBase requestBase) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.appVersion = "3.48";
        deviceInfo.deviceModel = Build.MODEL;
        deviceInfo.osVersion = Build.VERSION.RELEASE;

        Calendar calendar = Calendar.getInstance();
        // Month/day/year with a 24-hour clock in the device's default time zone; Locale.US fixes
        // the formatting regardless of device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
        deviceInfo.dateAndTime = simpleDateFormat.format(calendar.getTime());

        // Reads the static applicationMeta, which must be set up before this call.
        deviceInfo.deviceToken = LogCampManager.applicationMeta.getDeviceID();
        requestBase.setMetadata(deviceInfo);

        return deviceInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
