/*
 * The launcher: the school's discover page, with the privacy policy to agree to at start.
 */
package com.weldemex.kuozhi.clean.module.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.api.DiscoverApi;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.clean.widget.PolicyDialog;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends ActionBarBaseActivity {
    public static final String POLICY_DIALOG_TAG = "policy_dialog";

    private final SchoolService mSchoolService = new SchoolServiceImpl();
    private DiscoverAdapter mDiscoverAdapter;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setBackMode(null, getString(R.string.app_name));
        RecyclerView discover = findViewById(R.id.rv_discover);
        discover.setLayoutManager(new LinearLayoutManager(this));
        mDiscoverAdapter = new DiscoverAdapter(this);
        discover.setAdapter(mDiscoverAdapter);
        // Runs on every creation, including after a configuration change, so the discover list is
        // fetched again each time.
        loadDiscover();
        // The lookup comes before the branch: a fresh start shows a new dialog, while a recreation
        // with no restored dialog shows nothing, since none was open when the state was saved.
        PolicyDialog restored = (PolicyDialog) getSupportFragmentManager().findFragmentByTag(POLICY_DIALOG_TAG);
        if (savedInstanceState == null) {
            showPolicyDialog();
        } else if (restored != null) {
            listenToPolicyDialog(restored);
        }
    }

    /**
     * Fetches the course setting first, so that the cards bind with it (the stored one stays when
     * it cannot be fetched), then the discover blocks.
     */
    private void loadDiscover() {
        mSubscription = mSchoolService.refreshCourseSetting()
                .onErrorReturn(e -> null)
                .flatMap(setting -> HttpUtils.getInstance()
                        .addTokenHeader(WeldemexApp.app.token)
                        .createApi(DiscoverApi.class)
                        .getDiscoverColumns())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<DiscoverItemRes>>(true) {
                    @Override
                    public void onNext(List<DiscoverItemRes> columns) {
                        // A null answer is replaced by an empty list, so it clears the cards.
                        mDiscoverAdapter.replaceData(columns != null ? columns : new ArrayList<>());
                    }
                });
    }

    private void showPolicyDialog() {
        PolicyDialog policyDialog = listenToPolicyDialog(PolicyDialog.newInstance());
        // Not cancelable, so the back key and taps outside the dialog do not close it.
        policyDialog.setCancelable(false);
        policyDialog.show(getSupportFragmentManager(), POLICY_DIALOG_TAG);
    }

    /**
     * Agree dismisses the dialog, exit closes the app; set again on a dialog restored after a
     * configuration change.
     */
    private PolicyDialog listenToPolicyDialog(PolicyDialog policyDialog) {
        // The setters chain, and the dialog they return is handed back so showPolicyDialog can
        // show it.
        return policyDialog.setConfirmListener(dialog -> dialog.dismiss())
                .setCancelListener(dialog -> finish());
    }

    @Override
    protected void onDestroy() {
        // Always set in onCreate by loadDiscover, so it is non-null here; unsubscribing keeps a
        // late answer from reaching the adapter after the activity is destroyed.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
