/*
 * Holds a user's account and profile data: an access_token and app_id, four avatar sizes, profile
 * text, huanxin_username and huanxin_psw, level and vip, a star flag and two verification values.
 * level and vip are strings here, while AttentionUser keeps them as ints, so values copied between
 * the two types need a conversion. Every field has a plain getter and setter with no checks, and
 * each stays null, 0 or false until set.
 */
package com.ixlevo.tingshuo.model.user;

import java.io.Serializable;

/*
 * 用户基础实体类
 */
public class User implements Serializable {

    /**
     * The token is stored and returned exactly as given, and nothing here checks whether it is
     * empty or expired.
     */
    private String access_token;            // 授权Token
    private String app_id;
    private String avatar_large;
    private String avatar_middle;
    private String avatar_origin;
    private String avatar_small;
    private String birth_at;
    private String gender;
    /**
     * These two fields use the same names as in ChatMonitorReturn, so values can be copied between
     * the two types field by field.
     */
    private String huanxin_psw;
    private String huanxin_username;
    /**
     * id is an int but uid is a String, and neither is derived from the other.
     */
    private int id;
    /**
     * level and vip are text, so parse them before comparing, since as text "10" sorts before "9".
     */
    private String level;
    private String nick;
    private String person_sign;
    private String uid;
    private String vip;
    /**
     * is_star is an int, not a boolean, so callers test a number, and it reads 0 when unset.
     */
    private int is_star;
    private boolean weibo_verified;
    private int weibo_verified_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getApp_id() {
        return app_id;
    }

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

    public String getGender() {
        return gender;
    }

    public String getHuanxin_psw() {
        return huanxin_psw;
    }

    public String getHuanxin_username() {
        return huanxin_username;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getNick() {
        return nick;
    }

    public String getPerson_sign() {
        return person_sign;
    }

    public String getUid() {
        return uid;
    }

    public String getVip() {
        return vip;
    }

    public int getIs_star() {
        return is_star;
    }

    /**
     * Uses the is-prefix, while AttentionUser reads the same field through getWeibo_verified.
     */
    public boolean isWeibo_verified() {
        return weibo_verified;
    }

    public int getWeibo_verified_type() {
        return weibo_verified_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHuanxin_psw(String huanxin_psw) {
        this.huanxin_psw = huanxin_psw;
    }

    public void setHuanxin_username(String huanxin_username) {
        this.huanxin_username = huanxin_username;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPerson_sign(String person_sign) {
        this.person_sign = person_sign;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setWeibo_verified(boolean weibo_verified) {
        this.weibo_verified = weibo_verified;
    }

    public void setWeibo_verified_type(int weibo_verified_type) {
        this.weibo_verified_type = weibo_verified_type;
    }
}
