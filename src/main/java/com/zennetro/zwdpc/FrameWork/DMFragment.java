package com.zennetro.zwdpc.FrameWork;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab fragments: the subclass builds its view in createContentView and sets it up in
 * initViews.
 */
public abstract class DMFragment extends Fragment {

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    /**
     * Loads the fragment's data; subclasses call it themselves.
     */
    protected void onAfterInit() {
    }

    /**
     * No-op here; HomeFragment overrides it for its share button.
     */
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass binds its views in createContentView; initViews runs right after and relies
        // on them, so this order must stay.
        View view = createContentView(inflater, container, savedInstanceState);
        initViews();
        return view;
    }
}
