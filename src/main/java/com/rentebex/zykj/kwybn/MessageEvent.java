/*
 * EventBus message whose only code, Refresh_UserInfo, is posted after a WeChat login reloads the
 * user info.
 */
package com.rentebex.zykj.kwybn;

public class MessageEvent {

    public enum EventCode {
        Refresh_UserInfo
    }

    private final EventCode code;

    public MessageEvent(EventCode code) {
        this.code = code;
    }

    public EventCode getCode() {
        return code;
    }
}
