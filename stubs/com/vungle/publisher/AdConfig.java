// Stand-in for the rewarded-video SDK's AdConfig: no video is shown, so the settings are accepted and
// not used (see README).
package com.vungle.publisher;

public class AdConfig {

    public void setIncentivized(boolean incentivized) {
    }

    public void setIncentivizedCancelDialogTitle(String title) {
    }

    public void setIncentivizedCancelDialogBodyText(String bodyText) {
    }

    public void setIncentivizedCancelDialogKeepWatchingButtonText(String buttonText) {
    }

    public void setIncentivizedCancelDialogCloseButtonText(String buttonText) {
    }
}
