/*
 * Routes view clicks from many screens, dialogs and list rows through one View.OnClickListener.
 * Each constructor stores its owner and a kind number, and onClick switches on that number, casts
 * the owner back and runs that owner's action. The actions include dismissing a dialog, toggling a
 * checkbox, updating a recently visited user list in shared preferences, running page JavaScript
 * and posting a feedback form. Kind and owner are fixed at construction, so each instance serves
 * one owner type. Any kind without its own case falls to the ExploreFragment branch.
 */
package app.topics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.v_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.member.VipGuidActivity;
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType;
import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;
import selnevia.instagram.video.downloader.photo.view.activity.FeedbackActivity;

import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.ins.model.InsUserProfile;

import app.util2.AnalyticsLogger;

import app.ui.topics.TopicsSubTypeAdapter;

import app.screens.FeedbackCallback;

import adapters.SelectDialogAdapter;
import adapters.UserViewHolder;

import app.dialog2.DeleteAccountPopup;
import app.dialog2.DeleteDialog;
import app.dialog2.DetectBottomDialog;
import app.dialog2.FileLocationDialog;
import app.dialog2.BrowserGuideDialog;
import app.dialog2.MultiPreviewGuideDialog;
import app.dialog2.LinkDetectedDialog;
import app.dialog2.LoginInsNoticeDialog;
import app.dialog2.VpnTipDialog;

import browser2.InstagramHomeFragment;
import browser2.BrowserFragment;

import app.databinding.FeedbackBinding2;

import app.home.ui.ExploreFragment;

import app.report.FeedbackReporter;

import app.helpers.AppHelper;

import logging.Logger2;

import app.download2.AppRepositories;
import app.download2.VisitedUserRepo;

public final class ClickHandler implements View.OnClickListener {
    // Selects which owner type the click is dispatched to.
    public final int kind;
    /**
     * Held as Object and cast back in onClick to the type that matches kind. The constructors are
     * the only place where both are set, which keeps each number paired with the cast that onClick
     * uses for it.
     */
    public final Object owner;

    /**
     * Each constructor fixes one kind number for one owner type, and the numbers follow no order.
     * A new owner needs an unused number and a matching case in onClick, or its clicks land in the
     * ExploreFragment default.
     */
    public ClickHandler(TopicsSelectedLayout owner) {
        kind = 2;
        this.owner = owner;
    }

    public ClickHandler(FeedbackActivity owner) {
        kind = 3;
        this.owner = owner;
    }

    public ClickHandler(TopicsPreferencesDialog owner) {
        kind = 0;
        this.owner = owner;
    }

    public ClickHandler(TopicsSubTypeAdapter.TopicsSubTypeViewHolder owner) {
        kind = 1;
        this.owner = owner;
    }

    public ClickHandler(SelectDialogAdapter.MediaViewHolder owner) {
        kind = 4;
        this.owner = owner;
    }

    public ClickHandler(UserViewHolder owner) {
        kind = 5;
        this.owner = owner;
    }

    public ClickHandler(FileLocationDialog owner) {
        kind = 9;
        this.owner = owner;
    }

    public ClickHandler(BrowserGuideDialog owner) {
        kind = 10;
        this.owner = owner;
    }

    public ClickHandler(MultiPreviewGuideDialog owner) {
        kind = 11;
        this.owner = owner;
    }

    public ClickHandler(LinkDetectedDialog owner) {
        kind = 12;
        this.owner = owner;
    }

    public ClickHandler(DeleteAccountPopup owner) {
        kind = 6;
        this.owner = owner;
    }

    public ClickHandler(DeleteDialog owner) {
        kind = 7;
        this.owner = owner;
    }

    public ClickHandler(DetectBottomDialog owner) {
        kind = 8;
        this.owner = owner;
    }

    public ClickHandler(LoginInsNoticeDialog owner) {
        kind = 13;
        this.owner = owner;
    }

    public ClickHandler(VpnTipDialog owner) {
        kind = 14;
        this.owner = owner;
    }

    public ClickHandler(InstagramHomeFragment owner) {
        kind = 16;
        this.owner = owner;
    }

    public ClickHandler(BrowserFragment owner) {
        kind = 15;
        this.owner = owner;
    }

    public ClickHandler(ExploreFragment owner) {
        kind = 17;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 17:
            // Kind 17 and any unmatched number land here, and reloadData is called with false.
            default: {
                ExploreFragment exploreFragment = (ExploreFragment) this.owner;
                int defaultIndex = ExploreFragment.DEFAULT_INDEX;
                exploreFragment.reloadData(false);
                return;
            }
            case 16: {
                Fragment homeFragment = (InstagramHomeFragment) this.owner;
                int defaultCode = InstagramHomeFragment.INITIAL_STEP;
                // getActivity returns null once the fragment is detached, and then the VIP page is
                // not opened. Otherwise it opens with "home_card" as the entry point name.
                FragmentActivity activity = homeFragment.getActivity();
                if (activity == null) return;
                VipGuidActivity.Companion.launchVipPage(activity, "home_card");
                return;
            }
            case 15: {
                BrowserFragment browserFragment = (BrowserFragment) this.owner;
                // If there is no web view yet, the click does nothing.
                WebView webView = browserFragment.getWebView();
                if (webView == null) return;
                // Sends the page body's HTML to the page-side ADAPTATION_HOLDER object. The null
                // callback discards the script's own result, so the dump can only arrive through
                // that object.
                webView.evaluateJavascript("(function() {ADAPTATION_HOLDER.onDumpWebContent(document.body.innerHTML);})();", null);
                return;
            }
            // Kinds 14, 13, 12, 9 and 7 do nothing but dismiss their dialog.
            case 14: {
                Dialog dialog = (VpnTipDialog) this.owner;
                dialog.dismiss();
                return;
            }
            case 13: {
                Dialog dialog = (LoginInsNoticeDialog) this.owner;
                dialog.dismiss();
                return;
            }
            case 12: {
                Dialog dialog = (LinkDetectedDialog) this.owner;
                int defaultCode = LinkDetectedDialog.defaultCode;
                dialog.dismiss();
                return;
            }
            case 11: {
                MultiPreviewGuideDialog guideDialog = (MultiPreviewGuideDialog) this.owner;
                int defaultCode = MultiPreviewGuideDialog.DEFAULT_CODE;
                // Clicks are dropped while less than two seconds have passed since openTime. openTime must
                // come from the same elapsedRealtimeNanos clock.
                if (SystemClock.elapsedRealtimeNanos() - guideDialog.getOpenTime() < 2000000000L) return;
                // Once the delay has passed, the dialog's own listener runs first if one is set,
                // and then v_2.d is called with the dialog.
                View.OnClickListener clickListener = guideDialog.getOnClickListener();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                v_2.d(guideDialog);
                return;
            }
            case 10: {
                BrowserGuideDialog guideDialog = (BrowserGuideDialog) this.owner;
                int defaultCode = BrowserGuideDialog.DEFAULT_CODE;
                // Works like kind 11 but without the two-second delay check.
                View.OnClickListener clickListener = guideDialog.getOnClickListener();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                v_2.d(guideDialog);
                return;
            }
            case 9: {
                Dialog dialog = (FileLocationDialog) this.owner;
                dialog.dismiss();
                return;
            }
            case 8: {
                DetectBottomDialog detectDialog = (DetectBottomDialog) this.owner;
                // Without a listener nothing happens, and this branch never dismisses the dialog
                // itself.
                DetectBottomDialog.DetectListener listener = detectDialog.getListener();
                if (listener == null) return;
                listener.onAction();
                return;
            }
            case 7: {
                Dialog dialog = (DeleteDialog) this.owner;
                int defaultValue = DeleteDialog.defaultValue;
                dialog.dismiss();
                return;
            }
            case 6: {
                DeleteAccountPopup popup = (DeleteAccountPopup) this.owner;
                // The confirm callback is optional. The popup is dismissed after it runs, whether
                // or not one was set.
                Function0<Unit> onConfirm = popup.getOnConfirm();
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                popup.dismiss();
                return;
            }
            case 5: {
                UserViewHolder holder = (UserViewHolder) this.owner;
                int userViewType = UserViewHolder.userViewType;
                // A row with no bound user ignores the click. Otherwise the item click callback
                // always runs first, and then fromPage decides what extra work is done.
                InsUserProfile insUserProfile = holder.getUser();
                if (insUserProfile == null) return;
                holder.getOnItemClick().invoke(insUserProfile);
                String fromPage = holder.getFromPage();
                if ("frequent".equals(fromPage)) {
                    // The view's context only gates the analytics event. The visited list below is
                    // updated even when the context is null.
                    Context context = view.getContext();
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("visit_click", null);
                        Logger2.INSTANCE.log(new AnalyticsLogger.LogEventMessage("visit_click", null));
                    }
                    AppRepositories appRepositories = AppRepositories.INSTANCE;
                    VisitedUserRepo visitedUserRepo = appRepositories.getVisitedUserRepo();
                    String userName = insUserProfile.getUserName();
                    // A missing user name is stored as an empty string, so all such users share
                    // one entry.
                    if (userName == null) {
                        userName = "";
                    }
                    Objects.requireNonNull(visitedUserRepo);
                    // Starts from the current LiveData list, or from a new empty list when
                    // LiveData has no value yet.
                    ArrayList<String> visitedNames = visitedUserRepo.getVisitedUsernamesLiveData().getValue();
                    if (visitedNames == null) {
                        visitedNames = new ArrayList<>();
                    }
                    // Keeps only the latest 100 visited user names.
                    if (!visitedNames.contains(userName)) {
                        // A name that is already listed is neither added again nor moved. Example:
                        // with 100 names stored, adding a new one gives 101, so index 0, the
                        // oldest entry, is removed to get back to 100.
                        visitedNames.add(userName);
                        if (visitedNames.size() > 100) {
                            visitedNames.remove(0);
                        }
                        // The LiveData is updated first. The same list is then written to
                        // common_sp as a Gson JSON array under visited_user_names.
                        visitedUserRepo.getVisitedUsernamesLiveData().setValue(visitedNames);
                        Context repoContext = visitedUserRepo.context;
                        String json = new Gson().toJson(visitedNames);
                        repoContext.getSharedPreferences("common_sp", 0).edit().putString("visited_user_names", json).apply();
                    }
                } else {
                    // Only the first row on the search page records that the first search user was
                    // visited. Any other fromPage value does nothing more after the item callback.
                    if (!"search".equals(fromPage) || holder.getBindingAdapterPosition() != 0) return;
                    AppRepositories appRepositories = AppRepositories.INSTANCE;
                    Context repoContext = appRepositories.getVisitedUserRepo().context;
                    repoContext.getSharedPreferences("common_sp", 0).edit().putBoolean("is_search_first_user_visited", true).apply();
                    // 8 is View.GONE, so both indicator dots are hidden.
                    holder.getWhiteDot().setVisibility(8);
                    holder.getRedDot().setVisibility(8);
                }
                return;
            }
            case 4: {
                SelectDialogAdapter.MediaViewHolder holder = (SelectDialogAdapter.MediaViewHolder) this.owner;
                int viewType = SelectDialogAdapter.MediaViewHolder.VIEW_TYPE;
                CheckBox selectBox = holder.selectBox;
                // Flips the current checked state, so each click switches the box between checked
                // and unchecked.
                selectBox.setChecked(!selectBox.isChecked());
                return;
            }
            case 3: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.owner;
                int mode = FeedbackActivity.MODE;
                FeedbackBinding2 binding = feedbackActivity.binding;
                EditText detailInput;
                Editable detailText;
                // If the binding or its detail field is null, the text counts as empty.
                if (binding != null && (detailInput = binding.etDetail) != null) {
                    detailText = detailInput.getText();
                } else {
                    detailText = null;
                }
                if (TextUtils.isEmpty(detailText)) {
                    String message = feedbackActivity.getString(R.string.please_write_down_your_feedback_or_suggestion);
                    boolean isEmpty = message == null || message.length() == 0;
                    // An empty message or a finishing activity skips the toast. On the
                    // empty-detail path nothing is submitted in either case.
                    if (isEmpty || feedbackActivity.isFinishing()) return;
                    Toast toast = Toast.makeText(feedbackActivity, message, 0);
                    // The toast is made with duration 0, which is Toast.LENGTH_SHORT, and passed
                    // to AppHelper.fixToastOnApi25. show is not called directly here.
                    AppHelper.fixToastOnApi25(toast);
                    return;
                }
                FeedbackBinding2 progressBinding = feedbackActivity.binding;
                ProgressBar progressBar = progressBinding != null ? progressBinding.progressBar : null;
                if (progressBar != null) {
                    // 0 is View.VISIBLE, so the progress bar appears before the form is sent.
                    progressBar.setVisibility(0);
                }
                Intent intent = feedbackActivity.getIntent();
                Bundle extras;
                Integer starCount;
                if (intent != null && (extras = intent.getExtras()) != null) {
                    // Bundle.getInt returns 0 for a missing key. So starCount is null only when
                    // there is no intent or no extras.
                    starCount = extras.getInt("starCount");
                } else {
                    starCount = null;
                }
                FeedbackReporter reporter = FeedbackReporter.INSTANCE;
                FeedbackBinding2 detailBinding = feedbackActivity.binding;
                EditText detailField;
                Editable detailEditable;
                if (detailBinding != null && (detailField = detailBinding.etDetail) != null) {
                    detailEditable = detailField.getText();
                } else {
                    detailEditable = null;
                }
                String detail = String.valueOf(detailEditable);
                FeedbackBinding2 emailBinding = feedbackActivity.binding;
                EditText emailField;
                Editable emailEditable;
                if (emailBinding != null && (emailField = emailBinding.etEmail) != null) {
                    emailEditable = emailField.getText();
                } else {
                    emailEditable = null;
                }
                // If the binding or email field is missing, String.valueOf(null) turns it into the
                // four-letter text "null", and that is what gets sent as the email.
                String email = String.valueOf(emailEditable);
                FeedbackCallback feedbackCallback = new FeedbackCallback(feedbackActivity);
                // Each value is keyed by a fixed form entry id. Along with the email and detail,
                // every report carries a fixed string, the device model, the language code, the
                // SDK level and the package name.
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("entry.762846736", email);
                formBuilder.add("entry.737237145", detail);
                formBuilder.add("entry.1837955467", "2.13.3");
                String model = Build.MODEL;
                formBuilder.add("entry.342339258", model);
                String language = Locale.getDefault().getLanguage();
                formBuilder.add("entry.1135056421", language);
                formBuilder.add("entry.616285179", String.valueOf(Build.VERSION.SDK_INT));
                formBuilder.add("entry.1674807304", "instagram.video.downloader.story.saver");
                if (starCount != null) {
                    // The rating entry is added only when starCount is non-null, and that includes
                    // the 0 from a missing key.
                    formBuilder.add("entry.2067620081", starCount.toString());
                }
                // The form is posted through the reporter's API service, and the outcome goes to a
                // FeedbackCallback built with this activity.
                reporter.getApiService().submitForm("https://docs.google.com/forms/u/0/d/e/FORM_ID_PLACEHOLDER/formResponse", formBuilder.build()).enqueue(feedbackCallback);
                return;
            }
            case 2: {
                TopicsSelectedLayout layout = (TopicsSelectedLayout) this.owner;
                // Nothing happens while no topic is selected or when no select listener is set.
                // Otherwise the listener receives the adapter's selected topics list.
                if (layout.getAdapter().getSelectedTopics().size() <= 0) return;
                Function1 selectListener = layout.getSelectListener();
                if (selectListener == null) return;
                selectListener.invoke(layout.getAdapter().getSelectedTopics());
                return;
            }
            case 1: {
                TopicsSubTypeAdapter.TopicsSubTypeViewHolder holder = (TopicsSubTypeAdapter.TopicsSubTypeViewHolder) this.owner;
                TopicsSubType subType = holder.getSubType();
                // setLoading takes the boolean that getTopicShowList returns. With no sub type it
                // takes false, and no callback is registered.
                holder.setLoading(subType != null ? subType.getTopicShowList(topicsList -> {
                    // As the adapter's bind callback: stop the spinner, show the list, and swap in the
                    // reload view when it came back empty.
                    holder.setLoading(false);
                    holder.getContentAdapter().setTopicsList(topicsList);
                    holder.setLoadFailed(topicsList == null || topicsList.isEmpty());
                    return Unit.INSTANCE;
                }) : false);
                return;
            }
            case 0: {
            }
        }
        // Only kind 0 reaches this point: its case is empty, while every other case returns inside
        // the switch. It passes the preferences dialog to v_2.d.
        TopicsPreferencesDialog preferencesDialog = (TopicsPreferencesDialog) this.owner;
        v_2.d(preferencesDialog);
    }
}
