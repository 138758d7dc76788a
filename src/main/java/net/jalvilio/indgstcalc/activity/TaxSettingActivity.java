/*
 * Shows the activity_tax_settings layout and adds no behavior beyond AppCompatActivity.
 */
package net.jalvilio.indgstcalc.activity;

import android.os.Bundle;

import net.jalvilio.indgstcalc.R;

import androidx.appcompat.app.AppCompatActivity;

public class TaxSettingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_settings);
    }
}
