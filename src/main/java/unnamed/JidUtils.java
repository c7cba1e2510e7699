package unnamed;

/**
 * Names out of chat addresses: user@host/resource gives user, room@conference.host/nick gives room.
 */
class JidUtils {

    static String getUsername(String jid) {
        if (jid == null) return null;
        int slash = jid.indexOf('/');
        String bare = slash >= 0 ? jid.substring(0, slash) : jid;
        // in a group the nick (the user's name) stands for the user
        if (slash >= 0 && bare.endsWith("@" + AppConfig.getInstance().getGroupDomain())) return jid.substring(slash + 1);
        int at = bare.indexOf('@');
        // Without '@' the whole bare address is returned.
        return at >= 0 ? bare.substring(0, at) : bare;
    }

    static String getGroupId(String roomJid) {
        if (roomJid == null) return null;
        int at = roomJid.indexOf('@');
        int slash = roomJid.indexOf('/');
        // "room@x/nick" and "room/nick" both give room.
        return at >= 0 ? roomJid.substring(0, at) : slash >= 0 ? roomJid.substring(0, slash) : roomJid;
    }

    static String getUserJid(String username) {
        // An address that already has '@' is returned unchanged.
        return username.indexOf('@') >= 0 ? username : username + "@" + AppConfig.getInstance().getDomain();
    }

    static String getGroupJid(String groupId) {
        return groupId.indexOf('@') >= 0 ? groupId : groupId + "@" + AppConfig.getInstance().getGroupDomain();
    }
}
