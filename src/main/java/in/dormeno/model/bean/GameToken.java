package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The answer to the ac code exchange.
 */
public class GameToken extends RequestResult {
    @JSONField(name = "token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
