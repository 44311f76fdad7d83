/*
 * User data that Gson fills from the server's user_info answer and that is read through getters;
 * JSON fields that are absent keep 0, false or null.
 */
package com.rentebex.zykj.kwybn.entitys;

public class UserInfoBean {

    private String announce_content;
    private int video_coin, score, new_user_withdraw_count;
    private boolean wx_bind;

    public String getAnnounce_content() {
        return announce_content;
    }

    public int getVideo_coin() {
        return video_coin;
    }

    public int getScore() {
        return score;
    }

    public int getNew_user_withdraw_count() {
        return new_user_withdraw_count;
    }

    public boolean isWx_bind() {
        return wx_bind;
    }
}
