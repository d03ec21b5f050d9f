package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds views, then runs initViews and onViewReady. No ad
 * SDK is part of this app, so showAd is a plain stand-in that shows no ad and goes straight on to
 * loadInitialData.
 */
public abstract class AdActivity extends FragmentActivity {
    protected Activity mActivity;
    protected Context mContext;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so subclasses can use them inside initViews.
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        // The views must exist before ButterKnife binds them, and must be bound before initViews
        // uses them.
        ButterKnife.bind(this);
        initViews();
        onViewReady();
    }

    protected void onViewReady() {
    }

    protected boolean shouldShowAd() {
        return true;
    }

    protected void showAd() {
        loadInitialData();
    }

    /**
     * Reached through showAd, this runs onViewReady again after the run from onCreate.
     */
    protected void loadInitialData() {
        onViewReady();
    }

    protected void showLoading(String message) {
        // One dialog is kept and reused; hideLoading before any showLoading does nothing.
        if (loadingDialog == null) loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    protected void showTip(View view, String tip) {
        Toast.makeText(view.getContext(), tip, Toast.LENGTH_SHORT).show();
    }
}
