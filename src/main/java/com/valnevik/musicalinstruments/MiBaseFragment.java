/*
 * Base fragment that inflates setLayoutResID(), binds its views with ButterKnife, stores the
 * activity, then runs initData and initListener, all within onCreateView. The binding is released
 * in onDestroyView.
 */
package com.valnevik.musicalinstruments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: the layout from setLayoutResID(), bound by ButterKnife, then initData and
 * initListener.
 */
public abstract class MiBaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder unbinder;

    public abstract int setLayoutResID();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(setLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before initData so that subclasses can use it there.
        mActivity = getActivity();
        initData(savedInstanceState);
        initListener();
        return view;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, so the bound fields are cleared
        // here and bound again on the next onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
