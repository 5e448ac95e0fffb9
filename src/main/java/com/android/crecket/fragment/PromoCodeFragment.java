/*
 * Fetches the list of invite codes and shows it in a pull-to-refresh recycler view. Once the view
 * exists, the fragment waits 1.5 seconds and then posts a form request with the device token and
 * the task "invite_code" to the shared Volley queue. Gson parses the reply, and a status of "1"
 * replaces the contents of the list that the adapter also holds. Pull-to-refresh stays off until
 * that first request ends. After that, each pull runs refexecute, which differs only in how it
 * reports progress and closes the refresh header.
 */
package com.android.crecket.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.android.crecket.adapter.PromoAdapter;
import com.android.crecket.pojo.PromoCodeDataItem;
import com.android.crecket.pojo.PromoCodeResponse;
import com.android.crecket.utility.App;
import com.android.crecket.utility.LogUtil;
import com.android.crecket.utility.VolleySingleton;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists invite codes from the API. The first load of each view and a pull-to-refresh both clear
 * the list and fill it again.
 */
public class PromoCodeFragment extends BaseFragment {

    private MainActivity activity;
    /**
     * The adapter is given this same list instance, so change it only in place (clear/addAll) and
     * call notifyDataSetChanged afterwards; assigning a new list would leave the adapter showing
     * the old one.
     */
    private List<PromoCodeDataItem> list = new ArrayList<>();
    private PromoAdapter adapter;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        // Passes this fragment to the activity's setOnBack.
        activity.setOnBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain views with the ids recyclerview and progressBar.
        view = inflater.inflate(R.layout.fragment_cricket_news, container, false);
        // recyclerView and view are not declared here and come from BaseFragment; recyclerView is
        // used as an XRecyclerView for its pull-refresh calls.
        recyclerView = view.findViewById(R.id.recyclerview);
        progressBar = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before any request is sent, because both response callbacks
        // call adapter.notifyDataSetChanged and methods on recyclerView.
        initRecyclerView();
        progressBar.setVisibility(View.VISIBLE);
        // The Handler is created on the main thread, so execute runs there 1500 ms later while the
        // progress bar is already showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }, 1500);
    }

    /**
     * Initial load. The results replace the list, which the fragment keeps when its view is
     * created again. Pull-to-refresh is turned on only once this request has a response or an error.
     */
    private void execute() {
        String token = App.FirebaseId();
        // A null Firebase id is sent as an empty string, and the final copy lets the anonymous
        // getParams below capture it.
        final String finalToken = (token == null) ? "" : token;
        progressBar.setVisibility(View.VISIBLE);

        StringRequest request=new StringRequest(Request.Method.POST, "https://sports-portal.example/api/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtil.loge("Response :-> "+s);

                PromoCodeResponse res = new Gson().fromJson(s,PromoCodeResponse.class);
                // Any status other than "1" only shows a toast and leaves the list as it was, so
                // an earlier result stays on screen.
                if (res.getStatus().equals("1")){
                    list.clear();
                    list.addAll(res.getData());
                    adapter.notifyDataSetChanged();

                }else {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                }

                // Both this branch and the error listener turn pull-to-refresh on and hide the
                // spinner, so the screen is never left with refresh disabled after the first
                // attempt.
                recyclerView.setPullRefreshEnabled(true);
                progressBar.setVisibility(View.GONE);
                LogUtil.loge("Response :-> "+res.getStatus());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.loge("Error:-> "+volleyError.getMessage());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "Try again", Toast.LENGTH_SHORT).show();
                recyclerView.setPullRefreshEnabled(true);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form fields of the POST body; both requests in this
                // fragment send the same two fields.
                Map<String,String> params=new HashMap<>();
                params.put("device_id",finalToken);
                params.put("task","invite_code");
                return params;
            }
        };
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
        LogUtil.loge("Url:-> "+request.getUrl());
    }

    /**
     * Handles a pull-to-refresh. It does not show the progress bar, because the refresh header is
     * already showing. On success it also shows an "Update" toast. Both callbacks call
     * refreshComplete, without which the header would keep spinning after the reply.
     */
    private void refexecute() {
        String token = App.FirebaseId();
        final String finalToken = (token == null) ? "" : token;

        StringRequest request=new StringRequest(Request.Method.POST, "https://sports-portal.example/api/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtil.loge("Response :-> "+s);

                PromoCodeResponse res = new Gson().fromJson(s,PromoCodeResponse.class);
                if (res.getStatus().equals("1")){
                    list.clear();
                    list.addAll(res.getData());
                    adapter.notifyDataSetChanged();
                    Toast.makeText(activity, "Update", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                }
                recyclerView.setPullRefreshEnabled(true);
                progressBar.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
                // loadMoreComplete also resets the footer state, even though loading more is
                // turned off in initRecyclerView.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                LogUtil.loge("Response :-> "+res.getStatus());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.loge("Error:-> "+volleyError.getMessage());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "Try again", Toast.LENGTH_SHORT).show();
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("device_id",finalToken);
                params.put("task","invite_code");
                return params;
            }
        };
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
        LogUtil.loge("Url:-> "+request.getUrl());
    }

    /**
     * Pull-to-refresh starts off and is turned on by the first response; loading more stays off,
     * so onLoadMore is left empty.
     */
    private void initRecyclerView() {
        adapter = new PromoAdapter(activity,list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each pull sends a new request, and the reply replaces the whole list instead of
                // adding to it.
                refexecute();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void goBack() {
        super.goBack();
    }
}
