// Stand-in for Adobe Mobile's ConfigurationExtension: a hands the app id to the extension.
package com.adobe.marketing.mobile.internal.configuration;

public class ConfigurationExtension {
    public String appId;

    public static void a(ConfigurationExtension extension, String appId) {
        extension.appId = appId;
    }
}
