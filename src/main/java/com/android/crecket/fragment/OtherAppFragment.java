/*
 * Shows one NewsTeamDataItem: its app name, team name, detail text and a vertical column of
 * screenshots, all taken from fragment arguments. getInstance stores the item and a title, and
 * onCreateView inflates the layout and looks up the text views and the image host. onViewCreated
 * then fills the text views and adds one rounded image view per screenshot URL to a new container,
 * which it places inside add_view_image. Unlike the other detail pages, it leaves the activity
 * toolbar visible, and back handling pops the back stack synchronously.
 */
package com.android.crecket.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.pojo.NewsTeamDataItem;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Use the {@link OtherAppFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class OtherAppFragment extends BaseFragment {
    private RelativeLayout add_view_image;
    private MainActivity activity;
    private NewsTeamDataItem item;
    private String title = "";
    private AppCompatTextView txt_app_name;
    private AppCompatTextView txt_team_name;
    private AppCompatTextView txt_team_detail;

    /**
     * putSerializable only accepts a Serializable, so NewsTeamDataItem must implement it. The
     * title is stored the same way and read with getString, which works because the stored value
     * is a String.
     */
    public static OtherAppFragment getInstance(NewsTeamDataItem mNewsTeamDataItem,String title) {
        OtherAppFragment fragment = new OtherAppFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",mNewsTeamDataItem);
        bundle.putSerializable("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        // Registers for back events but, unlike the other detail fragments, does not hide the
        // activity toolbar, so goBack has none to restore.
        activity.setOnBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_other_app,container,false);
        add_view_image = view.findViewById(R.id.add_view_image);
        txt_app_name = view.findViewById(R.id.txt_app_name);
        txt_team_name = view.findViewById(R.id.txt_team_name);
        txt_team_detail = view.findViewById(R.id.txt_team_detail);
        // Setting a listener makes this layout clickable, so taps are consumed here instead of
        // reaching views beneath the fragment.
        view.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getInstance stores a NewsTeamDataItem. The app name, team name and detail are copied into
        // the text views.
        item = (NewsTeamDataItem) getArguments().getSerializable("data");
        title = getArguments().getString("title");

        txt_team_detail.setText(item.getTeamDetail());
        txt_team_name.setText(item.getTeamName());

        txt_app_name.setText(item.getAppName());
        txt_team_detail.setText(item.getTeamDetail());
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
        // Each screenshot URL becomes one image view, stacked top to bottom in list order inside
        // the vertical LinearLayout.
        List<String> list = item.getScreenshots();
        for (int i=0;i<list.size();i++) {

            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(activity);

            // Height is a fixed 500 pixels, and setMargins also takes raw pixels (15 left and
            // right, 7 top and bottom), so neither scales with screen density.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    500);
            imageParams.setMargins(15, 7,
                    15, 7 );

            // Each image gets its own rounding and a hierarchy with the same placeholder, with
            // 15-pixel corner radii.
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(15, 15, 15, 15);
            roundingParams.setRoundAsCircle(false);
            GenericDraweeHierarchy hierarchy;
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setRoundingParams(roundingParams)
                    .setPlaceholderImage(R.drawable.drawable_placeholder)
                    .build();

            simpleDraweeView.setLayoutParams(imageParams);
            simpleDraweeView.setAdjustViewBounds(true);
            simpleDraweeView.setHierarchy(hierarchy);
            simpleDraweeView.setImageURI((list.get(i)));
            linearLayout.addView(simpleDraweeView);
        }

        // The container is attached to add_view_image only after every screenshot view has been
        // created.
        add_view_image.addView(relativeLayout);
    }

    @Override
    public void goBack() {
        super.goBack();
        // The pop runs synchronously; no toolbar restore is needed because this fragment never hid
        // it.
        getFragmentManager().popBackStackImmediate();
    }
}
