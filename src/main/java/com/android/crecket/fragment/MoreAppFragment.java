/*
 * Fetches a catalog of apps with a Volley POST and lists them, and tapping a row opens that app's
 * link through an ACTION_VIEW intent. onCreate keeps the hosting MainActivity, onCreateView
 * inflates the layout and finds the list and the progress bar, and onViewCreated wires the adapter
 * before sending the request. The adapter, the row click handler and the response callback all
 * share the list field, so the callback fills it in place and then notifies the adapter. The
 * progress bar is shown before the request is queued and hidden in both the success and the error
 * callback.
 */
package com.android.crecket.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.adapter.MoreAppAdapter;
import com.android.crecket.interfaces.AddOnClickListener;
import com.android.crecket.pojo.MoreAppDataItem;
import com.android.crecket.pojo.MoreAppResponse;
import com.android.crecket.utility.App;
import com.android.crecket.utility.LogUtil;
import com.android.crecket.utility.VolleySingleton;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreAppFragment extends BaseFragment {
    private MainActivity activity;
    private MoreAppAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Backing list handed to the adapter and read by the click handler; it is cleared and
     * refilled, never replaced, so both keep pointing at the same object.
     */
    private List<MoreAppDataItem> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; this reference later serves as the
        // Context for the adapter, layout manager, toasts and request queue.
        activity = (MainActivity) getActivity();
        LogUtil.loge("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_more_app, container, false);
        // recyclerView and view are not declared here, so they come from BaseFragment; the
        // pull-refresh and load-more setters used below show it is not a plain RecyclerView.
        recyclerView = view.findViewById(R.id.recyclerview);
        progressBar = view.findViewById(R.id.progressBar);
        LogUtil.loge("onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: execute's success callback calls adapter.notifyDataSetChanged, so the
        // adapter must exist before the request can complete.
        setRecyclerView();
        execute();
    }

    private void setRecyclerView() {
        adapter = new MoreAppAdapter(activity, list);
        recyclerView.setHasFixedSize(true);
        // Pull-to-refresh and load-more are off, so the single request in execute is the list's
        // only source of items.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setAddOnClickListener(new AddOnClickListener() {
            @Override
            public void addClick(int position) {
                try {
                    String link = list.get(position).getAppLink();
                    if (!(link.startsWith("http://") || link.startsWith("https://")))
                        link = "http://"+link;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }catch (ActivityNotFoundException e) {
                    // With no activity able to open the link, the exception message is toasted;
                    // the empty-string concatenation turns a null message into the text null.
                    Toast.makeText(activity,""+e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void execute() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://app-catalog.example/api/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.loge("Response :-> " + response);
                // Gson maps the raw body onto MoreAppResponse; the status is compared as the
                // string "1", not as a number.
                MoreAppResponse result = new Gson().fromJson(response, MoreAppResponse.class);

                // Status "1" means success, and the items replace the list, which the fragment
                // keeps when its view is created again. Any other status shows "Not Found".
                if (result.getStatus().equals("1")) {
                    list.clear();
                    list.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                } else
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                LogUtil.loge("Response :-> " + result.getStatus());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.loge("Error:-> " + error.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String token = App.FirebaseId();
                // A missing token is sent as an empty device_id instead of putting a null value
                // into the form parameters.
                params.put("device_id", token == null ? "" : token);

                // getParams supplies the form body of this POST; task carries the value all_apps
                // alongside the device id.
                params.put("task", "all_apps");

                return params;
            }
        };
        // The request runs asynchronously on the shared queue, and Volley delivers onResponse or
        // onErrorResponse on the main thread, where touching the views is allowed.
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
        LogUtil.loge("Url:-> " + request.getUrl());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.loge("onAttach");
    }
}
