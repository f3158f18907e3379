package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The account login answer. Its ac code is exchanged for a game token.
 */
public class DormeNoLoginResult extends RequestResult {
    @JSONField(name = "msg")
    private String msg;
    @JSONField(name = "ac_code")
    private String acCode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAcCode() {
        return acCode;
    }

    public void setAcCode(String acCode) {
        this.acCode = acCode;
    }
}
