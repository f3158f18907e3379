/*
 * Keeps one process-wide SessionManager, created on the first getInstance call, that holds a
 * Config, a token and a user key set by callers.
 */
package in.dormeno.model;

import in.dormeno.model.bean.Config;

public class SessionManager {
    private static SessionManager instance = null;
    private String userKey;
    private String token = "";
    /**
     * Null until setConfig runs, so getConfig returns null before then.
     */
    private Config config = null;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private SessionManager() {
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }
}
