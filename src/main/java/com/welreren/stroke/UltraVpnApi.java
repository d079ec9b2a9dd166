/*
 * Builds a VPN profile from the text of an OpenVPN config and launches it. startVpn rejects an
 * empty config, then startVpnInternal parses the text, checks the profile, and fills in the name,
 * the creator package and the credentials. When allConnected is true, one fixed package joins the
 * excluded apps, and the IPv4 prefixes read from the raw acl resource become excluded routes with
 * the default route turned off. The profile is stored as the temporary profile before the launch
 * call, and parse and I/O errors are raised as RemoteException.
 */
package com.welreren.stroke;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welreren.stroke.core.ConfigParser;
import com.welreren.stroke.core.UltraLaunch;
import com.welreren.stroke.core.UltraProfileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UltraVpnApi {

    /**
     * Joins the resource's lines with no separator between them, and returns null if anything
     * fails while reading.
     */
    private static String readRawText(Context context) {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.acl);
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            //用于记录拼接的每一行数据
            StringBuilder sb = new StringBuilder();
            //用于记录每一行的数据
            String len = bf.readLine();
            //读取每一行的数据
            while (len != null) {//不是最后一行
                sb.append(len);
                //同时下一行开始读取
                len = bf.readLine();
            }

            //读取完毕了
            bf.close();

            // Trimming means a resource holding only whitespace gives an empty string, which
            // setRotes skips just like null.
            return sb.toString().trim();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the acl resource as a JSON array whose entries must each have an ipv4Prefix key; if
     * one lacks it, getString throws and the catch drops every route gathered so far.
     */
    private static void setRotes(Context context, UltraProfile profile) {
        String ultra_rotes = readRawText(context);
        if (!TextUtils.isEmpty(ultra_rotes)) {
            try {
                JSONArray acls = new JSONArray(ultra_rotes);
                StringBuffer routes = new StringBuffer();

                for (int i = 0; i < acls.length(); i++) {
                    JSONObject acl = acls.getJSONObject(i);

                    String ipv4Prefix = acl.getString("ipv4Prefix");

                    if (!TextUtils.isEmpty(ipv4Prefix)) {
                        routes.append(ipv4Prefix);
                        routes.append("\n");
                    }
                }

                if (routes.length() > 0) {
                    profile.mUseDefaultRoute = false;
                    profile.mExcludedRoutes = routes.toString();
                }

            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    public static void startVpn(Context context, String ovpnConfig, String vpnName, String username, String password, List<String> allowApps, Boolean allConnected) throws RemoteException {
        // A null or empty config fails here, before any parsing starts.
        if (TextUtils.isEmpty(ovpnConfig)) {
            throw new RemoteException("config is empty");
        }
        startVpnInternal(context, ovpnConfig, vpnName, username, password, allowApps, allConnected);
    }

    /**
     * @param context
     * @param ovpnConfig 完整的OpenVpn配置文件内容
     * @param username   用户名
     * @param password   密码
     * @param allowApps  不走VPN的Apps（包名）列表（可为null）
     */
    public static void startVpnInternal(Context context, String ovpnConfig, String ovpnName, String username, String password, List<String> allowApps, Boolean allConnected) throws RemoteException {
        ConfigParser cp = new ConfigParser();
        try {
            cp.parseConfig(new StringReader(ovpnConfig));
            UltraProfile profile = cp.convertProfile();
            profile.mName = ovpnName;
            // checkProfile returns a string resource id, and any id other than no_error_found
            // becomes the exception message.
            if (profile.checkProfile(context) != R.string.no_error_found)
                throw new RemoteException(context.getString(profile.checkProfile(context)));

            profile.mProfileCreator = context.getPackageName();
            profile.mUsername = username;
            profile.mPassword = password;
            // When the caller passes a list, the fixed package is added to that same list, so the
            // caller sees the change.
            if (allConnected) {
                if (allowApps == null) {
                    allowApps = new ArrayList<String>();
                }
                allowApps.add("com.freevpn.secure.allconnected.ultralink");
            }
            // Setting the flag marks the listed packages as the apps kept out of the VPN, as the
            // parameter description states.
            if (allowApps != null && !allowApps.isEmpty()) {
                profile.mAllowedAppsVpnAreDisallowed = true;
                profile.mAllowedAppsVpn.addAll(allowApps);
            }
            if (allConnected) {
                // 设置不走VPN的路由
                setRotes(context, profile);
            }
            UltraProfileManager.setTemporaryProfile(context, profile);
            UltraLaunch.startOpenVpn(profile, context, "Start", true);
        } catch (IOException | ConfigParser.ConfigParseError e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
