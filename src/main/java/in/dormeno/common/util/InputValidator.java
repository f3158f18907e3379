/*
 * Static format checks for a phone number, an SMS code and a password; each returns false for null
 * instead of throwing.
 */
package in.dormeno.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
    public static boolean isMobile(String phone) {
        boolean r = false;
        try {
            // Accepts 11 digits starting with 1, then 3 to 9. A null phone throws inside the try, so
            // the result stays false.
            Pattern p = Pattern.compile("^1[3-9][0-9]\\d{8}$");
            Matcher m = p.matcher(phone);
            r = m.matches();
        } catch (Exception e) {
        }
        return r;
    }

    public static boolean isSmsCode(String code) {
        // Checks length only, so any six characters pass, for example "12ab!?".
        return !TextUtils.isEmpty(code) && code.length() == 6;
    }

    public static boolean isValidPassword(String password) {
        boolean r = false;

        // Length must be 2 to 24, and the pattern allows only printable ASCII without space, so
        // "ab cd" is rejected.
        if (!TextUtils.isEmpty(password) && password.length() >= 2 && password.length() <= 24) {
            try {
                Pattern p = Pattern.compile("^[-a-z0-9A-Z\\x21-\\x7E]+$");
                Matcher m = p.matcher(password);
                r = m.matches();
            } catch (Exception e) {
            }
        }

        return r;
    }
}
