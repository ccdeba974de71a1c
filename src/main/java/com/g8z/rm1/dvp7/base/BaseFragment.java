package com.g8z.rm1.dvp7.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds ButterKnife, then calls initBaseView
 * and finishCreateView. Event receivers made by createEventBus live until onDestroy, so a page
 * whose view is rebuilt keeps its one receiver.
 */
public abstract class BaseFragment extends Fragment {

    /** Lazy-load flags that pages set when their view exists and when they become visible. */
    public boolean isViewCreated, isUIVisible;

    private Unbinder unbinder;
    private final List<BaseActivity.EventReceiver> eventReceivers = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle savedInstanceState);

    /** Hook run right after binding, before finishCreateView. */
    public void initBaseView(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds again each time the view is rebuilt, to the new view.
        unbinder = ButterKnife.bind(this, view);
        initBaseView(savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old view's fields are released when it is torn down. onViewCreated binds them again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BaseActivity.EventReceiver receiver : eventReceivers) {
            EventBus.getDefault().unregister(receiver);
        }
        eventReceivers.clear();
    }

    public void setStatusHeight(View view) {
        // requireContext throws if the fragment is not attached.
        BaseActivity.setStatusHeight(requireContext(), view);
    }

    public void addScaleTouch(View view) {
        BaseActivity.addScaleTouchTo(view);
    }

    /** Registers a receiver of MessageEvent (on the main thread) until this fragment is destroyed. */
    public void createEventBus(BaseActivity.EventBusListener listener) {
        BaseActivity.EventReceiver receiver = new BaseActivity.EventReceiver(listener);
        // Each call adds another receiver. Calling it on every view creation delivers each event
        // once more per call.
        EventBus.getDefault().register(receiver);
        eventReceivers.add(receiver);
    }
}
