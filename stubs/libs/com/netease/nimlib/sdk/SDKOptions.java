// Stands in for the NetEase IM SDK: start-up options.
package com.netease.nimlib.sdk;

public class SDKOptions {

    public String appKey;
}
