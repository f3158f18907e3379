/*
 * Holds one user record read by fastjson from the keys code, role, role_id, nickname, mobile and
 * avatar, with a toString that prints each value under its key name.
 */
package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * A primitive int, so a missing code key reads as 0.
     */
    @JSONField(name = "code")
    private int code;
    /**
     * role and roleId are typed Object, so they hold whatever fastjson builds for the JSON value,
     * such as a String, Integer or null, and callers must check the type before casting.
     */
    @JSONField(name = "role")
    private Object role;
    @JSONField(name = "role_id")
    private Object roleId;
    @JSONField(name = "nickname")
    private String nickname;
    @JSONField(name = "mobile")
    private String mobile;
    @JSONField(name = "avatar")
    private String avatar;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setRole(Object role) {
        this.role = role;
    }

    public Object getRole() {
        return role;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Quotes every value, so a missing role prints as role = 'null'.
     */
    @Override
    public String toString() {
        return
                "User{" +
                        "code = '" + code + '\'' +
                        ",role = '" + role + '\'' +
                        ",role_id = '" + roleId + '\'' +
                        ",nickname = '" + nickname + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",avatar = '" + avatar + '\'' +
                        "}";
    }
}
