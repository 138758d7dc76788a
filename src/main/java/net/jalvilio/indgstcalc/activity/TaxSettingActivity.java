package net.jalvilio.indgstcalc.activity;

import android.os.Bundle;

import net.jalvilio.indgstcalc.R;

import d.b.a.l;

/**
 * Only inflates activity_tax_settings. Its behaviour comes from that layout.
 */
public class TaxSettingActivity extends l {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_settings);
    }
}
