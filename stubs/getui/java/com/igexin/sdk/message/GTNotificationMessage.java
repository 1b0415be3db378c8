// Stand-in for GeTui's (个推) GTNotificationMessage: a notification event (the app reads none of it).
package com.igexin.sdk.message;

/**
 * Empty here, unlike GeTui's, which has getters such as getTitle.
 */
public class GTNotificationMessage {
}
