// Stand-in for the rewarded-video SDK's AdConfig: it only keeps what the caller sets (see README).
package com.vungle.publisher;

public class AdConfig {
    private boolean incentivized;
    private String incentivizedCancelDialogTitle;
    private String incentivizedCancelDialogBodyText;
    private String incentivizedCancelDialogKeepWatchingButtonText;
    private String incentivizedCancelDialogCloseButtonText;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setIncentivizedCancelDialogTitle(String title) {
        this.incentivizedCancelDialogTitle = title;
    }

    public void setIncentivizedCancelDialogBodyText(String bodyText) {
        this.incentivizedCancelDialogBodyText = bodyText;
    }

    public void setIncentivizedCancelDialogKeepWatchingButtonText(String buttonText) {
        this.incentivizedCancelDialogKeepWatchingButtonText = buttonText;
    }

    public void setIncentivizedCancelDialogCloseButtonText(String buttonText) {
        this.incentivizedCancelDialogCloseButtonText = buttonText;
    }
}
