// Stands in for the NetEase AVChat SDK: what a successful room join hands back (the callers read nothing from it).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {
}
