/*
 * Main tabbed screen with phrases, quiz and study tabs, each a PhraseListFragment created with its
 * tab index. onCreate reports the app open, initialises the ad and Fyber SDKs, imports phrases
 * when the repository is empty, then builds the pager. onResume and the premium check both call
 * refreshTabs, which wires the sliding tabs to the pager and makes the adapter rebuild every
 * fragment. A category being purchased is kept in pendingCategory across recreation through the
 * saved state, and it is handed to a Tracker once the purchase handler accepts an activity result.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;

import com.google.android.gms.ads.MobileAds;
import com.mopub.mobileads.MoPubConversionTracker;

import java.util.ArrayList;
import java.util.List;

import simply.learn.chinese.R;
import simply.learn.logic.SessionStarter;
import simply.learn.logic.Settings;
import simply.learn.logic.Tracker;
import simply.learn.logic.analytics.BillingManager;
import simply.learn.logic.analytics.EventLogger;
import simply.learn.logic.billing.BillingCallback;
import simply.learn.logic.billing.PremiumChecker;
import simply.learn.logic.loader.PhraseImporter;
import simply.learn.model.Category;
import simply.learn.model.CategoryItem;
import simply.learn.model.ImportSource;
import simply.learn.model.PhraseRepository;

public class StartTabActivity extends BaseActivity implements BillingCallback,
        PhraseListFragment.CategoryUnlockListener, PhraseListFragment.CategoryOpenListener
{
    private String[] tabTitles;

    private ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    private SlidingTabLayout slidingTabs;

    private Category pendingCategory;

    private List<CategoryItem> categoryItems = new ArrayList<CategoryItem>();

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Restores the category whose purchase was in progress; onSaveInstanceState writes it
        // under the same key.
        if (savedInstanceState != null)
            pendingCategory = (Category) savedInstanceState.getSerializable("CATEGORY");
        trackAppOpen();
        initAds();
        initFyber();
        Log.d("StartTabActivity", "Is this app premium? " + new PremiumChecker(this).isPremium());

        // The import runs only on an empty repository, so later launches do not import again.
        if (PhraseRepository.getInstance().isEmpty())
            new PhraseImporter(this, database, new ImportSource(), new Settings(this)).execute();

        // Must run before the TabPagerAdapter is built: its tab count reads tabTitles.length
        // when constructed, and a null array would throw.
        tabTitles = new String[]{getString(R.string.phrases),
                getString(R.string.quiz),
                getString(R.string.study)};

        setContentView(R.layout.tab_view);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        // If the layout has no view_pager, no adapter is attached. setupTabs then passes null to
        // setViewPager, which only clears the tab strip.
        if (viewPager != null)
            viewPager.setAdapter(pagerAdapter);
    }

    private void trackAppOpen()
    {
        new MoPubConversionTracker().reportAppOpen(this);
    }

    private void initAds()
    {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.flashcards_banner));
    }

    private void initFyber()
    {
        com.fyber.Fyber.with(getResources().getString(R.string.fyber_app_id), this).start();
    }

    private void setupTabs()
    {
        // Rebuilt on every refresh. getPageTitle reads this new array, but the adapter's count
        // stays at the length it read when it was constructed.
        tabTitles = new String[]{getString(R.string.phrases),
                getString(R.string.quiz),
                getString(R.string.study) };
        slidingTabs = findViewById(R.id.sliding_tabs);
        if (slidingTabs != null)
        {
            slidingTabs.setDistributeEvenly(true);
            // Runs on every refresh, so the tab views are removed and recreated each time and the
            // pager's page-change listener is replaced.
            slidingTabs.setViewPager(viewPager);
            slidingTabs.setSelectedIndicatorColors(android.support.v4.content.ContextCompat.getColor(this, R.color.amberA200));
        }
    }

    @Override
    protected void setupActionBar()
    {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        // Each item carries its own intent, so the default item handling starts the attached
        // activity.
        menu.add(R.string.search).setIntent(new Intent(this, SearchResultsActivity.class));
        menu.add(R.string.settings).setIntent(new Intent(this, SettingsActivity.class));
        return true;
    }

    @Override
    public void onPremiumStatusChecked(boolean isPremium)
    {
        // Premium users have billing refreshed first; in either case the tabs and their fragments
        // are rebuilt.
        if (isPremium)
            BillingManager.getInstance(this).refresh();
        refreshTabs();
    }

    @Override
    public void refreshTabs()
    {
        setupTabs();
        // Guards calls that arrive before onCreate has built the adapter.
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnlockRequested(final Category category)
    {
        // The purchase handler keeps the requested category itself; onSaveInstanceState copies it
        // into pendingCategory.
        purchaseHandler.purchase(category);
    }

    @Override
    public void onCategoryOpened(final Category category)
    {
        EventLogger.log("OpenPhraseActivity", "CategoryId", "" + category.getId(), "CategoryName", category.getName(this),
                "isLocked", "" + category.isLocked(this));
        Intent intent = new Intent(this, PhraseActivity.class);
        intent.putExtra("CATEGORY", category);
        startActivity(intent);
    }

    @Override
    public void setCategoryCount(CategoryItem item, int count)
    {
        item.setCount(count);
        // Appends on every call without removing an earlier equal item. getCategoryCount returns
        // the count of the first equal entry it finds.
        categoryItems.add(item);
    }

    @Override
    public int getCategoryCount(CategoryItem item)
    {
        int index = categoryItems.indexOf(item);
        // Items never stored count as zero.
        if (index == -1)
            return 0;
        else
            return categoryItems.get(index).getCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d("StartTabActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // When the handler claims the result, the pending category (possibly restored from saved
        // state) goes to the Tracker and is then cleared. Any other result goes to the superclass.
        if (purchaseHandler.handleActivityResult(requestCode, resultCode, data))
        {
            new Tracker(this, pendingCategory, purchaseHandler).run();
            pendingCategory = null;
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The handler's pending category takes precedence over one restored earlier, so a purchase
        // in progress survives recreation.
        if (purchaseHandler.getPendingCategory() != null)
            pendingCategory = purchaseHandler.getPendingCategory();
        if (pendingCategory != null)
            outState.putSerializable("CATEGORY", pendingCategory);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        analytics.trackScreen(getLocalClassName());
        com.facebook.appevents.AppEventsLogger.activateApp(this);

        // Runs on every resume, which through getItemPosition also reloads all tab fragments.
        refreshTabs();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        new SessionStarter().start(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.facebook.appevents.AppEventsLogger.deactivateApp(this);
    }

    // class extending PagerAdapter, providing content for tabs
    public class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
    {
        /**
         * Read once when the adapter is built; later changes to tabTitles do not change the
         * count.
         */
        private int tabCount = tabTitles.length;

        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        // return custom PhraseListFragment for each tab
        @Override
        public Fragment getItem(int position)
        {
            return createTabFragment(position);
        }

        public PhraseListFragment createTabFragment(int position)
        {
            PhraseListFragment phraseList = PhraseListFragment.newInstance(String.valueOf(position));
            // Retained so the fragment instance survives configuration changes instead of being
            // recreated with the activity.
            phraseList.setRetainInstance(true);
            return phraseList;
        }

        // return count of tabs
        @Override
        public int getCount()
        {
            return tabCount;
        }

        // title of tab
        @Override
        public CharSequence getPageTitle(int position)
        {
            // position stays below tabTitles.length because tabCount was read from the same
            // three-title array.
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object item)
        {
            // Causes adapter to reload all Fragments when
            // notifyDatasetChanged is called
            return POSITION_NONE;
        }
    }
}
