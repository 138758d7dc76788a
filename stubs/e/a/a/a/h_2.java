// Stand-in for Play Billing's Purchase (obfuscated e.a.a.a.h_2).
package e.a.a.a;

import org.json.JSONObject;

public class h_2 {
    /** The original JSON. */
    public final String a;
    /** The signature. */
    public final String b;

    public h_2(String originalJson, String signature) {
        a = originalJson;
        b = signature;
    }

    /** The sku. */
    public String a() {
        try {
            // Bad JSON gives an empty sku here; Play's Purchase constructor throws instead.
            return new JSONObject(a).optString("productId");
        } catch (Exception e) {
            return "";
        }
    }
}
