package app.push;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;

import app.callbacks2.CountryActivityObserver;
import app.callbacks2.LanguageObserver;
import app.callbacks2.MyGoalRequestCallback;

/**
 * Runs a second after an onboarding screen showed that the server refused its save: the screen's
 * save button gets back its normal text, so the user can try again, and the refusal's status is
 * reported. Kind 7 is the country screen, 8 the language screen, 9 the goal screen.
 */
public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object observer;
    public final ApiResponse response;

    public DeferredAction(int kind, Object observer, ApiResponse response) {
        this.kind = kind;
        this.observer = observer;
        this.response = response;
    }

    @Override
    public void run() {
        BActivity activity;
        switch (kind) {
            case 7:
                activity = ((CountryActivityObserver) observer).activity;
                ((CountryActivityObserver) observer).activity.showCountryHint();
                break;
            case 8:
                activity = ((LanguageObserver) observer).activity;
                ((LanguageObserver) observer).activity.resetHintButton();
                break;
            default:
                activity = ((MyGoalRequestCallback) observer).activity;
                ((MyGoalRequestCallback) observer).activity.showLoadMoreButton();
                break;
        }
        BActivity.handleStatusResult(activity, response);
    }
}
