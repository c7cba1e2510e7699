/*
 * Describes one followed user: four avatar sizes, profile text, numeric ids, level and vip, and
 * two verification values. Unlike User, level and vip are ints here, so code that moves values
 * between the two types must convert them. Every field is a String, int or boolean, so Java
 * serialization writes all of them.
 */
package com.ixlevo.tingshuo.model.user;

import java.io.Serializable;

public class AttentionUser implements Serializable{

    /**
     * Each avatar string is stored as given, and nothing here picks a size or falls back to
     * another when one is null.
     */
    private String avatar_large;
    private String avatar_middle;
    private String avatar_origin;
    private String avatar_small;
    private String birth_at;
    /**
     * The int id fields read 0 when unset, so here a zero id cannot be told apart from a missing
     * one.
     */
    private int fans_id;
    private String gender;
    private int id;
    private int level;
    private String nick;
    private int user_id;
    private String verified_reason;
    private int vip;
    /**
     * weibo_verified defaults to false and weibo_verified_type to 0. They are set separately, and
     * nothing here checks that they agree.
     */
    private boolean weibo_verified;
    private int weibo_verified_type;

    public String getAvatar_large() {
        return avatar_large;
    }

    public String getAvatar_middle() {
        return avatar_middle;
    }

    public String getAvatar_origin() {
        return avatar_origin;
    }

    public String getAvatar_small() {
        return avatar_small;
    }

    public String getBirth_at() {
        return birth_at;
    }

    public int getFans_id() {
        return fans_id;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getNick() {
        return nick;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVerified_reason() {
        return verified_reason;
    }

    public int getVip() {
        return vip;
    }

    /**
     * This boolean is read through getWeibo_verified, while User reads the same field through
     * isWeibo_verified, so code handling both types calls different names.
     */
    public boolean getWeibo_verified() {
        return weibo_verified;
    }

    public int getWeibo_verified_type() {
        return weibo_verified_type;
    }

    public void setAvatar_large(String avatar_large) {
        this.avatar_large = avatar_large;
    }

    public void setAvatar_middle(String avatar_middle) {
        this.avatar_middle = avatar_middle;
    }

    public void setAvatar_origin(String avatar_origin) {
        this.avatar_origin = avatar_origin;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    public void setBirth_at(String birth_at) {
        this.birth_at = birth_at;
    }

    public void setFans_id(int fans_id) {
        this.fans_id = fans_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVerified_reason(String verified_reason) {
        this.verified_reason = verified_reason;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWeibo_verified(boolean weibo_verified) {
        this.weibo_verified = weibo_verified;
    }

    public void setWeibo_verified_type(int weibo_verified_type) {
        this.weibo_verified_type = weibo_verified_type;
    }
}
