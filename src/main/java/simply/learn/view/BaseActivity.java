/*
 * Shared base for the app's screens: onCreate opens the progress database, makes sure the card
 * table exists, creates the purchase handler and enables the up button. Subclasses that call
 * super.onCreate first can use database and purchaseHandler right away.
 */
package simply.learn.view;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import simply.learn.logic.analytics.EventLogger;
import simply.learn.logic.billing.PurchaseHandler;

public class BaseActivity extends AppCompatActivity
{
    protected SQLiteDatabase database;

    protected final EventLogger analytics = new EventLogger();

    protected PurchaseHandler purchaseHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        database = openOrCreateDatabase("progress.db", MODE_PRIVATE, null);
        // IF NOT EXISTS lets this run on every create; phrase_id as the primary key keeps one
        // progress row per phrase.
        database.execSQL("CREATE TABLE IF NOT EXISTS card (phrase_id INTEGER PRIMARY KEY, stage INTEGER, interval INTEGER, due INTEGER)");
        purchaseHandler = new PurchaseHandler(this);
        setupActionBar();
    }

    /**
     * Shows the up button, which leads to the parent activity that the manifest names.
     */
    protected void setupActionBar()
    {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setContentView(final int layoutResID)
    {
        super.setContentView(layoutResID);
        // ButterKnife binds only after the layout is set, so it can find the views; only this
        // layout-id overload binds.
        ButterKnife.bind(this);
    }
}
