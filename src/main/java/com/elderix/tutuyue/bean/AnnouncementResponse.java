package com.elderix.tutuyue.bean;

/**
 * 获取公告接口
 */

public class AnnouncementResponse {
}
