package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The envelope of the config answer. data holds the config itself as JSON text.
 */
public class Response {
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
