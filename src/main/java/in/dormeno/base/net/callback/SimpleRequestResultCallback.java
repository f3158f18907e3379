/*
 * Adds nothing to RequestResultCallback, so subclasses supply only onRequestSuccess.
 */
package in.dormeno.base.net.callback;

public abstract class SimpleRequestResultCallback extends RequestResultCallback {
}
