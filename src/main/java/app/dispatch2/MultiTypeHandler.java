/*
 * One callback object serving many listener interfaces from the player, billing, ads, transport
 * and input-content code. Each constructor stores a single payload and a numeric kind; each
 * callback method casts the payload to the type it needs, and the methods shared by several kinds
 * (apply, execute, invoke, releaseOutputBuffer, timeUsToTargetTime) branch on kind. An instance
 * therefore works only with the callback that matches its constructor; calling another one casts
 * the payload to the wrong type and throws ClassCastException. Both fields are final, so each call
 * sees the payload captured at creation.
 */
package app.dispatch2;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ViewCompat;

import adlistener.AdLoadListener;

import analytics.AdLog;

import analytics.EventAgent;

import admob.AdmobNativeAd;

import ads.BaseAd;

import purchase.PurchaseAgent;

import strings.StringBuilders;

import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.h.u_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.t_2;
import com.google.android.exoplayer2.z_2;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiTypeHandler implements p3.d_2, com.applovin.exoplayer2.e.a_2.d_2, com.applovin.exoplayer2.h.s_2.a_2,
		com.applovin.exoplayer2.c.i_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, NativeAd.OnNativeAdLoadedListener, com.android.billingclient.api.m_2, ma.a_2.a_3, la.l_2.d_2, la.l_2.b_2, ic.l_2.a_2, ic.f_2, ua.a_2.d_2, com.google.android.exoplayer2.source.m_2.a_2 {

	/**
	 * Tag set by the constructor, numbered 1 to 29 with one per payload type, and read only by the
	 * switches below.
	 */
	public final int kind;

	/**
	 * Object captured for the callback; its runtime type follows from kind, for example kind 9
	 * always holds an ArrayList.
	 */
	public final Object payload;

	public MultiTypeHandler(Exception payload) {
		kind = 27;
		this.payload = payload;
	}

	public MultiTypeHandler(jc.j_2 payload) {
		kind = 26;
		this.payload = payload;
	}

	public MultiTypeHandler(vb.c_2 payload) {
		kind = 25;
		this.payload = payload;
	}

	public MultiTypeHandler(List payload) {
		kind = 24;
		this.payload = payload;
	}

	public MultiTypeHandler(Metadata payload) {
		kind = 23;
		this.payload = payload;
	}

	public MultiTypeHandler(com.google.android.exoplayer2.l_2.c_2 payload) {
		kind = 22;
		this.payload = payload;
	}

	public MultiTypeHandler(com.google.android.exoplayer2.j_2 payload) {
		kind = 21;
		this.payload = payload;
	}

	public MultiTypeHandler(fc.n_2 payload) {
		kind = 20;
		this.payload = payload;
	}

	public MultiTypeHandler(com.google.android.exoplayer2.audio.b_2 payload) {
		kind = 19;
		this.payload = payload;
	}

	public MultiTypeHandler(t_2 payload) {
		kind = 18;
		this.payload = payload;
	}

	public MultiTypeHandler(Map payload) {
		kind = 17;
		this.payload = payload;
	}

	public MultiTypeHandler(SQLiteDatabase payload) {
		kind = 16;
		this.payload = payload;
	}

	public MultiTypeHandler(la.p_2 payload) {
		kind = 15;
		this.payload = payload;
	}

	public MultiTypeHandler(ka.h_2 payload) {
		kind = 14;
		this.payload = payload;
	}

	public MultiTypeHandler(la.d_2 payload) {
		kind = 13;
		this.payload = payload;
	}

	public MultiTypeHandler(la.c_2 payload) {
		kind = 12;
		this.payload = payload;
	}

	public MultiTypeHandler(ka.f_2 payload) {
		kind = 11;
		this.payload = payload;
	}

	public MultiTypeHandler(ca.b_2 payload) {
		kind = 10;
		this.payload = payload;
	}

	/**
	 * Chosen over the List overload whenever the argument's static type is ArrayList, so an
	 * ArrayList declared as List gets kind 24 instead of 9.
	 */
	public MultiTypeHandler(ArrayList payload) {
		kind = 9;
		this.payload = payload;
	}

	public MultiTypeHandler(Purchase payload) {
		kind = 8;
		this.payload = payload;
	}

	public MultiTypeHandler(AdmobNativeAd payload) {
		kind = 7;
		this.payload = payload;
	}

	public MultiTypeHandler(com.applovin.exoplayer2.m.m_2 payload) {
		kind = 6;
		this.payload = payload;
	}

	public MultiTypeHandler(com.applovin.exoplayer2.i.d_2 payload) {
		kind = 5;
		this.payload = payload;
	}

	public MultiTypeHandler(com.applovin.exoplayer2.i.c_2 payload) {
		kind = 4;
		this.payload = payload;
	}

	public MultiTypeHandler(com.applovin.exoplayer2.e.l_2 payload) {
		kind = 3;
		this.payload = payload;
	}

	public MultiTypeHandler(com.applovin.exoplayer2.e.p_2 payload) {
		kind = 2;
		this.payload = payload;
	}

	public MultiTypeHandler(View payload) {
		kind = 1;
		this.payload = payload;
	}

	public MultiTypeHandler(ua.s_2 payload) {
		kind = 28;
		this.payload = payload;
	}

	public MultiTypeHandler(ua.o_2 payload) {
		kind = 29;
		this.payload = payload;
	}

	@Override
	public final void a(com.android.billingclient.api.j_2 result, List purchasesList) {
		// Billing callback for the subscription query: appends each returned purchase to the
		// shared list from the payload, which must come from the ArrayList constructor; the result
		// argument is only null-checked.
		final ArrayList purchasesResult = (ArrayList)this.payload;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchasesResult, "$purchasesResult");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "$noName_0");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchasesList, "subPurchasesList");

		purchasesResult.addAll(purchasesList);
		String msg = kotlin.jvm.internal.Intrinsics.stringPlus("queryPurchasesAsync SUBS results: ", purchasesList);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
		PurchaseAgent agent = PurchaseAgent.INSTANCE;
		// Logging happens only while the debug flag is on; the list grows either way.
		if (PurchaseAgent.debug) {
			Log.d("PurchaseAgent::", msg);
		}
	}

	@Override
	public final void accept(Object obj) {
		// Payload must be the Exception from kind 27; it is passed to method e of the listener
		// handed in.
		final Exception exception = (Exception)payload;
		((com.google.android.exoplayer2.drm.b_2.a_2)obj).e(exception);
	}

	@Override
	public final Object apply(Object obj) {
		// Both branches sit inside this try so checked exceptions, such as IOException from the
		// connection, leave through sneakyThrow unchanged rather than wrapped.
		try {
			switch (kind) {
				// Kind 10 sends one POST request and turns the outcome into a result holding the
				// status code, an optional redirect URL and a long read from the response body.
				case 10: {
					ca.b_2 backend = (ca.b_2)payload;
					ca.b_2.a_2 request = (ca.b_2.a_2)obj;
					Objects.requireNonNull(backend);
					ia.a_2.e("CctTransportBackend", "Making request to: %s", request.a);
					HttpURLConnection httpURLConnection = (HttpURLConnection)request.a.openConnection();
					// Connection wait is fixed at 30000 ms while the read timeout comes from the
					// backend's g field.
					httpURLConnection.setConnectTimeout(30000);
					httpURLConnection.setReadTimeout(backend.g);
					httpURLConnection.setDoOutput(true);
					// Redirects are not followed here; 301, 302 and 307 are handed back to the
					// caller with their Location below.
					httpURLConnection.setInstanceFollowRedirects(false);
					httpURLConnection.setRequestMethod("POST");
					httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
					// The body is gzip-compressed JSON, matching the GZIPOutputStream written
					// below, and the server may answer in gzip too.
					httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
					httpURLConnection.setRequestProperty("Content-Type", "application/json");
					httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
					String str = request.c;
					// The API key header is sent only when the request carries one.
					if (str != null) {
						httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
					}
					// Closing the gzip stream at the end of this block writes its trailer, ending
					// the body before getResponseCode is called.
					try (OutputStream outputStream = httpURLConnection.getOutputStream();
							OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
						((we.d_2)backend.a).b(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
					} catch (ConnectException | UnknownHostException e) {
						// A refused connection or unknown host maps to status 500 with no redirect
						// and a zero long value.
						ia.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
						return new ca.b_2.b_3(500, null, 0L);
					} catch (EncodingException | IOException e) {
						// Other write or encoding failures map to 400; the HTTP status is never
						// read in either error case.
						ia.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
						return new ca.b_2.b_3(400, null, 0L);
					}
					int responseCode = httpURLConnection.getResponseCode();
					ia.a_2.e("CctTransportBackend", "Status Code: %d", responseCode);
					ia.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
					ia.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
					// Example: a 307 yields (307, Location URL, 0) and a 404 yields (404, null,
					// 0); only 200 reaches the body parser. A redirect without a Location header
					// makes new URL throw, which leaves through sneakyThrow.
					if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
						return new ca.b_2.b_3(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
					} else if (responseCode != 200) {
						return new ca.b_2.b_3(responseCode, null, 0L);
					}
					try (InputStream input = httpURLConnection.getInputStream();
							InputStream gzipInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(input) : input) {
						da.m_2 response = (da.m_2)da.s_2.a(new BufferedReader(new InputStreamReader(gzipInputStream)));
						// Status 200 carries no redirect and the long a_5 from the parsed
						// response.
						return new ca.b_2.b_3(responseCode, null, response.a_5);
					}
				}
				default: {
					// Every kind other than 10 lands here, but only a Map payload (kind 17) fits:
					// cursor rows are grouped into the map by the long in column 0.
					Map map = (Map)payload;
					Cursor cursor = (Cursor)obj;
					ba.b_2 ignored = la.l_2.h;
					while (cursor.moveToNext()) {
						long key = cursor.getLong(0);
						Set set = (Set)map.get(key);
						// The first row for a key creates its set and later rows with that key add
						// to it. Example: rows (5,a,b), (5,c,d), (7,e,f) leave key 5 with two
						// entries and key 7 with one.
						if (set == null) {
							set = new HashSet();
							map.put(key, set);
						}
						set.add(new la.l_2.c_2(cursor.getString(1), cursor.getString(2), null));
					}
					// Results arrive only through the mutated map; the cursor is left at its end
					// and is not closed here.
					return null;
				}
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public final void logAcknowledgement(com.android.billingclient.api.j_2 it) {
		// Logs the outcome of acknowledging the payload purchase (kind 8); it changes no state and
		// logs nothing unless PurchaseAgent.debug is set.
		Purchase purchase = (Purchase)payload;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchase, "$purchase");
		// Response code 0 counts as success; the message then names the first entry of the
		// purchase's b() list, or null when that list is empty, plus the value logged as
		// isAcknowledged.
		if (it.a == 0) {
			String msg = StringBuilders.of("acknowledgePurchasesAsync response is OK. ").append((Object)kotlin.collections.CollectionsKt.getOrNull(purchase.b(), 0))
					.append(", isAcknowledged = ").append(purchase.c()).toString();
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
			PurchaseAgent agent = PurchaseAgent.INSTANCE;
			if (PurchaseAgent.debug) {
				Log.d("PurchaseAgent::", msg);
			}
		} else {
			// Any other code logs the result's b text instead.
			String msg = kotlin.jvm.internal.Intrinsics.stringPlus("acknowledgePurchasesAsync response is ", it.b);
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
			PurchaseAgent agent = PurchaseAgent.INSTANCE;
			if (PurchaseAgent.debug) {
				Log.d("PurchaseAgent::", msg);
			}
		}
	}

	public boolean c(p3.e_2 inputContentInfo, int flags, Bundle bundle) {
		// Delivers content committed by an input method to the payload View (kind 1) and returns
		// whether the view consumed all of it.
		View view = (View)payload;
		int sdkInt = Build.VERSION.SDK_INT;
		// On API 25 and above, flag bit 1 asks for read permission first; if that request throws,
		// the content is refused with false.
		if (sdkInt >= 25 && (flags & 1) != 0) {
			try {
				inputContentInfo.a.c();
			} catch (Exception e) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
				return false;
			}
			InputContentInfo info = (InputContentInfo)inputContentInfo.a.a();
			// Extras go into a new Bundle, copied when one was given, so the caller's bundle is
			// not modified when the content info is added.
			if (bundle == null) {
				bundle = new Bundle();
			} else {
				bundle = new Bundle(bundle);
			}
			bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
		}
		ClipData clipData = new ClipData(inputContentInfo.a.getDescription(), new ClipData.Item(inputContentInfo.a.b()));
		m3.b_2.b_3 builder;
		// API 31 and above use one builder variant and older levels the other; both take the same
		// clip and source value.
		if (sdkInt >= 31) {
			builder = new m3.b_2.a_2(clipData, 2);
		} else {
			builder = new m3.b_2.c_2(clipData, 2);
		}
		builder.a(inputContentInfo.a.d());
		builder.setExtras(bundle);
		// performReceiveContent returns the part no receiver consumed, so null means fully handled
		// and yields true.
		return ViewCompat.performReceiveContent(view, builder.build()) == null;
	}

	@Override
	public final Object execute() {
		// Kinds 11 to 13 each run one call on their payload; any other kind is treated as the kind
		// 14 payload.
		switch (kind) {
			case 11:
				((ka.f_2)payload).i.a();
				return null;
			case 12:
				return ((la.c_2)payload).e();
			case 13:
				return ((la.d_2)payload).A();
			default: {
				ka.h_2 uploader = (ka.h_2)payload;
				// For each context returned by the payload's b.G(), calls c.a with that context
				// and 1; an empty list does nothing, and null is returned.
				for (ea.r_2 transportContext : uploader.b.G()) {
					uploader.c.a(transportContext, 1);
				}
				return null;
			}
		}
	}

	@Override
	public final void invoke(Object obj) {
		// Forwards the stored payload to one method of the listener passed in; kinds 18 to 25 each
		// pick a method and the default serves kind 26.
		switch (kind) {
			case 18: {
				t_2 value = (t_2)payload;
				z_2.d_2 listener = (z_2.d_2)obj;
				int ignored = com.google.android.exoplayer2.l_2.o0;
				listener.C(value);
				return;
			}
			case 19: {
				com.google.android.exoplayer2.audio.b_2 audioAttributes = (com.google.android.exoplayer2.audio.b_2)payload;
				z_2.d_2 listener = (z_2.d_2)obj;
				int ignored = com.google.android.exoplayer2.l_2.o0;
				listener.U(audioAttributes);
				return;
			}
			case 20: {
				fc.n_2 value = (fc.n_2)payload;
				z_2.d_2 listener = (z_2.d_2)obj;
				int ignored = com.google.android.exoplayer2.l_2.o0;
				listener.P(value);
				return;
			}
			case 21: {
				com.google.android.exoplayer2.j_2 value = (com.google.android.exoplayer2.j_2)payload;
				((z_2.d_2)obj).A(value);
				return;
			}
			case 22: {
				// O is read from the enclosing object at call time, so the listener gets the value
				// current when invoke runs, not when this object was built.
				com.google.android.exoplayer2.l_2.c_2 value = (com.google.android.exoplayer2.l_2.c_2)payload;
				((z_2.d_2)obj).C(value.this$0.O);
				return;
			}
			case 23: {
				Metadata metadata = (Metadata)payload;
				((z_2.d_2)obj).g(metadata);
				return;
			}
			case 24: {
				List cues = (List)payload;
				((z_2.d_2)obj).onCues(cues);
				return;
			}
			case 25: {
				vb.c_2 value = (vb.c_2)payload;
				((z_2.d_2)obj).m(value);
				return;
			}
			default: {
				jc.j_2 value = (jc.j_2)payload;
				((z_2.d_2)obj).c(value);
				return;
			}
		}
	}

	@Override
	public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
		// Ad load callback for the kind 7 payload: swaps in the new ad, marks it loaded, shows it
		// if a target is set, then reports the load.
		AdmobNativeAd ad = (AdmobNativeAd)payload;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ad, "this$0");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unifiedNativeAd, "unifiedNativeAd");
		if (AdLog.isLoggable(3)) {
			Log.d("AdmobNativeAdDecor",
					StringBuilders.of("onNativeAdLoaded(").append(ad.adUnitId).append(':').append(ad.adType).append(')').toString());
		}
		NativeAd previousAd = ad.nativeAd;
		// The previous native ad is destroyed before its reference is overwritten, so the wrapper
		// keeps only one loaded ad alive.
		if (previousAd != null) {
			previousAd.destroy();
		}
		ad.nativeAd = unifiedNativeAd;
		ResponseInfo responseInfo = unifiedNativeAd.getResponseInfo();
		// The adapter name is null when the ad has no response info.
		ad.mediationAdapter = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
		NativeAd currentAd = ad.nativeAd;
		if (currentAd != null) {
			currentAd.setOnPaidEventListener(ad.onPaidEventListener);
		}
		ad.loaded = true;
		// Load time is wall-clock milliseconds, taken after the loaded flag is set.
		ad.loadTime = System.currentTimeMillis();
		ViewGroup container = ad.container;
		if (container != null) {
			int layoutId = ad.layoutId;
			// Shown at once only when both a container and a nonzero layout id are stored;
			// otherwise nothing is shown here.
			if (layoutId != 0) {
				BaseAd.show$default(ad, container, layoutId, false, 4, null);
			}
		}
		Context context = ad.context;
		Bundle bundle = ad.getBundle();
		// is_retry is 1 when the retry flag is set, else 0.
		bundle.putInt("is_retry", (ad.retry ? 1 : 0));
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter("ad_load_success_c", "event");
		// The event is logged and sent to the callback only when the ad has a context; the
		// listener below is notified either way.
		if (context != null) {
			if (AdLog.isLoggable(3)) {
				DebugLog.logConcat("event=", "ad_load_success_c", ", bundle=", bundle, "EventAgent");
			}
			pn.p_2 callback = EventAgent.eventCallback;
			if (callback != null) {
				callback.invoke("ad_load_success_c", bundle);
			}
		}
		AdLoadListener listener = ad.listener;
		if (listener != null) {
			listener.onAdLoaded(ad);
		}
	}

	@Override
	public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
		// Kind 3 builds the extractor from the stored payload through u_2.a_2.b.
		return u_2.a_2.b((com.applovin.exoplayer2.e.l_2)payload);
	}

	@Override
	public final void onDefaultDisplayChanged(Display display) {
		// Kind 6 passes the payload and the new default display to the static m_2.a.
		com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2)payload, display);
	}

	@Override
	public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 outputBuffer) {
		Object obj = payload;
		// Kind 4 goes to the static c_2.a; any other kind treats the payload as the kind 5
		// decoder. Either way the buffer is cast to k_2.
		switch (kind) {
			case 4:
				com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2)obj, (com.applovin.exoplayer2.i.k_2)outputBuffer);
				return;
			default:
				com.applovin.exoplayer2.i.d_2 decoder = (com.applovin.exoplayer2.i.d_2)obj;
				decoder.a((com.applovin.exoplayer2.i.k_2)outputBuffer);
		}
	}

	@Override
	public final long timeUsToTargetTime(long timeUs) {
		Object obj = payload;
		// Kind 2 asks the seek map; any other kind treats the payload as the kind 28 seeker, whose
		// f maps timeUs.
		switch (kind) {
			case 2:
				com.applovin.exoplayer2.e.p_2 seekMap = (com.applovin.exoplayer2.e.p_2)obj;
				return seekMap.a(timeUs);
			default:
				ua.s_2 seeker = (ua.s_2)obj;
				return seeker.f(timeUs);
		}
	}

	// rethrows a checked exception from apply without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
		// the return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
