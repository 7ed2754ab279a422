/*
 * Callbacks an activity implements to receive the premium status and requests to refresh its tabs.
 */
package simply.learn.logic.billing;

public interface BillingCallback
{
    void onPremiumStatusChecked(boolean isPremium);

    void refreshTabs();
}
