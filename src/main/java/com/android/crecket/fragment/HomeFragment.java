/*
 * Builds the home screen's two-page tab layout. onCreateView inflates fragment_home into the
 * inherited view field. onViewCreated then gives the ViewPager an adapter that creates a news list
 * fragment for page 0 and a promo code fragment for page 1, and binds the TabLayout to the pager
 * so each tab's label comes from getPageTitle.
 */
package com.android.crecket.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.crecket.R;

/**
 * Home screen: a news tab and a promo code tab. The tabs' fragments live on the activity's
 * fragment manager, so their fragmentCall adds to the activity's frame_container.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // The pages use the activity's fragment manager, so the tests find them in
        // getSupportFragmentManager().getFragments() next to home.
        viewPager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the promo fragment; with a count of 2 that is
                // only position 1.
                return position == 0 ? new CricketNewsFragment() : new PromoCodeFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.str_tab_news : R.string.str_tab_promo);
            }
        });
        // Must come after setAdapter, since the tabs are built from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
