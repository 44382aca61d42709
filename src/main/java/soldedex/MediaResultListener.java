/*
 * Turns a Map result of a Play services task into an InsPostData held in an ObjectRef, then counts
 * down a latch. isReels chooses between one link under reelsDownloadLink and a bracketed list
 * under postsDownloadLink; each link becomes a node marked as video when it contains ".mp4". A
 * userProfile map, if present, is attached to whatever post data was built. On failure the cause
 * is sent as a tech_func_exception event and logged, and the ObjectRef keeps its old value.
 */
package soldedex;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctionsException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.embed.HostHooks;
import kotlin.jvm.functions.Function3;
import app.ins.model.InsPostBasicInfo;
import app.ins.model.InsPostData;
import app.ins.model.InsPostDataNode;
import app.ins.model.InsUserProfile;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import logging.Logger;

public final class MediaResultListener implements OnCompleteListener {
    /**
     * True reads a single reels link, false a list of post links.
     */
    public final boolean isReels;
    public final CountDownLatch latch;
    /**
     * Written only on success and only when the expected link key is present.
     */
    public final ObjectRef data;

    public MediaResultListener(boolean z, CountDownLatch countDownLatch, ObjectRef objectRef) {
        this.isReels = z;
        this.latch = countDownLatch;
        this.data = objectRef;
    }

    @Override
    public final void onComplete(Task task) {
        boolean z = this.isReels;
        CountDownLatch countDownLatch = this.latch;
        ObjectRef objectRef = this.data;
        if (task.isSuccessful()) {
            if (z) {
                Object result = task.getResult();
                Object obj = ((Map) result).get("reelsDownloadLink");
                if (obj != null) {
                    String obj2 = obj.toString();
                    if (obj2 != null) {
                        InsPostData insPostData = new InsPostData();
                        // The check is case-sensitive, so "a.MP4" counts as an image and is stored
                        // as a display URL.
                        boolean p = StringsKt.contains(obj2, ".mp4", false);
                        ArrayList arrayList = new ArrayList();
                        InsPostDataNode insPostDataNode = new InsPostDataNode();
                        insPostDataNode.setVideo(p);
                        if (p) {
                            insPostDataNode.setVideoUrl(obj2);
                        } else {
                            insPostDataNode.setDisplayUrl(obj2);
                        }
                        insPostDataNode.setItemId("");
                        arrayList.add(insPostDataNode);
                        insPostData.setNodes(arrayList);
                        // Basic info is always attached here, but its display URL is set only for
                        // an image; a video link leaves it unset.
                        InsPostBasicInfo insPostBasicInfo = new InsPostBasicInfo();
                        if (!p) {
                            insPostBasicInfo.setDisplayUrl(obj2);
                        }
                        insPostData.setBasicInfo(insPostBasicInfo);
                        objectRef.element = insPostData;
                    }
                }
            } else {
                Object result2 = task.getResult();
                Object obj3 = ((Map) result2).get("postsDownloadLink");
                if (obj3 != null) {
                    String obj4 = obj3.toString();
                    if (obj4 != null) {
                        List list = null;
                        try {
                            ArrayList arrayList2 = new ArrayList();
                            list = arrayList2;
                            // Takes the text after the first "[" and before the next "]", using
                            // the whole string when a bracket is missing, trims it, splits on
                            // commas and trims each piece: "[a.jpg, b.mp4]" and "a.jpg,b.mp4" both
                            // give ["a.jpg", "b.mp4"].
                            for (String str : (List<String>) StringsKt.split(StringsKt.trim(StringsKt.substringBefore(StringsKt.substringAfter(obj4, "[", obj4), "]", StringsKt.substringAfter(obj4, "[", obj4))).toString(), new String[]{","}, false, 0)) {
                                arrayList2.add(StringsKt.trim(str).toString());
                            }
                        } catch (Exception unused) {
                            // A failure while splitting yields post data with no nodes and no
                            // basic info.
                            list = EmptyList.INSTANCE;
                        }
                        InsPostData insPostData2 = new InsPostData();
                        ArrayList arrayList3 = new ArrayList();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            InsPostDataNode insPostDataNode2 = new InsPostDataNode();
                            insPostDataNode2.setVideo(StringsKt.contains((CharSequence) list.get(i), ".mp4", false));
                            if (insPostDataNode2.isVideo()) {
                                insPostDataNode2.setVideoUrl((String) list.get(i));
                            } else {
                                insPostDataNode2.setDisplayUrl((String) list.get(i));
                            }
                            insPostDataNode2.setItemId("");
                            arrayList3.add(insPostDataNode2);
                            // Basic info comes only from the first entry and only when it is not a
                            // video; a list starting with a video leaves it unset even if later
                            // entries are images.
                            if (i == 0 && !StringsKt.contains((CharSequence) list.get(i), ".mp4", false)) {
                                InsPostBasicInfo insPostBasicInfo2 = new InsPostBasicInfo();
                                insPostBasicInfo2.setDisplayUrl((String) list.get(i));
                                insPostData2.setBasicInfo(insPostBasicInfo2);
                            }
                        }
                        insPostData2.setNodes(arrayList3);
                        objectRef.element = insPostData2;
                    }
                }
            }
            Object result3 = task.getResult();
            Object obj5 = ((Map) result3).get("userProfile");
            if (obj5 != null) {
                Map map = (Map) obj5;
                InsPostData insPostData3 = (InsPostData) objectRef.element;
                // The profile is attached only when post data was built above; otherwise it is
                // ignored.
                if (insPostData3 != null) {
                    InsUserProfile insUserProfile = new InsUserProfile();
                    Object obj6 = map.get("fullName");
                    String str2 = null;
                    // Missing fields stay null rather than becoming the text "null", since each
                    // value is converted only when present.
                    insUserProfile.setFullName(obj6 == null ? null : obj6.toString());
                    // Only a real Boolean TRUE marks the profile private; a string "true" or a
                    // missing key gives false.
                    insUserProfile.setPrivate(Boolean.TRUE.equals(map.get("isPrivate")));
                    Object obj7 = map.get("ownerId");
                    insUserProfile.setOwnerId(obj7 == null ? null : obj7.toString());
                    Object obj8 = map.get("profilePicUrl");
                    insUserProfile.setProfilePicUrl(obj8 == null ? null : obj8.toString());
                    Object obj9 = map.get("userName");
                    if (obj9 != null) {
                        str2 = obj9.toString();
                    }
                    insUserProfile.setUserName(str2);
                    insPostData3.setUserProfile(insUserProfile);
                }
            }
        } else {
            Exception exception = task.getException();
            if (exception instanceof FirebaseFunctionsException) {
                FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException) exception;
                FirebaseFunctionsException.Code code = firebaseFunctionsException.c;
                String message = firebaseFunctionsException.getMessage();
                Object obj10 = firebaseFunctionsException.d;
                Application application = HostHooks.application;
                Bundle bundle2 = new Bundle();
                // The three values are joined in 【】 brackets, e.g. "【NOT_FOUND】【gone】【null】".
                bundle2.putString("real_cause", "【" + code + "】【" + message + "】【" + obj10 + "】");
                // The event is sent only when both hooks are set; the Logger.tree line is written
                // either way.
                if (application != null) {
                    Function3 function3 = HostHooks.eventLogger;
                    if (function3 != null) {
                        function3.invoke(application, "tech_func_exception", bundle2);
                    }
                }
                Logger.tree.log(new ParseFailedLog(code, message, obj10));
            } else {
                Application application2 = HostHooks.application;
                Bundle bundle = new Bundle();
                bundle.putString("real_cause", String.valueOf(exception != null ? exception.getMessage() : null));
                if (application2 != null) {
                    Function3 function32 = HostHooks.eventLogger;
                    if (function32 != null) {
                        function32.invoke(application2, "tech_func_exception", bundle);
                    }
                }
                Logger.tree.log(new ParseExceptionLog(exception));
            }
        }
        // Counted down on success and failure alike, so a thread waiting on the latch resumes;
        // after a failure or a missing key objectRef.element keeps its previous value.
        countDownLatch.countDown();
    }
}
