package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The register answer. On a nonzero code, data holds the failure message.
 */
public class RegisterBean {
    @JSONField(name = "code")
    private int code;
    @JSONField(name = "data")
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
