// Stand-in for GeTui's (个推) GTTransmitMessage: one pass-through message and where it came from.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;
    private final String pkgName, clientId, messageId;

    public GTTransmitMessage(byte[] payload, String pkgName, String clientId, String messageId) {
        this.payload = payload;
        this.pkgName = pkgName;
        this.clientId = clientId;
        this.messageId = messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Gives the package name, unlike GeTui, which gives its own app id. getTaskId here also
     * repeats the message id.
     */
    public String getAppid() {
        return pkgName;
    }

    public String getTaskId() {
        return messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
