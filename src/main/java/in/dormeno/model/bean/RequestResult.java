package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The answer of a request that reports only a code, 0 for success.
 */
public class RequestResult {
    @JSONField(name = "code")
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
