/*
 * Shared base for the app's fragments: it loads a slide animation, turns on options menus, and
 * gives subclasses one way to open another fragment on the back stack. goBack is an empty hook
 * that subclasses override.
 */
package com.android.crecket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.crecket.R;
import com.android.crecket.interfaces.OnBackPress;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BaseFragment extends Fragment implements OnBackPress {
    protected Animation animation;
    protected View view;
    protected XRecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide);
        setHasOptionsMenu(true);
    }


    /**
     * Uses add, not replace, so the current fragment stays under the new one in frame_container;
     * the back stack entry lets a back press remove it.
     */
    protected void fragmentCall(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();
    }


    @Override
    public void goBack() {

    }
}
