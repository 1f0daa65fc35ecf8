package com.zenvirel.renqiupolice.home.service;

import com.lanvitia.airimos.service.KeepaliveService;

/**
 * 实时监控的保活服务: the camera platform's keep-alive (KeepaliveService) as the live camera screen
 * starts, binds and stops it; while the platform login holds it sends the heartbeat, and tells the
 * bound screen when the login is lost.
 */
public class NewKeepAliveService extends KeepaliveService {
}
