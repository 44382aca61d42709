/*
 * One class implements many single-method callback interfaces, and each of the 27 shared instances
 * chooses its behaviour through the kind given to its constructor. Methods that serve several
 * callbacks switch on kind and send unlisted kinds to a default branch; the other methods ignore
 * kind and act the same for every instance. The work covers extractor factories, rebuilding player
 * objects from a Bundle, reading values from a Context, an ID3 frame filter, token continuations
 * and small delegating functions. Instances hold no state other than kind.
 */
package app.media2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import auth.AuthToken;

import collect.ArrayImmutableList;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.FirebaseException;
import com.google.firebase.storage.c_2;
import com.smaato.sdk.core.config.Param;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import extractor.ContainerExtractor;
import extractor.ExtractorProvider;
import extractor.ExtractorProviders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jwt.ClaimsParser;

import lazy.DeferredValue;
import lazy.ValueProvider;

import listener.StorageEventListener;

import model.Item;

import ui.html.ActivitySupplier;
import screen.OrientationRequest;

import selection.OverrideList;
import selection.TrackOverride;

import source.FormatGroup;

import token.ExpiringToken;
import token.TokenResponse;
import token.TokenResult;

import trackselection.DefaultSelector;
import trackselection.SelectionParameters;

import ts.PayloadReaderFactory;
import ts.StreamExtractor;
import ts.TransportStreamExtractor;

import util.BundleLists;
import util.TimestampOffset;

import version.VersionComponent;

public final class MediaDispatcher implements ExtractorProvider, com.google.android.exoplayer2.metadata.id3.a_2.a_3, Bundleable.Creator, HlsPlaylistTracker.a_2, VersionComponent.ValueExtractor, Continuation, SuccessContinuation, DeferredValue.Handler, c_2.a_2, Function, Predicate, BiFunction, CheckedFunction {
    /**
     * The suffix equals kind, so a caller must pick the instance whose kind matches the branch it
     * needs.
     */
    public static final MediaDispatcher INSTANCE_0 = new MediaDispatcher(0);
    public static final MediaDispatcher INSTANCE_1 = new MediaDispatcher(1);
    public static final MediaDispatcher INSTANCE_2 = new MediaDispatcher(2);
    public static final MediaDispatcher INSTANCE_3 = new MediaDispatcher(3);
    public static final MediaDispatcher INSTANCE_4 = new MediaDispatcher(4);
    public static final MediaDispatcher INSTANCE_5 = new MediaDispatcher(5);
    public static final MediaDispatcher INSTANCE_6 = new MediaDispatcher(6);
    public static final MediaDispatcher INSTANCE_7 = new MediaDispatcher(7);
    public static final MediaDispatcher INSTANCE_8 = new MediaDispatcher(8);
    public static final MediaDispatcher INSTANCE_9 = new MediaDispatcher(9);
    public static final MediaDispatcher INSTANCE_10 = new MediaDispatcher(10);
    public static final MediaDispatcher INSTANCE_11 = new MediaDispatcher(11);
    public static final MediaDispatcher INSTANCE_12 = new MediaDispatcher(12);
    public static final MediaDispatcher INSTANCE_13 = new MediaDispatcher(13);
    public static final MediaDispatcher INSTANCE_14 = new MediaDispatcher(14);
    public static final MediaDispatcher INSTANCE_15 = new MediaDispatcher(15);
    public static final MediaDispatcher INSTANCE_16 = new MediaDispatcher(16);
    public static final MediaDispatcher INSTANCE_17 = new MediaDispatcher(17);
    public static final MediaDispatcher INSTANCE_18 = new MediaDispatcher(18);
    public static final MediaDispatcher INSTANCE_19 = new MediaDispatcher(19);
    public static final MediaDispatcher INSTANCE_20 = new MediaDispatcher(20);
    public static final MediaDispatcher INSTANCE_21 = new MediaDispatcher(21);
    public static final MediaDispatcher INSTANCE_22 = new MediaDispatcher(22);
    public static final MediaDispatcher INSTANCE_23 = new MediaDispatcher(23);
    public static final MediaDispatcher INSTANCE_24 = new MediaDispatcher(24);
    public static final MediaDispatcher INSTANCE_25 = new MediaDispatcher(25);
    public static final MediaDispatcher INSTANCE_26 = new MediaDispatcher(26);

    // Selects which of the implemented callbacks this instance stands for.
    public final int kind;

    public MediaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object, Object object2) {
        // Casts the arguments to a Verification and a HashMap and passes them on; other argument
        // types throw ClassCastException.
        return VerificationResourceMapper.b((Verification)object, (HashMap)object2);
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // Passes this instance along with the uri and map to the shared helper.
        return ExtractorProviders.createExtractors(this, uri, map);
    }

    @Override
    public void handle(ValueProvider provider) {
        // Nothing to do once the value becomes available.
    }

    /**
     * Casts the first argument to the listener and hands it the second argument as its event.
     */
    @Override
    public void d(Object object, Object object2) {
        ((StorageEventListener)object).onEvent((com.google.firebase.storage.b_2.a_2)object2);
    }

    @Override
    public String extract(Object object) {
        // Kind 11 reports the target SDK; every other kind reports the installer package.
        switch (this.kind) {
            case 11: {
                ApplicationInfo applicationInfo = ((Context)object).getApplicationInfo();
                // The SDK number is returned as text, and as an empty string when no application
                // info is available.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            default: {
                Context context = (Context)object;
                // The package manager returns null when no installer is recorded, which yields an
                // empty string below.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 4: {
                // Kind 4 rebuilds a FormatGroup from a parcelable list and a string; a missing
                // list becomes an empty list and a missing string becomes "".
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(FormatGroup.keyForField(0));
                com.google.common.collect.o_2 formats = parcelableArrayList == null ? ArrayImmutableList.EMPTY : BundleLists.fromBundleList(com.google.android.exoplayer2.o_2.J, parcelableArrayList);
                String string = bundle.getString(FormatGroup.keyForField(1), "");
                return new FormatGroup(string, (com.google.android.exoplayer2.o_2[])formats.toArray(new com.google.android.exoplayer2.o_2[0]));
            }
            case 5: {
                // Kind 5 reads seven fields; missing arrays become empty arrays and a missing int
                // becomes -1, so the constructor never receives null.
                long longValue = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.c(0));
                int intValue = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.c(1), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.a_3.c(2));
                int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.source.ads.a_2.a_3.c(3));
                long[] longArray = bundle.getLongArray(com.google.android.exoplayer2.source.ads.a_2.a_3.c(4));
                long secondLongValue = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.c(5));
                boolean flag = bundle.getBoolean(com.google.android.exoplayer2.source.ads.a_2.a_3.c(6));
                return new com.google.android.exoplayer2.source.ads.a_2.a_3(longValue, intValue,
                        intArray == null ? new int[0] : intArray,
                        parcelableArrayList == null ? new Uri[0] : (Uri[])parcelableArrayList.toArray(new Uri[0]),
                        longArray == null ? new long[0] : longArray, secondLongValue, flag);
            }
            case 7: {
                // Integer.toString(0, 36) is "0"; a missing list yields an OverrideList with no
                // overrides.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ImmutableList overrides = parcelableArrayList == null ? ArrayImmutableList.EMPTY : BundleLists.fromBundleList(TrackOverride.CREATOR, parcelableArrayList);
                return new OverrideList(overrides);
            }
            case 8: {
                // Kinds 8 and 9 let their builders read the Bundle themselves.
                return new DefaultSelector.Parameters.Builder(bundle, null).build();
            }
            case 9: {
                SelectionParameters.Builder builder = new SelectionParameters.Builder(bundle);
                return new SelectionParameters(builder);
            }
            default: {
                // Every kind not matched above lands here; each absent int defaults to -1 while an
                // absent byte array stays null.
                return new com.google.android.exoplayer2.video.b_2(bundle.getInt(com.google.android.exoplayer2.video.b_2.c(0), -1),
                        bundle.getInt(com.google.android.exoplayer2.video.b_2.c(1), -1),
                        bundle.getInt(com.google.android.exoplayer2.video.b_2.c(2), -1),
                        bundle.getByteArray(com.google.android.exoplayer2.video.b_2.c(3)));
            }
        }
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        // Kind 0 yields the FLV extractor, kind 2 a StreamExtractor, and any other kind a
        // TransportStreamExtractor built with the arguments shown.
        return this.kind != 0 ? (this.kind != 2 ? new ContainerExtractor[]{new TransportStreamExtractor(1, new TimestampOffset(0L), new PayloadReaderFactory(0), 112800)} : new ContainerExtractor[]{new StreamExtractor()}) : new ContainerExtractor[]{new com.google.android.exoplayer2.extractor.flv.b_2()};
    }

    @Override
    public Object apply(Object object) {
        // Kinds not listed, such as 19 or 23, fall through to the TrackingParser call at the end.
        switch(this.kind) {
            case 18: {
                return ((Item)object).value;
            }
            case 20: {
                return Report.b((Param)object);
            }
            case 21: {
                return TextUtils.a((UrlQuerySanitizer.ParameterValuePair)object);
            }
            case 22: {
                Activity activity = (Activity)object;
                // Pairs the activity's current requested orientation with a supplier bound to the
                // same activity.
                return OrientationRequest.of(activity.getRequestedOrientation(), new ActivitySupplier(activity, 1));
            }
            case 24: {
                return MediaFileParser.a((String)object);
            }
            case 25: {
                return RegistryXmlParser.c((String)object);
            }
        }
        return TrackingParser.b((String)object);
    }

    // Accepts only COMM and MLLT frames; in major version 2 the ids have three characters.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Characters are compared as their character codes.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public Task then(Object object) {
        // Only kind 14 converts a token response; other kinds return an already completed task
        // holding null.
        switch (this.kind) {
            case 14: {
                TokenResponse response = (TokenResponse)object;
                // A null response throws here before any field is read.
                Preconditions.checkNotNull(response);
                long expiresInMillis;
                try {
                    // The lifetime is given in seconds with an "s" suffix, e.g. "3600s" becomes
                    // 3600.0 and then 3600000 ms.
                    expiresInMillis = (long)(Double.parseDouble(response.expiresIn.replace("s", "")) * 1000.0);
                } catch (NumberFormatException e) {
                    // Fall back to the lifetime given by the token's own claims.
                    Map<String, Object> claims = ClaimsParser.parse(response.token);
                    // If the text is not a number, the lifetime is exp minus iat seconds, e.g. iat
                    // 1000 and exp 4600 give 3600000 ms.
                    long issuedAt = ExpiringToken.getLongClaim(claims, "iat");
                    expiresInMillis = 1000L * (ExpiringToken.getLongClaim(claims, "exp") - issuedAt);
                }
                return Tasks.forResult(new ExpiringToken(response.token, expiresInMillis));
            }
            default: {
                return Tasks.forResult(null);
            }
        }
    }

    @Override
    public Object then(Task task) {
        // Either way the returned task succeeds: a success unwraps the AuthToken, and a failure is
        // carried inside the TokenResult as a FirebaseException with the original exception as its
        // cause.
        return task.isSuccessful() ? Tasks.forResult(TokenResult.fromToken((AuthToken)task.getResult()))
                : Tasks.forResult(TokenResult.fromError(new FirebaseException(task.getException().getMessage(), task.getException())));
    }

    @Override
    public boolean test(Object object) {
        // Casts the argument to a Map and returns the helper's result.
        return ExpirationBasedDnsResourceCache.c((Map)object);
    }
}
