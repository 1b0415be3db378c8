// Stand-in for GeTui's (个推) GTCmdMessage: a command result (the app reads none of it).
package com.igexin.sdk.message;

/**
 * Empty here, unlike GeTui's, which has getters.
 */
public class GTCmdMessage {
}
