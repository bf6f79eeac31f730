/*
 * Groups static helpers for an Android app: Parcel fields tagged with a header, JSON response
 * envelopes turned into typed objects or display text, Volley cache TTLs from HTTP headers, text
 * tokenizing and MurmurHash shingle winnowing, vector path strings parsed into commands,
 * reflective text dumps of nano protobuf messages, and assorted precondition, formatting and ad
 * view helpers. Each Parcel writer pairs with a reader through a header int that holds the field
 * id and size. Variable-size writers call beginVariableField before the payload and
 * endVariableField after it. winnowShingles hashes six-token windows with hashWords, powMod and
 * murmurHash and passes each one to addShingle. The static state is two factory delegates, which
 * must be set before the map helpers run, and four cached reflection handles for
 * DrawableContainer; an instance's type and tag drive writeTo and computeSerializedSize.
 */
package com.google.android.gms.plus;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import app.bpjs.mobile.R;
import app.bpjs.mobile.models.MetaData;
import app.bpjs.mobile.models.MyException;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import unnamed.AdViewHolder;
import unnamed.ValueConverter;
import unnamed.DigestEncoder;
import unnamed.LogUtil;
import unnamed.ValuePair;
import unnamed.FieldSetHolder;
import unnamed.DateOperation;
import unnamed.DateFormatPattern;
import unnamed.InputValidationType;
import unnamed.OkClickListener;
import unnamed.PathParseState;
import unnamed.PathCommand;
import unnamed.WireField;
import unnamed.AdError;
import unnamed.AdErrorCode;
import unnamed.Gender;
import unnamed.AdSize;
import unnamed.AdRequest;
import unnamed.AdRequestParams;
import unnamed.AdSizeSpec;
import unnamed.TemplateMapperTwo;
import unnamed.TemplateMapperOne;
import unnamed.TemplateTwoLoader;
import unnamed.TemplateOneLoader;
import unnamed.AssetsLoadedListener;
import unnamed.AssetsFailedListener;
import unnamed.NativeAdMapperImpl;
import unnamed.CrashReporter;
import unnamed.AdLoadOptions;
import unnamed.DebugLog;
import unnamed.MediationNetwork;
import unnamed.AdEventListener;
import unnamed.AdNetworkType;
import unnamed.MediationResponse;
import unnamed.AdapterName;
import unnamed.ParcelException;
import unnamed.AdapterHandle;
import unnamed.ObjectWrapper;
import unnamed.RequestMessage;
import unnamed.ObjectBox;
import unnamed.ScoredShingle;
import unnamed.AdSettingsHolder;
import unnamed.AdSettingsProvider;
import unnamed.ImageHandle;
import unnamed.ImageStub;
import unnamed.NativeAdMapper;
import unnamed.NativeAdSource;
import unnamed.NativeAdMetadata;
import unnamed.MediationContext;
import unnamed.AdState;
import unnamed.AdLog;
import unnamed.KeepAnnotation;
import unnamed.ListenableFuture;
import unnamed.GlobalLayoutWatcher;
import unnamed.ScrollWatcher;
import unnamed.AdWebView;
import unnamed.SettableFuture;
import unnamed.FutureCountingListener;
import unnamed.CameraUpdate;
import unnamed.CameraUpdateFactoryDelegate;
import unnamed.BitmapDescriptor;
import unnamed.CameraUpdateParams;
import unnamed.BitmapDescriptorFactoryDelegate;

@KeepAnnotation
public class PlusOneDummyView$a<M extends ExtendableMessageNano<M>, T> implements WireField {

    /**
     * Must be assigned before newCameraUpdate is called, or that call throws
     * NullPointerException with a message.
     */
    public static CameraUpdateFactoryDelegate cameraUpdateFactory;
    /**
     * Must be assigned before bitmapDescriptorFromBitmap or defaultBitmapDescriptor is called.
     */
    public static BitmapDescriptorFactoryDelegate bitmapDescriptorFactory;
    /**
     * Reflected DrawableContainer.setConstantState, looked up once by setConstantState; it stays
     * null when the lookup failed.
     */
    private static Method n;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so a missing method is not
     * searched for on every call.
     */
    private static boolean o;
    /**
     * Reflected mDrawableContainerState field, looked up once by setDrawableContainerState; it
     * stays null when the lookup failed.
     */
    private static Field p;
    /**
     * Set after the first field lookup attempt, whether it succeeded or not, so the lookup is not
     * repeated.
     */
    private static boolean q;
    public WeakReference<AdViewHolder> a;
    public String b;
    public AdEventListener c;
    public Bundle d;
    public volatile Object e;
    public Set<AdapterName> f;
    public boolean g;
    public Bundle h;
    public Class<T> i;
    public boolean j;
    public String m;
    /**
     * Selects the encoding in writeTo and computeSerializedSize: 10 writes a group, 11 a
     * length-delimited message, anything else throws.
     */
    private int type;
    /**
     * Full varint tag, holding the field number and wire type. writeTo writes it first, and the
     * field number is taken from it for the group end tag and for size computation.
     */
    private int tag;

    /**
     * Private, so instances can only be built from inside this class.
     */
    private PlusOneDummyView$a() {}

    /**
     * Tri-state encoding: null is -1, false is 0, true is 1. byteToBoolean reverses it.
     */
    public static byte booleanToByte(Boolean value) {
        return value != null ? (byte) (value ? 1 : 0) : -1;
    }

    /**
     * attrs is read only when the XML element carries the attribute in the android namespace;
     * otherwise defaultValue is returned without touching attrs.
     */
    public static float getNamedFloat(TypedArray attrs, XmlPullParser parser, String name,
                          int index, float defaultValue) {
        return hasAttribute(parser, name) ? attrs.getFloat(index, defaultValue) : defaultValue;
    }

    /**
     * Parses the string SDK field rather than SDK_INT. A non-numeric value is logged and reported
     * as 0.
     */
    public static int getSdkVersion() {
        int version;
        try {
            version = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            DebugLog.warn("Invalid version number", Build.VERSION.SDK);
            version = 0;
        }
        return version;
    }

    /**
     * The min check runs first, so when min > max a small value gets min; for example clamp(5, 10,
     * 3) gives 10 and clamp(20, 10, 3) gives 3.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }

    /**
     * -1 serves both as the typed-array default and as the result for a missing attribute, so
     * callers cannot tell a stored -1 from an absent one.
     */
    public static int getNamedInt(TypedArray attrs, XmlPullParser parser, String name, int index) {
        return hasAttribute(parser, name) ? attrs.getInt(index, -1) : -1;
    }

    /**
     * Same lookup rule as getNamedFloat: the typed array is consulted only when the
     * android-namespace attribute is present.
     */
    public static int getNamedColor(TypedArray attrs, XmlPullParser parser, String name,
                        int index, int defaultValue) {
        return hasAttribute(parser, name) ? attrs.getColor(index, defaultValue) : defaultValue;
    }

    /**
     * Returns the absolute position where the object's data ends, so callers can read fields until
     * dataPosition reaches it. readSize runs before the header check, so an extended header's size
     * int is consumed even when the check then fails.
     */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The low 16 bits hold the field id, as writeHeader packs it; an object header needs that
        // id to be 20293.
        if ((65535 & header) != 20293) {
            throw new ParcelException(
                    "Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches int overflow from a huge size, and end past dataSize means the
        // object would run beyond the parcel's data.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelException(
                    "Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static int readSize(Parcel parcel, int header) {
        // A header packs the field id in the low 16 bits and the size in the high 16. When the
        // high half is all ones, the real size follows as a separate int. Example: 0x00040007
        // gives size 4 for field 7, while 0xFFFF0007 reads the next int as the size.
        return (header & -65536) != -65536 ? (header >> 16) & 65535 : parcel.readInt();
    }

    public static int errorCodeToInt(AdErrorCode errorCode) {
        // Unlisted codes map to 0, and a null errorCode throws NullPointerException from the enum
        // switch.
        switch (errorCode) {
            case INVALID_REQUEST:
                return 1;
            case NETWORK_ERROR:
                return 2;
            case NO_FILL:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Computes base^p modulo 1073807359 by recursive squaring. Even p squares the base and halves
     * p; odd p also multiplies by base once. Example: powMod(3, 5) = 3 * powMod(9, 2) = 3 *
     * powMod(81, 1) = 3 * 81 = 243. p == 1 returns base as given, without reducing it. Each
     * product of two reduced values stays below 2^61, so long arithmetic does not overflow.
     */
    private static long powMod(long base, int p) {
        if (p == 0) {
            return 1;
        }
        if (p == 1) {
            return base;
        }
        if (p % 2 == 0) {
            return (powMod((base * base) % 1073807359, p / 2) % 1073807359);
        } else {
            return (base * (powMod((base * base) % 1073807359, p / 2) % 1073807359)) % 1073807359;
        }
    }

    /**
     * Copies in 1 KB chunks until EOF and returns the byte count. The input, and the output when
     * closeOutputStream is set, are closed in the finally block, including when read or write
     * throws.
     */
    public static long copyStream(InputStream in, OutputStream out, boolean closeOutputStream) throws IOException {
        // The buffer is reused for every read; only the first read bytes of each pass are written
        // out.
        byte[] buf = new byte[1024];
        long total = 0;
        try {
            while (true) {
                int read = in.read(buf, 0, buf.length);
                if (read == -1) {
                    break;
                }
                // total counts bytes actually read, so it equals the bytes written when no write
                // throws.
                total += read;
                out.write(buf, 0, read);
            }
            return total;
        } finally {
            closeQuietly(in);
            if (closeOutputStream) {
                closeQuietly(out);
            }
        }
    }

    /**
     * Polynomial hash of the first k words with multiplier 16785407, evaluated by Horner's rule
     * modulo 1073807359. words[0] is always read, so the array must not be empty. The per-word
     * term must match the one used by the rolling update in winnowShingles.
     */
    private static long hashWords(String[] words, int k) {
        long res = 0;
        // The first word's term seeds the hash. Each later word first multiplies the running value
        // by 16785407, which is Horner's rule. Example for k = 2: result = (t0 * 16785407 + t1)
        // mod 1073807359, where t is each word's term.
        res = (res + (2147483647L + murmurHash(words[0])) % 1073807359) % 1073807359;
        // The bound 0 + k means words[0] through words[k - 1] are hashed; k larger than the array
        // length throws ArrayIndexOutOfBoundsException.
        for (int i = 1; i < 0 + k; i++) {
            res = ((res * 16785407 % 1073807359) + (2147483647L + murmurHash(words[i])) % 1073807359) % 1073807359;
        }
        return res;
    }

    /**
     * URLEncoder produces form encoding, which uses '+' for spaces. Replacing '+' with %20 gives
     * path-style escaping, so "a b" becomes "a%20b". When UTF-8 is reported unsupported, the pair
     * is returned unchanged.
     */
    private static ValuePair<RequestMessage> escapeUri(ValuePair<RequestMessage> cn) {
        try {
            String s = URLEncoder.encode(ValueConverter.asString(cn.first), "UTF-8").replaceAll("\\+", "%20");
            return new ValuePair<RequestMessage>(ValueConverter.toValue(s), cn.second);
        } catch (UnsupportedEncodingException e) {
            LogUtil.error("Escape URI: unsupported encoding", e);
            return cn;
        }
    }

    /**
     * Applies each requested escaping type in order to the pair's value. Only 12 is handled; any
     * other type, and any non-string value, is logged and leaves the value as it is. Repeats apply
     * again, so 12 given twice turns "a b" into "a%2520b". With no types the input pair is
     * returned.
     */
    public static ValuePair<RequestMessage> applyEscaping(ValuePair<RequestMessage> cn, int... types) {
        ValuePair<RequestMessage> result = cn;
        for (int type : types) {
            if (!(ValueConverter.asObject(result.first) instanceof String)) {
                LogUtil.error("Escaping can only be applied to strings.");
            } else {
                switch (type) {
                    case 12:
                        result = escapeUri(result);
                        break;
                    default:
                        LogUtil.error("Unsupported Value Escaping: " + type);
                        break;
                }
            }
        }
        return result;
    }

    /**
     * size is the field header. A zero-length field yields null without calling the creator.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int size,
                                             Parcelable.Creator<T> creator) {
        int length = readSize(parcel, size);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        T result = creator.createFromParcel(parcel);
        // The position is forced to the field end, so bytes the creator left unread inside the
        // field are skipped rather than read as the next header.
        parcel.setDataPosition(length + start);
        return result;
    }

    /**
     * Returns the web view when usesWebView(adState) holds; otherwise returns the mediation adapter's
     * wrapped view. Returns null for a null state, a missing adapter view, or a RemoteException.
     */
    public static View getAdView(AdState adState) {
        View view = null;
        if (adState == null) {
            AdLog.logError("AdState is null");
        } else if (usesWebView(adState)) {
            return adState.webView.getView();
        } else {
            try {
                AdapterHandle adapterHandle = adState.mediationAdapter.getWrappedView();
                if (adapterHandle == null) {
                    AdLog.logInfo("View in mediation adapter is null.");
                } else {
                    // The unwrapped object is cast to View, so an adapter that wraps anything else
                    // throws ClassCastException here.
                    view = (View) ObjectWrapper.unwrap(adapterHandle);
                }
            } catch (RemoteException re) {
                AdLog.logWarning("Could not get View from mediation adapter.", re);
            }
        }
        return view;
    }

    public static AdError newAdError(int width, int height, String adSizeString) {
        return new AdError(width, height, adSizeString);
    }

    /**
     * Compares width and height with the six presets in order and returns the first exact match.
     * Otherwise it builds a custom AdSize from an AdError that carries the spec's width, height
     * and name.
     */
    public static AdSize toAdSize(AdSizeSpec spec) {
        AdSize[] validAdSizes = new AdSize[]{AdSize.PRESET_1, AdSize.PRESET_2, AdSize.PRESET_3,
                AdSize.PRESET_4, AdSize.PRESET_5, AdSize.PRESET_6};

        for (int i = 0; i < validAdSizes.length; i++) {
            if (validAdSizes[i].getWidth() == spec.width && validAdSizes[i].getHeight() == spec.height) {
                return validAdSizes[i];
            }
        }
        return new AdSize(newAdError(spec.width, spec.height, spec.name));
    }

    public static AdRequest toAdRequest(AdRequestParams params) {
        Set<String> set = null;
        // The tags are copied into a new HashSet, which drops duplicates; null tags stay null.
        if (params.tags != null) {
            set = new HashSet<String>(params.tags);
        }

        long j = params.dateMillis;
        Date date = new Date(j);

        int i = params.genderCode;
        Gender g;
        // Code 1 maps to MALE, 2 to FEMALE, and any other value to UNKNOWN.
        if (i != 1 && (i != 2)) {
            g = Gender.UNKNOWN;
        } else if (i == 1) {
            g = Gender.MALE;
        } else {
            g = Gender.FEMALE;
        }

        boolean flag = params.flag;
        Location location = params.location;
        return new AdRequest();
    }

    /**
     * Reverses booleanToByte. Any byte other than 0 or 1 reads as null, the same as -1.
     */
    public static Boolean byteToBoolean(byte b) {
        switch (b) {
            case -1:
                return null;
            case 0:
                return Boolean.FALSE;
            case 1:
                return Boolean.TRUE;
            default:
                return null;
        }
    }

    /**
     * Widens the current thread's StrictMode policy to allow disk reads and writes while the
     * callable runs, and restores the earlier policy in finally, even on failure. Any Throwable is
     * logged, reported through CrashReporter and turned into a null return. A null result can
     * therefore mean either failure or a callable that returned null.
     */
    public static <T> T callWithDiskAccess(Callable<T> callable) {
        StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldThreadPolicy)
                    .permitDiskReads()
                    .permitDiskWrites()
                    .build());
            return callable.call();
        } catch (Throwable throwable) {
            AdLog.logError("Unexpected exception.", throwable);
            CrashReporter.getInstance().report(throwable, true);
            return null;
        } finally {
            StrictMode.setThreadPolicy(oldThreadPolicy);
        }
    }

    /**
     * Starts from the default locale's currency format, so the fraction digits and the symbol
     * placement come from that locale's pattern. Only the symbol is replaced with "Rp. ", and the
     * separators are set to ',' for decimals and '.' for grouping.
     */
    public static String formatCurrency(double d) {
        DecimalFormat format = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        String currency = "Rp. ";
        symbols.setCurrencySymbol(currency);
        symbols.setMonetaryDecimalSeparator(',');
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        // The monetary grouping separator is set only on UPSIDE_DOWN_CAKE or later; earlier
        // versions keep only the plain grouping separator set above.
        if (isAtLeastSdk(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            symbols.setMonetaryGroupingSeparator('.');
        }
        format.setDecimalFormatSymbols(symbols);
        return format.format(d);
    }

    /**
     * Uses the same separators as formatCurrency on the locale's number format, with no symbol.
     * Under a pattern that groups by three, 1234.5f formats as 1.234,5.
     */
    public static String formatNumber(float f) {
        DecimalFormat format = (DecimalFormat) DecimalFormat.getNumberInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        String currency = "";
        symbols.setCurrencySymbol(currency);
        symbols.setMonetaryDecimalSeparator(',');
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        return format.format(f);
    }

    /**
     * 12 is not listed and falls to the default text, as does every other unlisted code; -1 and
     * the 3000 to 3005 range have names of their own.
     */
    public static String statusCodeName(int i) {
        switch (i) {
            case 0:
                return "SUCCESS";
            case 1:
                return "SERVICE_MISSING";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 9:
                return "SERVICE_INVALID";
            case 10:
                return "DEVELOPER_ERROR";
            case 11:
                return "LICENSE_CHECK_FAILED";
            case 13:
                return "ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            case -1:
                return "SUCCESS_CACHE";
            case 3000:
                return "AUTH_API_INVALID_CREDENTIALS";
            case 3001:
                return "AUTH_API_ACCESS_FORBIDDEN";
            case 3002:
                return "AUTH_API_CLIENT_ERROR";
            case 3003:
                return "AUTH_API_SERVER_ERROR";
            case 3004:
                return "AUTH_TOKEN_ERROR";
            case 3005:
                return "AUTH_URL_RESOLUTION";
            default:
                return new StringBuilder(31).append("unknown status code: ").append(i).toString();
        }
    }

    /**
     * Lines are joined with no separator, so the resource's line breaks are lost; lines "ab" and
     * "cd" give "abcd". An IOException is printed, and the text read so far is returned.
     */
    public static String readRawText(int resId, Resources resources) {
        InputStream inputStream = resources.openRawResource(resId);
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputStream));
        String res = "";

        try {
            String line;
            while ((line = bufferedreader.readLine()) != null) {
                res += line;
            }
            inputStream.close();
            bufferedreader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Codes 1, 2 and 3 pick the install, update and enable labels; every other code gets the
     * platform's OK string.
     */
    public static String errorButtonText(Context context, int errorCode) {
        Resources resources = context.getResources();
        switch (errorCode) {
            case 1:
                return resources.getString(R.string.common_google_play_services_install_button);
            case 2:
                return resources.getString(R.string.common_google_play_services_update_button);
            case 3:
                return resources.getString(R.string.common_google_play_services_enable_button);
            default:
                return resources.getString(android.R.string.ok);
        }
    }

    /**
     * Maps an error code to its message resource, filling in appName where the string takes it.
     * Only code 1 tells tablets and phones apart. Codes not listed, such as 4 or 6, get the
     * unknown-issue text.
     */
    public static String errorMessageText(Context context, int errorCode, String appName) {
        Resources resources = context.getResources();
        boolean tablet = false;
        switch (errorCode) {
            case 1:
                if (resources != null) {
                    // A size class above LARGE, which is XLARGE, counts as a tablet at once on
                    // HONEYCOMB or later.
                    boolean isLargeTablet = (resources.getConfiguration().screenLayout
                            & Configuration.SCREENLAYOUT_SIZE_MASK)
                            > Configuration.SCREENLAYOUT_SIZE_LARGE;
                    boolean isHoneycombOrAbove = isAtLeastSdk(Build.VERSION_CODES.HONEYCOMB);
                    if (!isHoneycombOrAbove || !isLargeTablet) {
                        Configuration config = resources.getConfiguration();
                        // Otherwise, from HONEYCOMB_MR2, a size class up to LARGE counts as a
                        // tablet when its smallest width is at least 600dp. A screen of 600dp
                        // counts, while one of 480dp gives the phone text.
                        if (isAtLeastSdk(Build.VERSION_CODES.HONEYCOMB_MR2)) {
                            int screenLayout = config.screenLayout;
                            tablet = ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                                    <= Configuration.SCREENLAYOUT_SIZE_LARGE)
                                    && config.smallestScreenWidthDp >= 600;
                        }
                    } else {
                        tablet = true;
                    }
                }

                if (tablet) {
                    return resources.getString(
                            R.string.common_google_play_services_install_text_tablet, appName);
                }
                return resources.getString(
                        R.string.common_google_play_services_install_text_phone, appName);
            case 2:
                return resources.getString(
                        R.string.common_google_play_services_update_text, appName);
            case 3:
                return resources.getString(
                        R.string.common_google_play_services_enable_text, appName);
            case 5:
                return resources.getString(
                        R.string.common_google_play_services_invalid_account_text);
            case 7:
                return resources.getString(
                        R.string.common_google_play_services_network_error_text);
            case 9:
                return resources.getString(
                        R.string.common_google_play_services_unsupported_text, appName);
            case 16:
                return resources.getString(
                        R.string.common_google_play_services_api_unavailable_text, appName);
            case 17:
                return resources.getString(
                        R.string.common_google_play_services_sign_in_failed_text);
            case 18:
                return resources.getString(
                        R.string.common_google_play_services_updating_text, appName);
            case 20:
                return resources.getString(
                        R.string.common_google_play_services_restricted_profile_text);
            case 42:
                return resources.getString(
                        R.string.common_google_play_services_wear_update_text);
            default:
                return resources.getString(
                        R.string.common_google_play_services_unknown_issue, appName);
        }
    }

    /**
     * Packs the process id into the high 32 bits and the lock's identity hash into the low 32,
     * then appends data when it is non-empty. Example: pid 100, hash 5 and data "x" give
     * "429496729605x".
     */
    public static String wakeLockKey(PowerManager.WakeLock wakeLock, String data) {
        return String.valueOf(((long) android.os.Process.myPid() << 32)
                | System.identityHashCode(wakeLock))
                + (TextUtils.isEmpty(data) ? "" : data);
    }

    /**
     * Builds the message for a failing envelope. 412 expects the response to be a JSON array
     * holding one object; every bracket is stripped so that object parses, and "field" and
     * "message" are joined with a space. 423 gives a fixed daily-limit text, 428 returns the raw
     * response, and any other code uses the metadata message. Null metadata yields an empty
     * string.
     */
    private static String metaDataErrorText(MetaData metaData, String response) throws JSONException {
        if (metaData == null) {
            return "";
        } else if (metaData.getCode() == 412) {
            String json = response.replace("[", "").replace("]", "");
            JSONObject jsonMetaData = new JSONObject(json);
            return jsonMetaData.getString("field") + " " +
                    jsonMetaData.getString("message");
        } else if (metaData.getCode() == 423) {
            return "Penggunaan fitur ini telah mencapai batas\n, silahkan coba kembali besok hari.";
        } else if (metaData.getCode() == 428) {
            return response;
        }
        return metaData.getMessage();
    }

    /**
     * Turns a MyException whose message is a JSON envelope into display text, chosen by code. Any
     * parsing failure outside the 500 branch is wrapped in a new MyException with code Error, so
     * callers get the exception type either way.
     */
    public static String errorMessage(MyException e) throws MyException {
        try {
            String errorMessage = "";
            // 412 joins field and message with " : ", unlike the single space used by
            // metaDataErrorText. 428 returns the response with every bracket removed.
            if (e.getCode() == 412) {
                JSONObject jsonObject = new JSONObject(e.getMessage());
                String json = jsonObject.getString("response").replace("[", "").replace("]", "");
                JSONObject jsonMetaData = new JSONObject(json);
                errorMessage = jsonMetaData.getString("field") + " : " +
                        jsonMetaData.getString("message");
            } else if (e.getCode() == 428) {
                JSONObject jsonObject = new JSONObject(e.getMessage());
                errorMessage = jsonObject.getString("response").replace("[", "").replace("]", "");
            } else if (e.getCode() == 500) {
                // Reads metaData.message; its own parse failure falls back to the raw exception
                // message instead of throwing.
                try {
                    JSONObject jsonObject = new JSONObject(e.getMessage());
                    String jsonMetaData = jsonObject.getString("metaData");
                    JSONObject metaData = new JSONObject(jsonMetaData);
                    String exc = metaData.getString("message");
                    // Text containing "cause" keeps only what follows the first ':', so "Error
                    // cause: bad input" yields " bad input" with its leading space.
                    if (exc.contains("cause")) {
                        errorMessage = exc.substring(exc.indexOf(":") + 1);
                    } else {
                        errorMessage = metaData.getString("message");
                    }
                } catch (Exception ex) {
                    errorMessage = e.getMessage();
                }
            } else if (e.getCode() == 401) {
                errorMessage = "Anda Gagal Login, silahkan coba kembali.";
            } else if (e.getCode() == 400) {
                // 400 parses metaData with Jackson, then applies the daily-limit text for 423 and
                // the same "cause" trimming as 500.
                JSONObject jsonObject = new JSONObject(e.getMessage());
                String jsonMetaData = jsonObject.getString("metaData");
                ObjectMapper objectMapper = new ObjectMapper();
                MetaData metaData = objectMapper.readValue(jsonMetaData, MetaData.class);
                if (metaData.getCode() == 423) {
                    errorMessage = "Penggunaan fitur ini telah mencapai batas, silahkan coba kembali besok hari.";
                } else if (metaData.getMessage().contains("cause")) {
                    errorMessage = metaData.getMessage().substring(metaData.getMessage().indexOf(":") + 1);
                } else {
                    errorMessage = metaData.getMessage();
                }
            } else {
                errorMessage = e.getMessage();
            }
            return errorMessage;
        } catch (Exception e1) {
            throw new MyException(MyException.ExceptionCode.Error, e1);
        }
    }

    /**
     * The index must be at least 1: ("item", 3) gives "item3", while 0 or a negative index logs a
     * warning and returns an empty string.
     */
    public static String indexedName(String prefix, int index) {
        if (index <= 0) {
            DebugLog.warn("index out of range for prefix", prefix);
            return "";
        }
        return prefix + index;
    }

    /**
     * Null and empty values both fail. The message goes through String.valueOf, so a null message
     * becomes the text "null".
     */
    public static String checkNotEmpty(String value, Object errorMessage) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return value;
    }

    /**
     * Computes HMAC-SHA256 over the UTF-8 bytes of cryptText, keyed by the UTF-8 bytes of key. It
     * returns the DigestEncoder output decoded in the platform charset. Null or empty text returns
     * an empty string without computing anything. Any failure, including a null key, is wrapped in
     * GeneralSecurityException.
     */
    public static String hmacDigest(String cryptText, String key) throws GeneralSecurityException {
        if (cryptText == null || cryptText.length() == 0)
            return "";
        else {
            try {
                byte[] keyBytes = key.getBytes("UTF-8");
                byte[] messageBytes = cryptText.getBytes("UTF-8");
                SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "HmacSHA256");
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(secretKey);
                byte[] messageHmac = mac.doFinal(messageBytes);
                messageHmac = DigestEncoder.encode(messageHmac);
                return new String(messageHmac);
            } catch (Exception e) {
                throw new GeneralSecurityException(e);
            }
        }
    }

    public static String getStringAttribute(String namespaceUri, String attrName, Context cont,
                           AttributeSet attrs, String tag) {
        String value = attrs == null ? null : attrs.getAttributeValue(namespaceUri, attrName);
        if (value != null && value.startsWith("@string/")) {
            String resourceName = value.substring("@string/".length());
            String packageName = cont.getPackageName();
            TypedValue typedValue = new TypedValue();
            try {
                cont.getResources().getValue(
                        packageName + ":string/" + resourceName, typedValue, true);
            } catch (Resources.NotFoundException e) {
                Log.w(tag, "Could not find resource for " + attrName + ": " + value);
            }
            if (typedValue.string != null) {
                value = typedValue.string.toString();
            } else {
                Log.w(tag, "Resource " + attrName + " was not a string: " + typedValue);
            }
        }
        return value;
    }

    /**
     * A new SimpleDateFormat is built on every call, using the default locale and time zone.
     */
    public static String formatDate(Date date, DateFormatPattern format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format.getPattern());
        return formatter.format(date);
    }

    /**
     * Scans the Content-Type parameters after the media type for an exact "charset=value" pair, so
     * "text/html; charset=UTF-8" gives "UTF-8". The header key and parameter name are compared
     * exactly as written. A missing header or parameter gives ISO-8859-1.
     */
    public static String parseCharset(Map<String, String> header) {
        String contentTypeHeader = header.get("Content-Type");
        if (contentTypeHeader != null) {
            String[] tokens = contentTypeHeader.split(";");
            for (int i = 1; i < tokens.length; i++) {
                final String[] keyValue = tokens[i].trim().split("=");
                if (keyValue.length == 2 && keyValue[0].equals("charset")) {
                    return keyValue[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    /**
     * Prefers the image's URI. When that is null or getUri fails, it falls back to a PNG data URI
     * built from the wrapped drawable, which can itself come back as an empty string.
     */
    public static String imageUri(ImageHandle image) {
        if (image == null) {
            AdLog.logInfo("Image is null. Returning empty string");
            return "";
        }
        Uri uri;
        try {
            uri = image.getUri();
        } catch (RemoteException e) {
            AdLog.logInfo("Unable to get image uri. Trying data uri next");
            uri = null;
        }
        if (uri != null) {
            return uri.toString();
        }
        return imageDataUri(image);
    }

    /**
     * The top-level message is printed with a null field name, so its fields appear without an
     * enclosing name or angle brackets. Reflection failures return an error string instead of
     * throwing.
     */
    public static <T extends MessageNano> String protoToString(T proto) {
        if (proto == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer();
        try {
            StringBuffer tabs = new StringBuffer();
            printProto(null, proto, tabs, buf);
        } catch (IllegalAccessException e) {
            return "Error printing proto: " + e.getMessage();
        } catch (InvocationTargetException e) {
            return "Error printing proto: " + e.getMessage();
        }
        return buf.toString();
    }

    /**
     * Joins tokens[index] through tokens[index + k - 1] with single spaces: ["a", "b", "c"] with
     * index 1 and k 2 gives "b c". A range past the array end logs an error and returns an empty
     * string.
     */
    private static String joinTokens(String[] tokens, int index, int k) {
        if (tokens.length < index + k) {
            AdLog.logError("Unable to construct shingle");
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int pos = index; pos < (index + k) - 1; pos++) {
            sb.append(tokens[pos]);
            sb.append(' ');
        }
        sb.append(tokens[(index + k) - 1]);
        return sb.toString();
    }

    /**
     * Parse errors are rethrown through sneakyThrow, so callers receive the ParseException itself
     * even though this method declares none.
     */
    public static Date parseDate(String date, DateFormatPattern format) {
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat(format.getPattern());
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * AddDate, AddMonth and AddYear add addValue days, months or years, and MinDate subtracts
     * days. Calendar.add pins the day of month, so Jan 31 plus one month lands on the last day of
     * February. A type that matches no branch returns the same instant.
     */
    public static Date shiftDate(Date date, DateOperation type, int addValue) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (type.equals(DateOperation.AddDate)) {
            c.add(Calendar.DATE, addValue);
        } else if (type.equals(DateOperation.AddMonth)) {
            c.add(Calendar.MONTH, addValue);
        } else if (type.equals(DateOperation.AddYear)) {
            c.add(Calendar.YEAR, addValue);
        } else if (type.equals(DateOperation.MinDate)) {
            c.add(Calendar.DATE, addValue * -1);
        } else if (type.equals(DateOperation.AddMonth)) {
            c.add(Calendar.MONTH, addValue * -1);
        } else if (type.equals(DateOperation.AddYear)) {
            c.add(Calendar.YEAR, addValue * -1);
        }
        return c.getTime();
    }

    /**
     * Expects an envelope of the form {"response": ..., "metaData": ...}. Null or empty input and
     * code 204 both give an empty list. Otherwise "response" must be an object whose "list" entry
     * is a JSON array, and its elements are mapped to tClass. Every failure is wrapped in
     * MyException.
     */
    public static <T> List<T> parseList(String response, Class<T> tClass) throws MyException {
        List<T> objClass = new ArrayList<>();
        try {
            if (response == null || response.equals("")) {
                return objClass;
            }
            ObjectMapper mapper = new ObjectMapper();
            JSONObject jsonObject = new JSONObject(response);
            response = jsonObject.getString("response");
            String jsonMetaData = jsonObject.getString("metaData");
            MetaData metaData = mapper.readValue(jsonMetaData, MetaData.class);
            // Any code outside 200..299 throws, with text built by metaDataErrorText.
            if (metaData.getCode() < 200 || metaData.getCode() >= 300) {
                throw new Exception(metaDataErrorText(metaData, response));
            } else if (metaData.getCode() == 204) {
                return objClass;
            }
            jsonObject = new JSONObject(response);
            String list = jsonObject.getString("list");
            mapper = new ObjectMapper();
            objClass = mapper.readValue(list, TypeFactory.collectionType(new ArrayList().getClass(), tClass));
        } catch (Exception e) {
            throw new MyException(MyException.ExceptionCode.Error, e);
        }
        return objClass;
    }

    /**
     * codes is replaced by its clone, and null codes throw NullPointerException. flag is copied
     * only when true; otherwise the new message keeps its default.
     */
    public static RequestMessage copyRequestMessage(RequestMessage request) {
        RequestMessage newRequest = new RequestMessage();
        newRequest.type = request.type;
        newRequest.codes = request.codes.clone();
        if (request.flag) {
            newRequest.flag = request.flag;
        }
        return newRequest;
    }

    /**
     * Derives Volley cache times from the response headers, measured from the local clock rather
     * than the server's Date. The soft TTL marks when a refresh is wanted, and the hard TTL marks
     * when the entry expires. Example: max-age=60 and stale-while-revalidate=30 at now = 1000 ms
     * give softTtl 61000 and ttl 91000.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;

        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                // no-cache or no-store anywhere in the header returns null, and no entry is built
                // at all.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    // An unparseable number is ignored and its value stays 0, so max-age=abc gives
                    // a soft TTL equal to now.
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = parseHttpDate(headerValue);
        }

        serverEtag = headers.get("ETag");

        // Cache-Control wins over Expires whenever it is present. must-revalidate or
        // proxy-revalidate removes the stale window, so the two TTLs are equal.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate
                    ? softExpire
                    : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;

        return entry;
    }

    public static AdSettingsHolder getAdSettings(AdSettingsProvider provider) {
        return provider == null ? null : provider.getSettings();
    }

    /**
     * extraAssetKeys is a JSON object that maps asset keys to type names. Keys missing from the
     * bundle are skipped. "image" assets must be Bitmaps and are written as PNG data URIs. Other
     * types are written with String.valueOf. A Bitmap under a non-image type is logged and left
     * out. Null data or empty keys give an empty object.
     */
    public static JSONObject extraAssetsToJson(Bundle mergedCustomData,
                               String extraAssetKeys) throws JSONException {
        JSONObject json = new JSONObject();
        if (mergedCustomData == null || TextUtils.isEmpty(extraAssetKeys)) {
            return json;
        }
        JSONObject assetsJson = new JSONObject(extraAssetKeys);
        Iterator<String> it = assetsJson.keys();

        while (it.hasNext()) {
            String key = it.next();

            if (!mergedCustomData.containsKey(key)) {
                continue;
            }

            if ("image".equals(assetsJson.getString(key))) {
                Object imageExtra = mergedCustomData.get(key);
                if (imageExtra instanceof Bitmap) {
                    json.put(key, bitmapDataUri((Bitmap) imageExtra));
                } else {
                    AdLog.logInfo("Invalid type. An image type extra should return a bitmap");
                }
            } else if (mergedCustomData.get(key) instanceof Bitmap) {
                AdLog.logInfo("Invalid asset type. Bitmap should be returned only for image type");
            } else {
                json.put(key, String.valueOf(mergedCustomData.get(key)));
            }
        }

        return json;
    }

    public static ImageHandle asImageHandle(Object obj) {
        // Anything that is not an IBinder, including null, yields null.
        return (obj instanceof IBinder) ? ImageStub.asInterface((IBinder) obj) : null;
    }

    public static NativeAdMapper newNativeAdMapper(NativeAdSource source, NativeAdMetadata metadata,
                                   AdLoadOptions options) {
        return new NativeAdMapperImpl(source, options, metadata);
    }

    /**
     * Each input future gets a FutureCountingListener that shares the success counter, the total
     * and the combined future; only those listeners settle it. With an empty list no listener is
     * added, so nothing in this method settles the returned future.
     */
    public static <V> ListenableFuture<List<V>> combineFutures(List<ListenableFuture<V>> futures) {
        final AtomicInteger successCount = new AtomicInteger(0);

        final int totalCount = futures.size();

        final SettableFuture<List<V>> combinedFuture = new SettableFuture<>();

        for (final ListenableFuture<V> future : futures) {
            future.addListener(new FutureCountingListener(successCount, totalCount, combinedFuture, futures));
        }

        return combinedFuture;
    }

    /**
     * Requires cameraUpdateFactory to be set. RemoteException is rethrown unchecked as ParcelException.
     */
    public static CameraUpdate newCameraUpdate(CameraUpdateParams params) {
        try {
            return new CameraUpdate(
                    checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized").create(params, 50));
        } catch (RemoteException re) {
            throw new ParcelException(re);
        }
    }

    /**
     * Requires bitmapDescriptorFactory; a RemoteException is rethrown unchecked as
     * ParcelException.
     */
    public static BitmapDescriptor bitmapDescriptorFromBitmap(Bitmap image) {
        try {
            return new BitmapDescriptor(requireBitmapDescriptorFactory().create(image));
        } catch (RemoteException re) {
            throw new ParcelException(re);
        }
    }

    /**
     * Keeps at most k entries. While the queue holds fewer than k, any shingle not already present
     * is added. Once it holds k, a shingle gets in only if its hash is not below the head's, and
     * the head is polled right after. contains depends on ScoredShingle equality.
     */
    private static void addShingle(int k, long shingleHash, String shingleString, int docSize,
                          PriorityQueue<ScoredShingle> winnowedHashes) {
        ScoredShingle shingle = new ScoredShingle(shingleHash, shingleString, docSize);
        if ((winnowedHashes.size() != k || winnowedHashes.peek().hash <= shingle.hash)
                && !winnowedHashes.contains(shingle)) {
            winnowedHashes.add(shingle);
            if (winnowedHashes.size() > k) {
                winnowedHashes.poll();
            }
        }
    }

    /**
     * A byte takes a full 4-byte int, matching readByte's size check.
     */
    public static void writeByte(Parcel parcel, int fieldId, byte value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    /**
     * Doubles and longs take 8 bytes; readDouble and readLong check that size.
     */
    public static void writeDouble(Parcel parcel, int fieldId, double value) {
        writeHeader(parcel, fieldId, 8);
        parcel.writeDouble(value);
    }

    public static void writeFloat(Parcel parcel, int fieldId, float value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeFloat(value);
    }

    /**
     * Despite the names, type is the size actually read and size is the expected one. A mismatch
     * throws with both values in the message.
     */
    public static void checkSize(Parcel parcel, int type, int size) {
        if (type != size) {
            throw new ParcelException(
                    "Expected size " + size + " got " + type + " (0x" + Integer.toHexString(type) + ")",
                    parcel);
        }
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        writeHeader(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    /**
     * Variable-size fields and null-able fields: null is skipped entirely, so no header is written
     * and readers see the field as absent. Otherwise the size is reserved by beginVariableField() and filled in by
     * endVariableField() after the payload.
     */
    public static void writeBundle(Parcel parcel, int fieldId, Bundle bundle) {
        if (bundle != null) {
            int start = beginVariableField(parcel, fieldId);
            parcel.writeBundle(bundle);
            endVariableField(parcel, start);
        }
    }

    public static void writeBinder(Parcel parcel, int fieldId, IBinder binder) {
        if (binder != null) {
            int start = beginVariableField(parcel, fieldId);
            parcel.writeStrongBinder(binder);
            endVariableField(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int flags) {
        if (value != null) {
            int start = beginVariableField(parcel, fieldId);
            value.writeToParcel(parcel, flags);
            endVariableField(parcel, start);
        }
    }

    /**
     * Null is skipped. readInteger reads the field back, and a zero size reads as null.
     */
    public static void writeInteger(Parcel parcel, int fieldId, Integer value) {
        if (value != null) {
            writeHeader(parcel, fieldId, 4);
            parcel.writeInt(value);
        }
    }

    public static void writeString(Parcel parcel, int fieldId, String value) {
        if (value != null) {
            int start = beginVariableField(parcel, fieldId);
            parcel.writeString(value);
            endVariableField(parcel, start);
        }
    }

    public static void writeStringList(Parcel parcel, int fieldId, List<String> list) {
        if (list != null) {
            int start = beginVariableField(parcel, fieldId);
            parcel.writeStringList(list);
            endVariableField(parcel, start);
        }
    }

    /**
     * Stored as int 1 or 0; readBoolean treats any non-zero value as true.
     */
    public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeByteArray(Parcel parcel, int fieldId, byte[] values) {
        if (values != null) {
            int start = beginVariableField(parcel, fieldId);
            parcel.writeByteArray(values);
            endVariableField(parcel, start);
        }
    }

    /**
     * Layout inside the field: the element count, then for each element either a single 0 for null
     * or its byte length followed by its data.
     */
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int fieldId, T[] values,
                                                int flags) {
        if (values != null) {
            int start = beginVariableField(parcel, fieldId);
            int N = values.length;
            parcel.writeInt(N);
            for (int i = 0; i < N; i++) {
                T value = values[i];
                // A null element takes one 0 int, so the reader can tell it from a present
                // element, whose length follows.
                if (value == null) {
                    parcel.writeInt(0);
                } else {
                    writeSizedParcelable(parcel, value, flags);
                }
            }
            endVariableField(parcel, start);
        }
    }

    /**
     * Writes a placeholder int, then the element, then seeks back to overwrite the placeholder
     * with the element's byte length and returns to the end. Example: sizePos 36 and an element of
     * 12 bytes leave 12 at 36 and the position at 52.
     */
    private static <T extends Parcelable> void writeSizedParcelable(Parcel parcel, T value, int parcelableFlags) {
        int sizePos = parcel.dataPosition();
        parcel.writeInt(1);
        int startPos = parcel.dataPosition();
        value.writeToParcel(parcel, parcelableFlags);
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(sizePos);
        parcel.writeInt(endPos - startPos);
        parcel.setDataPosition(endPos);
    }

    /**
     * The watcher registers itself on attach; the caller keeps no reference to it.
     */
    public static void watchGlobalLayout(View theView,
                         ViewTreeObserver.OnGlobalLayoutListener listener) {
        new GlobalLayoutWatcher(theView, listener).attach();
    }

    public static void watchScroll(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        new ScrollWatcher(view, listener).attach();
    }

    /**
     * Null is ignored and an IOException from close is swallowed; other exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioe) {
            }
        }
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends a text dump recursively. A message prints as "name <" ... ">" with two more spaces
     * of indent inside, and a scalar as a "name: value" line. Public non-static fields are printed
     * first, except cachedSize and names that start or end with '_'. Each setX that has a hasX
     * returning true then prints getX. Null values print nothing.
     */
    private static void printProto(String fieldName, Object value, StringBuffer indent, StringBuffer buf)
            throws IllegalAccessException, InvocationTargetException {
        if (value == null) {
            return;
        }
        Class<?> clazz = value.getClass();
        if (value instanceof MessageNano) {
            // The saved length lets the indent return to its earlier depth after the nested block,
            // so sibling fields print at the right level.
            int length = indent.length();
            if (fieldName != null) {
                buf.append(indent).append(toSnakeCase(fieldName)).append(" <\n");
                indent.append("  ");
            }

            for (Field field : clazz.getFields()) {
                int modifiers = field.getModifiers();
                String fName = field.getName();
                if ("cachedSize".equals(fName)
                        || (modifiers & Modifier.PUBLIC) != Modifier.PUBLIC
                        || (modifiers & Modifier.STATIC) == Modifier.STATIC
                        || fName.startsWith("_")
                        || fName.endsWith("_")) {
                    continue;
                }
                Class<?> fClazz = field.getType();
                Object val = field.get(value);
                // byte[] is kept whole so printBytes renders it as one quoted string. Other arrays
                // print one line or block per element under the same field name.
                if (!fClazz.isArray() || fClazz.getComponentType() == byte.class) {
                    printProto(fName, val, indent, buf);
                } else {
                    int len = val == null ? 0 : Array.getLength(val);
                    for (int i = 0; i < len; i++) {
                        printProto(fName, Array.get(val, i), indent, buf);
                    }
                }
            }

            Method[] methods = clazz.getMethods();
            for (Method method : methods) {
                String mName = method.getName();
                if (!mName.startsWith("set")) {
                    continue;
                }
                mName = mName.substring(3);
                Method hasMethod;
                try {
                    hasMethod = clazz.getMethod("has" + mName);
                } catch (NoSuchMethodException e) {
                    continue;
                }
                // hasX must return a boolean; a null Boolean would throw on unboxing.
                Boolean hasValue = (Boolean) hasMethod.invoke(value);
                if (!hasValue) {
                    continue;
                }
                try {
                    Method getMethod = clazz.getMethod("get" + mName);
                    printProto(mName, getMethod.invoke(value), indent, buf);
                } catch (NoSuchMethodException e) {
                }
            }

            if (fieldName != null) {
                indent.setLength(length);
                buf.append(indent).append(">\n");
            }
        } else {
            // toSnakeCase turns a name such as adUnitId into ad_unit_id.
            String key = toSnakeCase(fieldName);
            buf.append(indent).append(key).append(": ");

            if (value instanceof String) {
                String str = (String) value;
                // Truncate long non-URL strings, then escape them
                if (!str.startsWith("http") && str.length() > 200) {
                    str = str.substring(0, 200) + "[...]";
                }
                str = escapeString(str);
                buf.append("\"").append(str).append("\"");
            } else if (value instanceof byte[]) {
                printBytes((byte[]) value, buf);
            } else {
                buf.append(value);
            }
            buf.append("\n");
        }
    }

    private static void addCommand(ArrayList<PathCommand> pathCommands, char command, float[] params) {
        pathCommands.add(new PathCommand(command, params));
    }

    /**
     * All three arguments must be non-null. When the response carries network metadata, one fixed
     * network type is appended to adNetworks, and its adapter names are stored under that type,
     * replacing any earlier list.
     */
    public static void addMediationNetworks(MediationResponse response, List<AdNetworkType> adNetworks,
                         Map<AdNetworkType, List<String>> adapterTypes) {
        checkNotNull(response);
        checkNotNull(adNetworks);
        checkNotNull(adapterTypes);
        MediationNetwork metadata = response.getNetwork();
        if (metadata != null) {
            adNetworks.add(AdNetworkType.GOOGLE);
            List<String> adapterStrings = new LinkedList<>();
            for (AdapterName adapter : metadata.getAdapters()) {
                adapterStrings.add(adapter.getName());
            }
            adapterTypes.put(AdNetworkType.GOOGLE, adapterStrings);
        }
    }

    /**
     * Calls the listener directly with the web view's view; nothing happens when no listener is
     * set.
     */
    public static void performClick(AdWebView adWebView) {
        View.OnClickListener clickListener = adWebView.getClickListener();
        if (clickListener != null) {
            clickListener.onClick(adWebView.getView());
        }
    }

    /**
     * The checkState checks throw IllegalStateException, and the checkArgument checks throw
     * IllegalArgumentException. The message is formatted only on failure.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, String errorMessageTemplate,
                         Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Printable ASCII is copied, and a backslash or quote gets a backslash before it. Every other
     * byte becomes a three-digit octal escape, so byte 10 prints as \012. Null prints as an empty
     * quoted string.
     */
    private static void printBytes(byte[] buf, StringBuffer str) {
        if (buf == null) {
            str.append("\"\"");
            return;
        }
        str.append('"');
        for (int i = 0; i < buf.length; i++) {
            int ch = buf[i] & 0xFF;
            if (ch == '\\' || ch == '"') {
                str.append('\\').append((char) ch);
            } else if (ch >= ' ' && ch < 127) {
                str.append((char) ch);
            } else {
                str.append(String.format("\\%03o", ch));
            }
        }
        str.append('"');
    }

    /**
     * Adds six-token shingles of tokens to winnowedHashes, keeping at most winnowingCount of them.
     * Each window's hash comes from the previous one in constant time instead of rehashing six
     * words.
     */
    public static void winnowShingles(String[] tokens, int winnowingCount, int k,
                         PriorityQueue<ScoredShingle> winnowedHashes) {
        if (tokens.length < 6) {
            // if there are fewer than six tokens, just return the one shingle.
            long hash = hashWords(tokens, tokens.length);
            String tokenString = joinTokens(tokens, 0, tokens.length);
            addShingle(winnowingCount, hash, tokenString, tokens.length, winnowedHashes);
            return;
        }

        // keep a rolling hash over six-token shingles. Compute each hash based on the previous hash.
        long rollingHash = hashWords(tokens, 6);
        String tokenString = joinTokens(tokens, 0, 6);
        addShingle(winnowingCount, rollingHash, tokenString, 6, winnowedHashes);
        // the value that removes the first word in the shingle from the rolling hash.
        long firstShingleHash = powMod(16785407L, 5);
        // There are tokens.length - 5 windows in all; the first was added above, so the loop
        // starts at 1. Eight tokens give windows starting at 0, 1 and 2.
        for (int i = 1; i < tokens.length - 6 + 1; i++) {
            int previousTokenHash = murmurHash(tokens[i - 1]);
            int incomingTokenHash = murmurHash(tokens[i + 6 - 1]);
            // In a six-word Horner hash the first word is multiplied by 16785407 five times, so
            // its contribution is its term times that weight. The next line adds the modulus
            // before subtracting, so the difference stays non-negative. It then shifts the
            // remainder one place by multiplying by 16785407, and the incoming word's term is
            // added. So H1 = (H0 - t0 * m^5) * m + t6.
            long prevContribution = (((previousTokenHash + 2147483647L) % 1073807359) * (firstShingleHash) % 1073807359);
            long gain = (16785407 * (((rollingHash + 1073807359 - prevContribution) % 1073807359)) % 1073807359);
            rollingHash = (gain + (2147483647L + incomingTokenHash) % 1073807359) % 1073807359;
            tokenString = joinTokens(tokens, i, 6);
            addShingle(winnowingCount, rollingHash, tokenString, tokens.length, winnowedHashes);
        }
    }

    /**
     * True while the active network is connected or still connecting; having no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context appContext) {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Tests the package's FLAG_STOPPED application flag; an unknown package gives false.
     */
    public static boolean isPackageStopped(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            return (appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Calls the non-public setConstantState by reflection. The lookup runs once, and its result,
     * failure included, is kept in n and o. Returns true only when the invoke succeeded; a missing
     * method or a failed invoke gives false.
     */
    public static boolean setConstantState(DrawableContainer drawableContainer, Drawable.ConstantState constantState) {
        if (!o) {
            try {
                n = DrawableContainer.class
                        .getDeclaredMethod("setConstantState",
                                new Class[]{
                                        DrawableContainer.DrawableContainerState.class
                                });
                n.setAccessible(true);
            } catch (NoSuchMethodException nsme) {
                Log.e("DrawableUtils", "Could not fetch setConstantState(). Oh well.");
            }
            o = true;
        }
        if (n != null) {
            try {
                n.invoke(drawableContainer,
                        new Object[]{
                                constantState
                        });
                return true;
            } catch (Exception e) {
                Log.e("DrawableUtils", "Could not invoke setConstantState(). Oh well.");
                return false;
            }
        }
        return false;
    }

    /**
     * Two nulls are equal and a null never equals a non-null; otherwise o1.equals decides.
     */
    public static boolean objectsEqual(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /**
     * Empty input is invalid, and null input throws NullPointerException, which the catch turns
     * into false. NUMBER accepts digits only. EMAIL needs at least one allowed character before
     * '@' and anything after it. EMAIL_BPJS also fixes the text after '@'.
     */
    public static boolean isValid(String input, InputValidationType validationType) {
        try {
            if (input.isEmpty()) {
                return false;
            }
            String patternString = "";
            if (validationType.equals(InputValidationType.NUMBER))
                patternString = "^[0-9]*$";
            if (validationType.equals(InputValidationType.EMAIL))
                patternString = "^[A-Za-z0-9+_.-]+@(.+)$";
            if (validationType.equals(InputValidationType.EMAIL_BPJS))
                patternString = "^[A-Za-z0-9+_.-]+@company.example$";
            // An unparseable date throws through parseDate and ends in the
            // catch, so it returns false.
            if (validationType.equals(InputValidationType.IND_DATE)) {
                Date myDate = parseDate(input, DateFormatPattern.IND_DATE);
                if (myDate == null) {
                    throw new MyException();
                }
                return true;
            }
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        } catch (MyException e) {
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Checks a Base64 signature over the platform-charset bytes of signedData using SHA1withRSA.
     * Algorithm, key and signature errors are logged and give false. Malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which none of these catch clauses handles.
     */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            sig.update(signedData.getBytes());
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                AdLog.logError("Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            AdLog.logError("NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            AdLog.logError("Invalid key specification.");
        } catch (SignatureException e) {
            AdLog.logError("Signature exception.");
        }
        return false;
    }

    /**
     * A null checker or null settings gives false before the checker is asked.
     */
    public static boolean matchesAdUnits(AdSettingsProvider duplicateChecker, AdSettingsHolder settings, String... adUnitIds) {
        if (duplicateChecker == null || settings == null) {
            return false;
        }
        return duplicateChecker.matches(settings, adUnitIds);
    }

    /**
     * Looks only in the android resource namespace; the same attribute under any other namespace
     * counts as absent.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attr) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attr) != null;
    }

    /**
     * Prepares a hidden web view for a native template and starts loading its HTML, returning true
     * once loading has begun. Each early failure counts the latch down here. On success the latch
     * is handed to the two asset listeners registered below.
     */
    public static boolean loadNativeTemplate(final AdWebView webView, MediationContext mediationContext,
                            final CountDownLatch countDownLatch) {
        try {
            View webViewAsView = webView.getView();
            if (webViewAsView == null) {
                AdLog.logInfo("AdWebView is null");
                countDownLatch.countDown();
                return false;
            }
            // The view stays invisible while the template loads.
            webViewAsView.setVisibility(View.INVISIBLE);
            List<String> nativeTemplateIds = mediationContext.adResponse.templateIds;
            if (nativeTemplateIds == null || nativeTemplateIds.isEmpty()) {
                AdLog.logInfo("No template ids present in mediation response");
                countDownLatch.countDown();
                return false;
            }
            webView.getEventRouter().register("/nativeExpressAssetsLoaded", new AssetsLoadedListener(countDownLatch));
            webView.getEventRouter().register("/nativeExpressAssetsLoadingFailed", new AssetsFailedListener(countDownLatch));

            NativeAdSource source = mediationContext.nativeMapper.getSource();
            NativeAdMetadata metadata = mediationContext.nativeMapper.getMetadata();
            // Template "2" wins when both ids are listed and a source exists; "1" is used only
            // when the metadata mapper is present.
            if (nativeTemplateIds.contains("2") && source != null) {
                TemplateMapperTwo templateMapperTwo = new TemplateMapperTwo(source.getHeadline(), source.getImages(),
                        source.getBody(),
                        source.getIcon(), source.getCallToAction(),
                        source.getStarRating(), source.getStore(), source.getPrice(), null, source.getExtras());
                webView.getEventRouter().setLoader(new TemplateTwoLoader(templateMapperTwo,
                        mediationContext.adResponse.templateKey, webView));
            } else if (nativeTemplateIds.contains("1") && metadata != null) {
                TemplateMapperOne templateMapperOne = new TemplateMapperOne(metadata.getHeadline(),
                        metadata.getImages(), metadata.getBody(),
                        metadata.getLogo(), metadata.getCallToAction(),
                        metadata.getAdvertiser(), null, metadata.getExtras());
                webView.getEventRouter().setLoader(new TemplateOneLoader(templateMapperOne,
                        mediationContext.adResponse.templateKey, webView));
            } else {
                AdLog.logInfo("No matching template id and mapper");
                countDownLatch.countDown();
                return false;
            }

            final String html = mediationContext.adResponse.html;
            String baseUrl = mediationContext.adResponse.baseUrl;
            // A base URL lets relative links in the HTML resolve; without one the HTML is loaded
            // as plain data.
            if (baseUrl != null) {
                webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
            } else {
                webView.loadData(html, "text/html", "UTF-8");
            }
            return true;
        } catch (RemoteException e) {
            AdLog.logWarning("Unable to invoke load assets", e);
        } catch (RuntimeException e) {
            countDownLatch.countDown();
            throw e;
        }
        countDownLatch.countDown();
        return false;
    }

    /**
     * Returns a new array of length len that holds the first min(len, source.length) values of
     * source, copied from index 0, padded with zeros. With source {1, 2, 3}, len 2 gives {1, 2}
     * and len 5 gives {1, 2, 3, 0, 0}. A negative len throws IllegalArgumentException.
     */
    public static float[] copyFloats(float[] source, int start, int len) {
        if (len < 0) {
            throw new IllegalArgumentException();
        }
        int from = 0;
        int sourceLength = source.length;
        if (from < 0 || from > sourceLength) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int resultLength = len - from;
        int copyLength = Math.min(resultLength, sourceLength - from);
        float[] result = new float[resultLength];
        System.arraycopy(source, from, result, 0, copyLength);
        return result;
    }

    /**
     * Splits a path at each command letter into segments and turns each into a PathCommand with
     * its letter and numbers. Example: "M1 2L3 4z" gives M [1, 2], L [3, 4], and then the check
     * after the loop adds z with no numbers. A null path gives null.
     */
    public static PathCommand[] parsePath(String path) {
        PathCommand[] pathCommands = null;
        if (path != null) {
            int current = 0;
            int start = 1;
            ArrayList<PathCommand> pathCommandsList = new ArrayList<>();
            while (start < path.length()) {
                int end = nextCommandIndex(path, start);
                String str = path.substring(current, end).trim();
                if (str.length() > 0) {
                    float[] val = parseNumbers(str);
                    addCommand(pathCommandsList, str.charAt(0), val);
                }
                // current marks where the next segment starts, which is the command letter just
                // found; start moves one past it so the search does not find that same letter.
                start = end + 1;
                current = end;
            }
            if ((start - current == 1) && (current < path.length())) {
                addCommand(pathCommandsList, path.charAt(current),
                        new float[0]);
            }
            pathCommands = pathCommandsList.toArray(new PathCommand[pathCommandsList.size()]);
        }
        return pathCommands;
    }

    /**
     * Each command goes through PathCommand's copy constructor, so the copy holds its own command
     * objects. Null gives null.
     */
    public static PathCommand[] copyPath(PathCommand[] source) {
        PathCommand[] copy = null;
        if (source == null) {
            copy = null;
        } else {
            copy = new PathCommand[source.length];
            for (int i = 0; i < source.length; i++) {
                copy[i] = new PathCommand(source[i]);
            }
        }
        return copy;
    }

    /**
     * (c - 'A') * (c - 'Z') <= 0 holds exactly for 'A' through 'Z', because the factors then have
     * opposite signs or one is zero; the same goes for lower case. Returns the string length when
     * no command letter follows.
     */
    private static int nextCommandIndex(String s, int current) {
        for (int i = current; i < s.length(); i++) {
            char c = s.charAt(i);
            // Note that 'e' or 'E' are not valid path commands, but could be
            // used for floating point numbers' scientific notation.
            // Therefore, when searching for next command, we should ignore 'e'
            // and 'E'.
            if ((((c - 'A') * (c - 'Z') <= 0) || ((c - 'a') * (c - 'z') <= 0))
                    && c != 'e' && c != 'E') {
                return i;
            }
        }
        return s.length();
    }

    /**
     * The message goes through String.valueOf, so a null message becomes the text "null".
     */
    public static <T> T checkNotNull(T obj, Object errorMessage) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }

    /**
     * Same envelope as parseList but maps "response" directly to one object. 204 returns
     * null, and failures are wrapped in MyException.
     */
    public static <T> T parseObject(String response, Class<T> tClass) throws MyException {
        try {
            ObjectMapper mapper = new ObjectMapper();
            JSONObject jsonObject = new JSONObject(response);
            response = jsonObject.getString("response");
            String jsonMetaData = jsonObject.getString("metaData");
            MetaData metaData = mapper.readValue(jsonMetaData, MetaData.class);
            if (metaData.getCode() < 200 || metaData.getCode() >= 300) {
                throw new Exception(metaDataErrorText(metaData, response));
            } else if (metaData.getCode() == 204) {
                return null;
            }
            mapper = new ObjectMapper();
            // The whole "response" value is mapped to tClass. There is no empty-input shortcut as
            // in parseList, so null or empty input fails to parse and surfaces as MyException.
            return mapper.readValue(response, TypeFactory.fromClass(tClass));
        } catch (Exception e) {
            throw new MyException(MyException.ExceptionCode.Error, e);
        }
    }

    /**
     * Finds the name among the running app processes by pid. Null when the list is unavailable or
     * no process matches.
     */
    public static String processName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Compresses to PNG, where the quality argument has no effect, and adds a data URI header to
     * the Base64 text. Base64.DEFAULT wraps lines at 76 characters, so long images contain line
     * breaks. A null bitmap gives an empty string.
     */
    private static String bitmapDataUri(Bitmap bitmap) {
        String base64ImageString;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap == null) {
            AdLog.logInfo("Bitmap is null. Returning empty string");
            base64ImageString = "";
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            base64ImageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            base64ImageString = "data:image/png;base64," + base64ImageString;
        }

        return base64ImageString;
    }

    /**
     * Only a BitmapDrawable can be encoded. Any other drawable, a null handle or a RemoteException
     * gives an empty string.
     */
    private static String imageDataUri(ImageHandle image) {
        Drawable drawable;
        String base64ImageString = "";
        try {
            AdapterHandle handle = image.getWrappedDrawable();
            if (handle == null) {
                AdLog.logInfo("Drawable is null. Returning empty string");
                return "";
            }
            drawable = (Drawable) ObjectWrapper.unwrap(handle);
        } catch (RemoteException e) {
            AdLog.logInfo("Unable to get drawable. Returning empty string");
            return "";
        }
        if (!(drawable instanceof BitmapDrawable)) {
            AdLog.logInfo("Drawable is not an instance of BitmapDrawable. Returning empty string");
            base64ImageString = "";
        } else {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            base64ImageString = bitmapDataUri(bitmap);
        }
        return base64ImageString;
    }

    /**
     * Generates a 2048-bit RSA pair; a missing RSA algorithm is treated as impossible and throws
     * AssertionError.
     */
    public static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(2048);
            return keyGen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Expects the Base64 form of an X.509 SubjectPublicKeyInfo encoding. A bad key spec is logged
     * and rethrown as IllegalArgumentException, and a missing algorithm as RuntimeException.
     */
    public static PublicKey decodePublicKey(String publicKey) {
        try {
            byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            AdLog.logError("Invalid key specification.");
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Builds a Volley queue with a disk cache under the app cache's volley folder and returns it
     * already started. The package/versionCode user agent reaches only the HttpClient stack used
     * below API 9; HurlStack is used from API 9 on.
     */
    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), "volley");

        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        HttpStack stack;
        if (Build.VERSION.SDK_INT >= 9) {
            stack = new HurlStack();
        } else {
            stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
        }

        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();

        return queue;
    }

    public static void skipField(Parcel parcel, int field) {
        // Moves past the field's payload using the size in its header, whatever the field holds.
        int length = readSize(parcel, field);
        int start = parcel.dataPosition();
        parcel.setDataPosition(start + length);
    }

    /**
     * fieldId must fit in the low 16 bits. Sizes below 65535 are packed into one int, so field 3
     * with size 8 writes 0x00080003. Larger sizes write fieldId with all ones in the high half,
     * then the size as a second int.
     */
    public static void writeHeader(Parcel parcel, int fieldId, int contentSize) {
        if (contentSize >= 65535) {
            parcel.writeInt(-65536 | fieldId);
            parcel.writeInt(contentSize);
            return;
        }
        parcel.writeInt((fieldId | (contentSize << 16)));
    }

    /**
     * Same layout as writeTypedArray, with element flags fixed at 0.
     */
    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int fieldId, List<T> list) {
        if (list != null) {
            int start = beginVariableField(parcel, fieldId);
            int N = list.size();
            parcel.writeInt(N);
            for (int i = 0; i < N; i++) {
                T val = list.get(i);
                if (val == null) {
                    parcel.writeInt(0);
                } else {
                    writeSizedParcelable(parcel, val, 0);
                }
            }
            endVariableField(parcel, start);
        }
    }

    public static void checkArgumentNotNull(Object reference) {
        if (reference == null) {
            throw new IllegalArgumentException("null reference");
        }
    }

    public static void showAlert(String alertMessage, Context context) {

        // Convert to new line
        alertMessage = alertMessage.replace("\\n", "\n");
        // Builds a cancelable dialog with one "Oke" button and shows it at once, so context must
        // be able to host a dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder
                .setMessage(alertMessage)
                .setCancelable(true)
                .setPositiveButton("Oke", new OkClickListener());
        // create and show the alert dialog
        alertDialogBuilder.show();
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate,
                         Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static boolean isAtLeastSdk(int i) {
        return Build.VERSION.SDK_INT >= i;
    }

    /**
     * Writes the private mDrawableContainerState field by reflection. The one-time lookup is
     * cached in p and q, as setConstantState does with n and o. Returns true only when the set
     * succeeded.
     */
    public static boolean setDrawableContainerState(DrawableContainer drawableContainer, Drawable.ConstantState constantState) {
        if (!q) {
            try {
                p = DrawableContainer.class.getDeclaredField("mDrawableContainerState");
                p.setAccessible(true);
            } catch (NoSuchFieldException nsfe) {
                Log.e("DrawableUtils", "Could not fetch mDrawableContainerStateField. Oh well.");
            }
            q = true;
        }
        if (p != null) {
            try {
                p.set(drawableContainer,
                        constantState);
                return true;
            } catch (Exception e) {
                Log.e("DrawableUtils", "Could not set mDrawableContainerStateField. Oh well.");
                return false;
            }
        }
        return false;
    }

    /**
     * True only for an enabled state whose response carries content; getAdView uses this to choose
     * the web view over the mediation adapter.
     */
    public static boolean usesWebView(AdState adState) {
        return adState != null && adState.enabled
                && adState.response != null && adState.response.content != null;
    }

    /**
     * Reads the count-prefixed array that writeTypedArray writes, then jumps to the field end. A
     * zero-length field gives null.
     */
    public static <T> T[] readTypedArray(Parcel parcel, int size,
                            Parcelable.Creator<T> creator) {
        int length = readSize(parcel, size);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        T[] result = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + length);
        return result;
    }

    /**
     * Opens a private preferences file with a fixed name, so every caller shares the same store.
     */
    public static SharedPreferences getAdPreferences(Context context) {
        return context.getSharedPreferences("admob", Context.MODE_PRIVATE);
    }

    public static String checkStringNotEmpty(String str) {
        // Null and empty strings both fail with the same fixed message.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return str;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int size,
                                     Parcelable.Creator<T> creator) {
        int length = readSize(parcel, size);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        ArrayList<T> result = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + length);
        return result;
    }

    public static ObjectBox box(Object value) {
        return new ObjectBox(value);
    }

    /**
     * Requires bitmapDescriptorFactory, and handles errors the same way as
     * bitmapDescriptorFromBitmap.
     */
    public static BitmapDescriptor defaultBitmapDescriptor() {
        try {
            return new BitmapDescriptor(requireBitmapDescriptorFactory().create(240.0f));
        } catch (RemoteException re) {
            throw new ParcelException(re);
        }
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    public static boolean readBoolean(Parcel parcel, int field) {
        // Any non-zero int reads as true.
        readAndCheckSize(parcel, field, 4);
        return parcel.readInt() != 0;
    }

    public static byte readByte(Parcel parcel, int field) {
        readAndCheckSize(parcel, field, 4);
        // The int is narrowed, so only its low 8 bits are kept.
        return (byte) parcel.readInt();
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
        return obj;
    }

    /**
     * Fixed-size readers call this to reject a header whose size differs. A long field read with
     * readInt fails with expected 4, got 8.
     */
    private static void readAndCheckSize(Parcel parcel, int field, int size) {
        int val = readSize(parcel, field);
        if (val != size) {
            throw new ParcelException(
                    "Expected size " + size + " got " + val + " (0x" + Integer.toHexString(val) + ")",
                    parcel);
        }
    }

    /**
     * Throws unless called on the main thread; checkNotMainThread is the opposite check.
     */
    public static void checkMainThread(String errorMessage) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    @TargetApi(20)
    public static boolean isWatch(Context context) {
        // The watch feature is checked only on KITKAT_WATCH or later; older versions give false.
        return isAtLeastSdk(Build.VERSION_CODES.KITKAT_WATCH)
                && context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
    }

    public static int readInt(Parcel parcel, int field) {
        readAndCheckSize(parcel, field, 4);
        return parcel.readInt();
    }

    private static BitmapDescriptorFactoryDelegate requireBitmapDescriptorFactory() {
        // Gives the message for a null factory so the failure names what was not set up.
        return checkNotNull(bitmapDescriptorFactory,
                "IBitmapDescriptorFactory is not initialized");
    }

    public static void checkNotMainThread(String errorMessage) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    // 32-bit MurmurHash3 (seed 0) of the string's UTF-8 bytes
    public static int murmurHash(String msg) {
        int tail = 0;
        byte[] data;
        try {
            data = msg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            // Falls back to the platform charset when UTF-8 is reported unsupported.
            data = msg.getBytes();
        }
        int length = data.length;
        // roundedEnd is the length rounded down to a multiple of 4. The loop mixes whole 4-byte
        // little-endian blocks, so 7 bytes give one block and a 3-byte tail.
        int roundedEnd = length & ~3;
        int h = 0;

        for (int i = 0; i < roundedEnd; i += 4) {
            // data[i + 3] is not masked, but shifting left by 24 discards its sign-extension bits,
            // so the block value is the same.
            int k = (data[i] & 0xff | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16
                    | data[i + 3] << 24) * -862048943;
            h ^= (k >>> 17 | k << 15) * 461845907;
            h = -430675100 + (h >>> 19 | h << 13) * 5;
        }

        // The cases fall through, so a 3-byte tail collects bytes 2, 1 and 0 before a single mix;
        // a tail of 0 bytes skips the mix.
        switch (length & 3) {
            case 3:
                tail = (data[roundedEnd + 2] & 0xff) << 16;
            case 2:
                tail |= (data[roundedEnd + 1] & 0xff) << 8;
            case 1: {
                int k = (data[roundedEnd] & 0xff | tail) * -862048943;
                h ^= (k >>> 17 | k << 15) * 461845907;
                break;
            }
            default:
                break;
        }

        // Finalization folds in the byte length and mixes the bits with shifts and multiplies, so
        // nearby inputs give very different hashes.
        h ^= length;
        h = (h ^ h >>> 16) * -2048144789;
        h = (h ^ h >>> 13) * -1028477387;
        return h ^ h >>> 16;
    }

    public static Integer readInteger(Parcel parcel, int size) {

        // A non-zero size other than 4 throws ParcelException through checkSize.
        int length = readSize(parcel, size);
        if (length == 0) {
            return null;
        }
        checkSize(parcel, length, 4);
        Integer result = parcel.readInt();
        return result;
    }

    public static long readLong(Parcel parcel, int field) {
        readAndCheckSize(parcel, field, 8);
        return parcel.readLong();
    }

    /**
     * Splits text into words made of letters, digits and combining marks; every other character
     * separates words and is dropped. "Hi, 東京!" gives "Hi", "東" and "京". Null gives null, and text
     * without word characters gives an empty array.
     */
    public static String[] tokenize(String s) {
        if (s == null) {
            return null;
        }
        ArrayList<String> words = new ArrayList<>();
        char[] chars = s.toCharArray();
        int len = s.length();
        int start = 0;
        boolean inWord = false;
        int i;
        int charCount;
        // Steps one code point at a time, so a surrogate pair stays in one word.
        for (i = 0; i < len; i += charCount) {
            int codePoint = Character.codePointAt(chars, i);
            charCount = Character.charCount(codePoint);

            // Letters in CJK, Hangul and kana blocks, and half-width kana and Hangul,
            // each become a word of their own.
            boolean isIdeograph = false;
            if (Character.isLetter(codePoint)) {
                Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
                if (block == Character.UnicodeBlock.BOPOMOFO
                        || block == Character.UnicodeBlock.BOPOMOFO_EXTENDED
                        || block == Character.UnicodeBlock.CJK_COMPATIBILITY
                        || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                        || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT
                        || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                        || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                        || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                        || block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS
                        || block == Character.UnicodeBlock.HANGUL_JAMO
                        || block == Character.UnicodeBlock.HANGUL_SYLLABLES
                        || block == Character.UnicodeBlock.HIRAGANA
                        || block == Character.UnicodeBlock.KATAKANA
                        || block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
                        || (codePoint >= 0xFF66 && codePoint <= 0xFF9D)
                        || (codePoint >= 0xFFA1 && codePoint <= 0xFFDC)) {
                    isIdeograph = true;
                }
            }
            if (isIdeograph) {
                if (inWord) {
                    // add word up to the beginning of this one
                    words.add(new String(chars, start, i - start));
                }
                // add the ideograph itself
                words.add(new String(chars, i, charCount));
                inWord = false;
            } else if (Character.isLetterOrDigit(codePoint)
                    || Character.getType(codePoint) == Character.NON_SPACING_MARK
                    || Character.getType(codePoint) == Character.COMBINING_SPACING_MARK) {
                if (!inWord) {
                    start = i;
                }
                inWord = true;
            } else {
                if (inWord) {
                    words.add(new String(chars, start, i - start));
                    inWord = false;
                }
            }
        }
        // Flushes a word that runs to the end of the text.
        if (inWord) {
            words.add(new String(chars, start, i - start));
        }

        String[] result = new String[words.size()];
        result = words.toArray(result);
        return result;
    }

    public static float readFloat(Parcel parcel, int field) {
        // Floats take 4 bytes, the same as ints.
        readAndCheckSize(parcel, field, 4);
        return parcel.readFloat();
    }

    /**
     * Parses the numbers that follow the command letter at index 0. Space and comma separate
     * numbers. A '-' that is not at a number's start and not after an exponent, or a second '.',
     * also starts the next number, and stayOnChar keeps that character as its first. Example:
     * "l-1.5.5e-2" gives [-1.5, 0.005].
     */
    private static float[] parseNumbers(String s) {
        if (s.charAt(0) == 'z' | s.charAt(0) == 'Z') {
            return new float[0];
        }
        try {
            // Every number takes at least one character, so s.length() slots are always enough;
            // copyFloats trims the result to count.
            float[] results = new float[s.length()];
            int count = 0;
            PathParseState pathParseState = new PathParseState();

            int startPosition = 1;

            int length = s.length();
            while (startPosition < length) {
                pathParseState.stayOnChar = false;
                boolean isExponential = false;
                boolean invalidChar = false;
                boolean containsDecimal = false;
                int currentIndex;
                for (currentIndex = startPosition; currentIndex < s.length(); currentIndex++) {
                    char currentChar = s.charAt(currentIndex);
                    switch (currentChar) {
                        case ' ':
                        case ',':
                            invalidChar = true;
                            isExponential = false;
                            break;
                        case '-':
                            // '-' is a separator only if it is not the first
                            // char and the preceding char is not an 'e' or 'E'
                            if (!(currentIndex == startPosition || isExponential)) {
                                pathParseState.stayOnChar = true;
                                invalidChar = true;
                            }
                            isExponential = false;
                            break;
                        case 'e':
                        case 'E':
                            isExponential = true;
                            break;
                        case '.':
                            // A number may contain one '.'; a second one starts the next number
                            if (!containsDecimal) {
                                containsDecimal = true;
                            } else {
                                pathParseState.stayOnChar = true;
                                invalidChar = true;
                            }
                            isExponential = false;
                            break;
                        default:
                            isExponential = false;
                    }
                    if (invalidChar) {
                        break;
                    }
                }
                pathParseState.endPosition = currentIndex;
                // add the token we're currently pointing at
                if (startPosition < pathParseState.endPosition) {
                    results[count++] = Float.parseFloat(s.substring(startPosition, pathParseState.endPosition));
                }
                // if an invalid char got us here, then we want to loop again on the same char
                if (pathParseState.stayOnChar) {
                    startPosition = pathParseState.endPosition;
                }
                // if not, then the char we're pointing at is a valid separator
                // so we move past it
                else {
                    startPosition = pathParseState.endPosition + 1;
                }
            }

            return copyFloats(results, 0, count);
        } catch (NumberFormatException e) {
            throw new RuntimeException("error in parsing \"" + s + "\"", e);
        }
    }

    public static double readDouble(Parcel parcel, int field) {
        readAndCheckSize(parcel, field, 8);
        return parcel.readDouble();
    }

    /**
     * The first character is lowercased, and each later uppercase letter becomes '_' plus its
     * lowercase form, so FooBar gives foo_bar.
     */
    private static String toSnakeCase(String fieldName) {
        StringBuffer snake = new StringBuffer();
        for (int i = 0; i < fieldName.length(); i++) {
            char ch = fieldName.charAt(i);
            if (i == 0) {
                snake.append(Character.toLowerCase(ch));
            } else if (Character.isUpperCase(ch)) {
                snake.append('_').append(Character.toLowerCase(ch));
            } else {
                snake.append(ch);
            }
        }
        return snake.toString();
    }

    public static String readString(Parcel parcel, int size) {

        // A zero-length field gives null. Otherwise the position is moved to the field end,
        // however much readString consumed.
        int length = readSize(parcel, size);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        String result = parcel.readString();
        parcel.setDataPosition(start + length);
        return result;
    }

    private static String escapeString(String input) {
        int len = input.length();
        StringBuilder result = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char ch = input.charAt(i);
            // Replace non-printable or quote characters with a unicode escape sequence.
            if (ch < ' ' || ch > '~' || ch == '"' || ch == '\'') {
                result.append(String.format("\\u%04x", (int) ch));
            } else {
                result.append(ch);
            }
        }
        return result.toString();
    }

    /**
     * Uses the default HTTP date formats of the Apache DateUtils. An unparseable date becomes 0,
     * which the date checks in parseCacheHeaders treat like a missing header.
     */
    private static long parseHttpDate(String dateStr) {
        try {
            return DateUtils.parseDate(dateStr).getTime();
        } catch (DateParseException e) {
            return 0;
        }
    }

    public static IBinder readBinder(Parcel parcel, int size) {

        // A zero-length field gives null; otherwise the position jumps to the field end after the
        // binder is read.
        int length = readSize(parcel, size);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        IBinder result = parcel.readStrongBinder();
        parcel.setDataPosition(start + length);
        return result;
    }

    public static Bundle readBundle(Parcel parcel, int size) {

        // A zero-length field gives null; otherwise the position jumps to the field end after the
        // bundle is read.
        int length = readSize(parcel, size);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        Bundle result = parcel.readBundle();
        parcel.setDataPosition(start + length);
        return result;
    }

    public static byte[] readByteArray(Parcel parcel, int size) {

        // A zero-length field gives null; otherwise the position jumps to the field end after the
        // array is read.
        int length = readSize(parcel, size);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        byte[] result = parcel.createByteArray();
        parcel.setDataPosition(start + length);
        return result;
    }

    public static ArrayList<String> readStringList(Parcel parcel, int size) {
        // A zero-length field gives null; otherwise the position jumps to the field end after the
        // list is read.
        int length = readSize(parcel, size);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        ArrayList<String> result = parcel.createStringArrayList();
        parcel.setDataPosition(start + length);
        return result;
    }

    /**
     * Always writes the extended header because the size is not yet known. The 0 is a placeholder
     * that endVariableField() fills in. Returns the payload start, which must be passed to it.
     */
    public static int beginVariableField(Parcel parcel, int fieldId) {
        parcel.writeInt(fieldId | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Seeks back to the placeholder 4 bytes before start, writes the payload length there, and
     * restores the write position. With start 24 and position 40, it writes 16 at position 20.
     */
    public static void endVariableField(Parcel parcel, int start) {
        int currentPos = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(currentPos - start);
        parcel.setDataPosition(currentPos);
    }

    /**
     * Writes the tag, then the value. Type 11 writes a length-delimited message. Type 10 writes the
     * message body followed by an end-group tag (wire type 4) for the same field number.
     */
    public final void writeTo(Object value, CodedOutputByteBufferNano output) {
        try {
            output.writeRawVarint32(tag);
            switch (type) {
                case 11: {
                    output.writeMessageNoTag((MessageNano) value);
                    break;
                }
                case 10: {
                    int fieldNumber = WireFormatNano.getTagFieldNumber(tag);
                    MessageNano message = (MessageNano) value;
                    message.writeTo(output);
                    output.writeTag(fieldNumber, 4);
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Unknown type " + type);
                }
            }
        } catch (IOException e) {
            // CodedOutputByteBufferNano I/O failures are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null.
     */
    public final synchronized FieldSetHolder getFieldSet() {
        return null;
    }

    /**
     * Must agree with writeTo. A group costs two tags plus the body, and a message
     * costs its tag, length prefix and body.
     */
    public final int computeSerializedSize(Object value) {
        // Example for field number 1 with a 10-byte body: a group costs 1 * 2 + 10 = 12 bytes, and
        // a message costs 1 tag + 1 length byte + 10 = 12 bytes.
        int fieldNumber = WireFormatNano.getTagFieldNumber(tag);
        switch (type) {
            case 10: {
                MessageNano message = (MessageNano) value;
                return CodedOutputByteBufferNano.computeTagSize(fieldNumber) * 2 + message.getSerializedSize();
            }
            case 11: {
                return CodedOutputByteBufferNano.computeMessageSize(fieldNumber, (MessageNano) value);
            }
            default: {
                throw new IllegalArgumentException("Unknown type " + type);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Erasure makes the cast unchecked at run time, so the original exception propagates
        // unchanged. The declared RuntimeException return only lets callers write throw.
        throw (E) thrown;
    }
}
