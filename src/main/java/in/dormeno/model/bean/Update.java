/*
 * Groups a channel string with nested Engine and AndroidFrame objects, which fastjson fills from
 * the keys channel, engine and androidFrame. It implements Serializable, so Java serialization of
 * a non-null engine or androidFrame needs those types to be serializable as well.
 */
package in.dormeno.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Update implements Serializable {
    @JSONField(name = "channel")
    private String channel;

    @JSONField(name = "engine")
    private Engine engine;

    @JSONField(name = "androidFrame")
    private AndroidFrame androidFrame;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Engine getEngine() {
        return engine;
    }

    public void setEngine(Engine engine) {
        this.engine = engine;
    }

    public AndroidFrame getAndroidFrame() {
        return androidFrame;
    }

    public void setAndroidFrame(AndroidFrame androidFrame) {
        this.androidFrame = androidFrame;
    }
}
