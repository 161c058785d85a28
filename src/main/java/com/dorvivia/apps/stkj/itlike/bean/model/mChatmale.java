/*
 * Each instance is a LitePal row, through DataSupport, that pairs a sessionId with a display name
 * and a header path. Its getters and setters only copy fields.
 */
package com.dorvivia.apps.stkj.itlike.bean.model;

import org.litepal.crud.DataSupport;

// 会话对象的昵称和头像，按 token 区分账号
public class mChatmale extends DataSupport {
    private String token;
    private String sessionId;
    /**
     * The capitalised field names stay as they are; LitePal derives column names from fields, so
     * renaming one changes the stored schema.
     */
    private String SessionName;
    private String HeaderPath;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return SessionName;
    }

    public void setSessionName(String SessionName) {
        this.SessionName = SessionName;
    }

    public String getHeaderPath() {
        return HeaderPath;
    }

    public void setHeaderPath(String HeaderPath) {
        this.HeaderPath = HeaderPath;
    }
}
