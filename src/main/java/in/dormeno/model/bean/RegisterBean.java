package in.dormeno.model.bean;

/**
 * The register answer. On a nonzero code, data holds the failure message.
 */
public class RegisterBean extends Response {
}
