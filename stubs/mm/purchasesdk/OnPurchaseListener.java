// Stand-in for the carrier billing SDK's purchase listener, which is not available here.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap hashmap);

    void onQueryFinish(int code, HashMap hashmap);

    void onUnsubscribeFinish(int code);

    void onBeforeApply();

    void onAfterApply();

    void onBeforeDownload();

    void onAfterDownload();
}
