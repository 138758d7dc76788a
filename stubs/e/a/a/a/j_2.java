// Stand-in for Play Billing's SkuDetails (obfuscated e.a.a.a.j_2).
package e.a.a.a;

public class j_2 {
    public final String sku;
    public final String price;

    public j_2(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }
}
