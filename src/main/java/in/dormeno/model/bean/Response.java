package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The envelope of the config answer. data holds the config itself as JSON text.
 */
public class Response extends RequestResult {
    @JSONField(name = "data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
