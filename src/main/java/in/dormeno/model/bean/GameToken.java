package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The answer to the ac code exchange.
 */
public class GameToken {
    @JSONField(name = "code")
    private int code;
    @JSONField(name = "token")
    private String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
