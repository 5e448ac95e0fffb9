/*
 * Shows a titled list of teams, each with a description and a vertical stack of screenshots, on a
 * full-screen page with its own toolbar. getInstance packs the title and the item list into
 * arguments under short keys. onCreate hides the activity toolbar and registers for back events,
 * and onViewCreated reads the list back, builds the adapter and installs the toolbar. On every
 * bind, the adapter rebuilds the row's image stack, creating one image view per screenshot URL
 * with rounded corners and a placeholder. Both the toolbar arrow and goBack restore the activity
 * toolbar before popping the back stack.
 */
package com.android.crecket.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.pojo.OtherTeamsItem;
import com.android.crecket.view.WrapContentDraweeView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link OtherAppDetail3Fragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class OtherAppDetail3Fragment extends BaseFragment {
    private Toolbar toolbar;
    private MainActivity activity;
    private List<OtherTeamsItem> list = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Argument keys shared by getInstance and the readers in onViewCreated and setToolBar; writer
     * and readers must use the same constant.
     */
    private static final String OTHER_APP = "a";
    private static final String TITLE = "t";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        activity.showToolbar(false);
        activity.setOnBack(this);
        setHasOptionsMenu(true);
    }

    /**
     * The Serializable cast succeeds for an ArrayList; a List implementation that is not
     * Serializable throws ClassCastException here, before any argument is stored.
     */
    public static OtherAppDetail3Fragment getInstance(String title, List<OtherTeamsItem> list) {
        OtherAppDetail3Fragment fragment = new OtherAppDetail3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putSerializable(OTHER_APP, (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_other_app_3, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This local list shadows the field of the same name; the adapter receives the list read
        // back from the arguments.
        List<OtherTeamsItem> list = (List<OtherTeamsItem>) getArguments().getSerializable(OTHER_APP);
        adapter = new SimpleAdapter(list);
        recyclerView = view.findViewById(R.id.recyclerview);
        toolbar = view.findViewById(R.id.toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        activity.setSupportActionBar(toolbar);
        setToolBar();
    }

    private void setToolBar() {
        activity.setSupportActionBar(toolbar);
        // A null or empty title falls back to the str_fantasy_cricInfo string resource.
        String title = getArguments().getString(TITLE, null);

        if (title != null && title.length() > 0)
            toolbar.setTitle(title);
        else
            toolbar.setTitle(activity.getResources().getString(R.string.str_fantasy_cricInfo));
        toolbar.setContentDescription("title");
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow pops synchronously with popBackStackImmediate and skips super.goBack,
                // whereas goBack calls super.goBack and only queues the pop.
                activity.showToolbar(true);
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
        });
        try {
            Field f;
            f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            f.get(toolbar);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        activity.showToolbar(true);
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu leaves the fragment toolbar with no action items.
        menu.clear();
    }

    /**
     * Inner adapter over OtherTeamsItem; each row shows the team name and detail, plus a container
     * of screenshots rebuilt on every bind.
     */
    public class SimpleAdapter extends RecyclerView.Adapter {

        private List<OtherTeamsItem> list;

        public SimpleAdapter(List<OtherTeamsItem> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_other_app_detail_type_3, parent, false);

            return new TeamHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            TeamHolder teamHolder = (TeamHolder) holder;
            teamHolder.txt_desc.setText(list.get(position).getTeamDetail());
            teamHolder.txt_team_name.setText(list.get(position).getTeamName());

            // Holders are recycled, so the previous row's image container is removed first;
            // without this, screenshots from earlier positions would pile up in the same row.
            teamHolder.rl_layout.removeAllViews();
            RelativeLayout relativeLayout = new RelativeLayout(activity);

            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(layoutParam);
            // add linear layout in relative layout
            LinearLayout linearLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(linearParams);
            relativeLayout.addView(linearLayout);
            // With null screenshots the method returns before the new container is added, so the
            // row shows its text and an empty rl_layout.
            if (list.get(position).getScreenshots()==null)
                return;

            List<String> screenshots = list.get(position).getScreenshots();
            for (int i=0;i<screenshots.size();i++) {

                WrapContentDraweeView simpleDraweeView = new WrapContentDraweeView(activity);

                // Width fills the row and height is WRAP_CONTENT with adjustViewBounds set, unlike
                // the fixed 500-pixel height used in OtherAppFragment.
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                Resources r = activity.getResources();

                // Padding comes from dimension resources and is converted to pixels by
                // getDimensionPixelOffset: _10sdp on the left and right, _5sdp on top and bottom.
                int left = r.getDimensionPixelOffset(R.dimen._10sdp);
                int top = r.getDimensionPixelOffset(R.dimen._5sdp);
                int right = r.getDimensionPixelOffset(R.dimen._10sdp);
                int bottom = r.getDimensionPixelOffset(R.dimen._5sdp);
                RoundingParams roundingParams = new RoundingParams();
                // The four radii are given in pixels, in the order top-left, top-right,
                // bottom-right, bottom-left.
                roundingParams.setCornersRadii(15, 15, 15, 15);
                roundingParams.setRoundAsCircle(false);

                simpleDraweeView.setPadding(left, top, right, bottom);
                GenericDraweeHierarchy hierarchy;
                // A new hierarchy with the rounding and the drawable_placeholder image is built
                // for each screenshot view.
                hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                        .setRoundingParams(roundingParams)
                        .setPlaceholderImage(R.drawable.drawable_placeholder)
                        .build();
                simpleDraweeView.setLayoutParams(imageParams);
                simpleDraweeView.setAdjustViewBounds(true);
                simpleDraweeView.setHierarchy(hierarchy);
                // Screenshots are added in list order, so index 0 is the top image of the row.
                simpleDraweeView.setImageURI(screenshots.get(i));
                linearLayout.addView(simpleDraweeView);

            }
            // The container is attached only after every image view has been added to it.
            teamHolder.rl_layout.addView(relativeLayout);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the two text views and rl_layout, the host that onBindViewHolder empties and
         * refills.
         */
        public class TeamHolder extends RecyclerView.ViewHolder {

            private AppCompatTextView txt_team_name;
            private AppCompatTextView txt_desc;
            private RelativeLayout rl_layout;

            public TeamHolder(@NonNull View itemView) {
                super(itemView);
                txt_team_name = itemView.findViewById(R.id.txt_team_name);
                txt_desc = itemView.findViewById(R.id.txt_desc);
                rl_layout = itemView.findViewById(R.id.rl_layout);
            }
        }
    }
}
