/*
 * Plain holder for one user's userid, nickname and avatar, set by the constructor and read through
 * public fields.
 */
package com.example.zhixueproject.custom;

public class TCSimpleUserInfo {

    public String userid;
    public String nickname;
    public String avatar;

    public TCSimpleUserInfo(String userid, String nickname, String avatar) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
    }
}
