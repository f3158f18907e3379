/*
 * Holds a configuration read from JSON by fastjson, where each @JSONField names the JSON key a
 * field reads from, so the key strings, not the Java names, must match the input. SessionManager
 * keeps one instance through setConfig and getConfig. Keys absent from the JSON leave primitive
 * fields at false, 0 or 0.0 and the rest at null, and every getter returns the stored value as is.
 */
package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Config {
    /**
     * channel_id and game are primitive ints, so a missing key reads as 0.
     */
    @JSONField(name = "channel_id")
    private int channelId;
    /**
     * notice_sys_switch, need_pay, down_time_maintenance and danmaku_switch are primitive
     * booleans, so a missing key cannot be told apart from an explicit false.
     */
    @JSONField(name = "notice_sys_switch")
    private boolean noticeSysSwitch;
    @JSONField(name = "app_id")
    private String appId;
    @JSONField(name = "game")
    private int game;
    @JSONField(name = "secret_key")
    private String secretKey;
    /**
     * A double, so toString shows Java's double text: a JSON 1 appears as 1.0 and 0.85 as 0.85.
     */
    @JSONField(name = "discount")
    private double discount;
    @JSONField(name = "need_pay")
    private boolean needPay;
    @JSONField(name = "yanhui_entry_src")
    private String yanhuiEntrySrc;
    /**
     * The JSON key keeps its mixed case, QWProfileURL, while the field and its accessors are
     * spelled qwProfileURL.
     */
    @JSONField(name = "QWProfileURL")
    private String qwProfileURL;
    @JSONField(name = "channel")
    private String channel;
    @JSONField(name = "notice_content")
    private String noticeContent;
    /**
     * Typed List<Object>, so each element keeps whatever type fastjson builds for its JSON value,
     * such as JSONObject for an object or Integer for a small number.
     */
    @JSONField(name = "danmaku_src")
    private List<Object> danmakuSrc;
    @JSONField(name = "down_time_maintenance")
    private boolean downTimeMaintenance;
    @JSONField(name = "pay_src")
    private String paySrc;
    /**
     * Here the key, GETTOKENURL, and the field name differ; LOGINURL, QWLOGINURL, verificationURL,
     * QWRestPassURL and QWRegistURL are mapped the same way, so renaming these fields is harmless
     * while editing the key strings changes what gets read.
     */
    @JSONField(name = "GETTOKENURL")
    private String tokenUrl;
    @JSONField(name = "register_src")
    private String registerSrc;
    @JSONField(name = "latest_version")
    private String latestVersion;
    @JSONField(name = "down_time_content")
    private String downTimeContent;
    @JSONField(name = "QWLOGINURL")
    private String qwLoginUrl;
    @JSONField(name = "package_name")
    private String packageName;
    @JSONField(name = "LOGINURL")
    private String loginUrl;
    /**
     * Stored and returned as the same list object, so a caller that modifies the list from
     * getChapterList changes this Config too.
     */
    @JSONField(name = "chapter_list")
    private List<Integer> chapterList;
    @JSONField(name = "danmaku_switch")
    private boolean danmakuSwitch;
    @JSONField(name = "latest_url")
    private String latestUrl;
    @JSONField(name = "verificationURL")
    private String verifiUrl;
    @JSONField(name = "login_src")
    private String loginSrc;

    @JSONField(name = "QWRestPassURL")
    private String qwRestUrl;

    @JSONField(name = "QWRegistURL")
    private String qwRegistUrl;


    public String getQwProfileURL() {
        return qwProfileURL;
    }

    public void setQwProfileURL(String qwProfileURL) {
        this.qwProfileURL = qwProfileURL;
    }

    /**
     * Returns the value read from the GETTOKENURL key, or null if that key was absent.
     */
    public String getTokenUrl() {
        return tokenUrl;
    }

    public void setTokenUrl(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getQwLoginUrl() {
        return qwLoginUrl;
    }
    public void setQwLoginUrl(String qwLoginUrl) {
        this.qwLoginUrl = qwLoginUrl;
    }

    /**
     * Returns the value read from verificationURL, or null when absent.
     */
    public String getVerifiUrl() {
        return verifiUrl;
    }

    public void setVerifiUrl(String verifiUrl) {
        this.verifiUrl = verifiUrl;
    }

    public String getQwRegistUrl() {
        return qwRegistUrl;
    }

    public void setQwRegistUrl(String qwRegistUrl) {
        this.qwRegistUrl = qwRegistUrl;
    }

    public String getQwRestUrl() {
        return qwRestUrl;
    }

    public void setQwRestUrl(String qwRestUrl) {
        this.qwRestUrl = qwRestUrl;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public int getGame() {
        return game;
    }

    /**
     * Keeps the caller's list itself, without copying it.
     */
    public void setChapterList(List<Integer> chapterList) {
        this.chapterList = chapterList;
    }

    public List<Integer> getChapterList() {
        return chapterList;
    }

    public void setLatestUrl(String latestUrl) {
        this.latestUrl = latestUrl;
    }

    public String getLatestUrl() {
        return latestUrl;
    }

    public void setYanhuiEntrySrc(String yanhuiEntrySrc) {
        this.yanhuiEntrySrc = yanhuiEntrySrc;
    }

    public String getYanhuiEntrySrc() {
        return yanhuiEntrySrc;
    }

    public void setDanmakuSwitch(boolean danmakuSwitch) {
        this.danmakuSwitch = danmakuSwitch;
    }

    public boolean isDanmakuSwitch() {
        return danmakuSwitch;
    }

    public void setNoticeSysSwitch(boolean noticeSysSwitch) {
        this.noticeSysSwitch = noticeSysSwitch;
    }

    public boolean isNoticeSysSwitch() {
        return noticeSysSwitch;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setLoginSrc(String loginSrc) {
        this.loginSrc = loginSrc;
    }

    public String getLoginSrc() {
        return loginSrc;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setRegisterSrc(String registerSrc) {
        this.registerSrc = registerSrc;
    }

    public String getRegisterSrc() {
        return registerSrc;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setDownTimeMaintenance(boolean downTimeMaintenance) {
        this.downTimeMaintenance = downTimeMaintenance;
    }

    public boolean isDownTimeMaintenance() {
        return downTimeMaintenance;
    }

    public void setDanmakuSrc(List<Object> danmakuSrc) {
        this.danmakuSrc = danmakuSrc;
    }

    /**
     * Returns the stored list itself, like getChapterList; null when danmaku_src was absent.
     */
    public List<Object> getDanmakuSrc() {
        return danmakuSrc;
    }

    public void setDownTimeContent(String downTimeContent) {
        this.downTimeContent = downTimeContent;
    }

    public String getDownTimeContent() {
        return downTimeContent;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPaySrc(String paySrc) {
        this.paySrc = paySrc;
    }

    public String getPaySrc() {
        return paySrc;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Builds Config{ followed by comma-separated name = 'value' pairs under the JSON key names,
     * quoting every value including numbers, booleans and null; needPay true and game 3 give a
     * text that starts Config{need_pay = 'true',game = '3'. Lists print through their own
     * toString, for example chapter_list = '[1, 2]'. It covers 21 of the 28 fields: the ones read
     * from QWProfileURL, GETTOKENURL, LOGINURL, QWLOGINURL, verificationURL, QWRestPassURL and
     * QWRegistURL are not printed.
     */
    @Override
    public String toString() {
        return
                "Config{" +
                        "need_pay = '" + needPay + '\'' +
                        ",game = '" + game + '\'' +
                        ",chapter_list = '" + chapterList + '\'' +
                        ",latest_url = '" + latestUrl + '\'' +
                        ",yanhui_entry_src = '" + yanhuiEntrySrc + '\'' +
                        ",danmaku_switch = '" + danmakuSwitch + '\'' +
                        ",notice_sys_switch = '" + noticeSysSwitch + '\'' +
                        ",notice_content = '" + noticeContent + '\'' +
                        ",login_src = '" + loginSrc + '\'' +
                        ",channel = '" + channel + '\'' +
                        ",discount = '" + discount + '\'' +
                        ",secret_key = '" + secretKey + '\'' +
                        ",register_src = '" + registerSrc + '\'' +
                        ",latest_version = '" + latestVersion + '\'' +
                        ",down_time_maintenance = '" + downTimeMaintenance + '\'' +
                        ",danmaku_src = '" + danmakuSrc + '\'' +
                        ",down_time_content = '" + downTimeContent + '\'' +
                        ",package_name = '" + packageName + '\'' +
                        ",pay_src = '" + paySrc + '\'' +
                        ",channel_id = '" + channelId + '\'' +
                        ",app_id = '" + appId + '\'' +
                        "}";
    }
}
