package in.dormeno.model.bean;

import java.io.Serializable;

/**
 * Held by Update. Nothing reads its members.
 */
public class AndroidFrame implements Serializable {
}
