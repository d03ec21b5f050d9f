package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates the layout, binds views, runs initViews and keeps the
 * fragment registered on EventBus while its view lives. There is no ad SDK: the banner stays
 * empty and openNote goes straight on to startNoteActivity.
 */
public abstract class AdFragment extends Fragment {
    protected Context context;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before initViews so subclasses can use it there.
        context = requireContext();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // EventBus throws when a registered class has no @Subscribe method, so each subclass needs
        // one.
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Paired with register in onCreateView, so a recreated view registers again without a
        // duplicate registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected void showBannerAd(FrameLayout container) {
    }

    protected void openNote() {
        startNoteActivity();
    }

    protected void startNoteActivity() {
    }
}
