/*
 * Plain holder for one notice: a notice_id, type, content and creation time; the object it points
 * to, through obj_id and obj_alias; and a set of user fields covering id, nick, gender, vip, two
 * avatars, a birth value and verification details. Getters and setters store and return values
 * unchanged. Unlike the Serializable models in the group package, it does not implement
 * Serializable.
 */
package com.ixlevo.tingshuo.model.message;

public class Notices {
    private String avatar_origin;
    private String avatar_small;
    private String content;
    private String created_at;
    private String notice_id;
    private String obj_alias;
    private String obj_id;
    /**
     * The ids and type are Strings, so comparisons against them must use equals rather than ==.
     */
    private String type;
    /**
     * Held as an int, so it reads 0 when unset rather than null, and an unset value cannot be told
     * apart from an explicit 0.
     */
    private int user_birth_at;
    private String user_gender;
    private String user_id;
    private String user_nick;
    private String user_vip;
    private String verified_reason;
    private boolean weibo_verified;
    /**
     * An int here but a String in ChatJsonBean, so moving a value between the two needs a
     * conversion; it defaults to 0, and weibo_verified defaults to false.
     */
    private int weibo_verified_type;

    public String getAvatar_origin() {
        return this.avatar_origin;
    }

    public String getAvatar_small() {
        return this.avatar_small;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getNotice_id() {
        return this.notice_id;
    }

    public String getObj_alias() {
        return this.obj_alias;
    }

    public String getObj_id() {
        return this.obj_id;
    }

    public String getType() {
        return this.type;
    }

    public int getUser_birth_at() {
        return this.user_birth_at;
    }

    public String getUser_gender() {
        return this.user_gender;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUser_nick() {
        return this.user_nick;
    }

    public String getUser_vip() {
        return this.user_vip;
    }

    public String getVerified_reason() {
        return this.verified_reason;
    }

    public int getWeibo_verified_type() {
        return this.weibo_verified_type;
    }

    public boolean isWeibo_verified() {
        return this.weibo_verified;
    }

    public void setAvatar_origin(String avatar_origin) {
        this.avatar_origin = avatar_origin;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setObj_alias(String obj_alias) {
        this.obj_alias = obj_alias;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_birth_at(int user_birth_at) {
        this.user_birth_at = user_birth_at;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setUser_vip(String user_vip) {
        this.user_vip = user_vip;
    }

    public void setVerified_reason(String verified_reason) {
        this.verified_reason = verified_reason;
    }

    public void setWeibo_verified(boolean weibo_verified) {
        this.weibo_verified = weibo_verified;
    }

    public void setWeibo_verified_type(int weibo_verified_type) {
        this.weibo_verified_type = weibo_verified_type;
    }
}
