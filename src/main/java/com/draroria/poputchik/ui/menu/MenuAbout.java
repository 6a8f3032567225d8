/*
 * The about screen. onCreate sets up the action bar and puts click listeners on the agreement
 * text, the rate button and the ads-off button. It then creates inventoryManager and starts
 * billing setup. The same manager is used by RemoveAdsClickListener to launch the purchase, and
 * onActivityResult hands every activity result back to it.
 */
package com.draroria.poputchik.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.draroria.poputchik.R;
import com.draroria.poputchik.billing.InventoryManager;

public class MenuAbout
        extends android.support.v7.app.AppCompatActivity
{
    /**
     * Log tag also used by BillingSetupListener and PurchaseResultListener.
     */
    static final String TAG = MenuAbout.class.getSimpleName();
    InventoryManager inventoryManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.v(TAG, "onActivityResult(int requestCode, int resultCode, Intent data)");
        inventoryManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_about);
        setTitle("О приложении");
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.menu_about);
        findViewById(R.id.userAgreementTextView).setOnClickListener(new UserAgreementClickListener(this));
        findViewById(R.id.rate_application_button).setOnClickListener(new RateApplicationClickListener(this));
        findViewById(R.id.turn_ads_off_button).setOnClickListener(new RemoveAdsClickListener(this));
        String base64EncodedPublicKey =
            "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        inventoryManager = new InventoryManager(this, base64EncodedPublicKey);
        // The setup outcome goes to BillingSetupListener, which only logs failures.
        inventoryManager.startSetup(new BillingSetupListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow closes the screen, and the superclass result is still returned for every
        // item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
