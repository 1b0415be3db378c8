/*
 * Subclasses the SDK's PushService unchanged so initPush can name it.
 */
package com.lanroren.fixingman.service;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
